package oracle.retail.apps.framework.bc.model.ext.base;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.RowIterator;
import oracle.jbo.Variable;
import oracle.jbo.ViewCriteria;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;

public class BaseViewObjectImpl extends ViewObjectImpl {
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(BaseViewObjectImpl.class);

    public BaseViewObjectImpl(String name, ViewDefImpl viewDefImpl) {
        super(name, viewDefImpl);
    }

    public BaseViewObjectImpl() {
    }

    @Override
    public ViewDefImpl getViewDef() {
        return super.getViewDef();
    }
    
    /**
     * Delegates to getAttributeDefs().
     * @return the attribute definitions of this view object
     */
    public final AttributeDef[] getAttributeDefsForRowDuplication() {
        return getAttributeDefs();
    }


    /**
     * Overridden to force the queries to be run in upper case for criteria without a name.
     * @param vrs
     * @param criteria
     * @param maxNumOfRows
     * @param queryMode
     * @param vars
     * @param values
     * @return the resulting row iterator
     */
    @Override
    protected RowIterator findByViewCriteriaForViewRowSet(ViewRowSetImpl vrs, ViewCriteria criteria,
                                                          int maxNumOfRows, int queryMode, Variable[] vars,
                                                          Object[] values) {
        // Only unnamed criteria are switched to upper-case columns.
        final boolean processNow = criteria.getName() == null;
        // Named criteria keep their own upper-case setting; the unnamed criterion passed in is
        // changed in place, so the flag stays set on that object afterwards.
        if (processNow) {
            criteria.setUpperColumns(true);
        }
        return super.findByViewCriteriaForViewRowSet(vrs, criteria, maxNumOfRows, queryMode, vars, values);
    }
    
    @Override
    protected void bindParametersForCollection(QueryCollection queryCollection, Object[] objects,
                                               PreparedStatement preparedStatement) throws SQLException {
        // The query text and bind values are built only when FINE logging is on, so the string
        // work costs nothing otherwise; binding itself is left to the base class.
        if (LOGGER.isFine()) {
            String sql = getQuery();
            String bindVarString = createBindVarString(objects);
            LOGGER.fine(sql + " " + bindVarString);
        }
        super.bindParametersForCollection(queryCollection, objects, preparedStatement);
    }

    /**
     * Renders each bind value in square brackets, e.g. values 5 and "A" give "[5][A]"; a null
     * array gives an empty string.
     */
    private String createBindVarString(Object[] objects) {
        if (objects == null) {
            return "";
        } 
        StringBuilder builder = new StringBuilder();
        
        for (Object object : objects) {
            builder.append("[");
            builder.append(toString(object));
            builder.append("]");
        }
        return builder.toString();
    }

    /**
     * Null becomes an empty string, collections are shown in parentheses and arrays in
     * brackets, each recursing for nested values, e.g. a list of 1 and 2 gives "(1,2)".
     */
    private String toString(Object object) {
        if (object == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        
        boolean first=true;
        if (object instanceof Collection) {
            builder.append("(");
            for(Object o : (Collection)object) {
                builder.append(first ? "" : ",");
                first = false;
                builder.append(toString(o));
            }
            builder.append(")");
        } else if (object.getClass().isArray()) {
            builder.append("[");
            // Elements are read reflectively, so primitive arrays such as byte[] are shown too.
            for(int i = 0; i < java.lang.reflect.Array.getLength(object); i++) {
                Object o = java.lang.reflect.Array.get(object, i);
                builder.append(first ? "" : ",");
                first = false;
                builder.append(toString(o));
            }
            builder.append("]");            
        } else {
            builder.append(object);            
        }
        return builder.toString();
    }
}
