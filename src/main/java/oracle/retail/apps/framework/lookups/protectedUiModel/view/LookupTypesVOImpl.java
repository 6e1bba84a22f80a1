package oracle.retail.apps.framework.lookups.protectedUiModel.view;

import java.sql.ResultSet;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.common.LookupTypesVO;

/**
 * View object over lookup types; each row exposes its lookup values through the LookupValuesVO
 * accessor.
 */
public class LookupTypesVOImpl extends RetailViewObjectImpl implements LookupTypesVO {

    /**
     * This is the default constructor (do not remove).
     */
    public LookupTypesVOImpl() {
    }

    /**
     * Gets the value of bind variable bindLookupType.
     * @return the value of bind variable bindLookupType
     */
    public String getbindLookupType() {
        return (String)ensureVariableManager().getVariableValue("bindLookupType");
    }

    /**
     * Sets <code>value</code> for bind variable bindLookupType.
     * @param value value to bind as bindLookupType
     */
    public void setbindLookupType(String value) {
        ensureVariableManager().setVariableValue("bindLookupType", value);
    }

    /**
     * Gets the value of bind variable bindLookupTypeMeaning.
     * @return the value of bind variable bindLookupTypeMeaning
     */
    public String getbindLookupTypeMeaning() {
        return (String)ensureVariableManager().getVariableValue("bindLookupTypeMeaning");
    }

    /**
     * Sets <code>value</code> for bind variable bindLookupTypeMeaning.
     * @param value value to bind as bindLookupTypeMeaning
     */
    public void setbindLookupTypeMeaning(String value) {
        ensureVariableManager().setVariableValue("bindLookupTypeMeaning", value);
    }

    /**
     * Gets the value of bind variable bindLookupValueCode.
     * @return the value of bind variable bindLookupValueCode
     */
    public String getbindLookupValueCode() {
        return (String)ensureVariableManager().getVariableValue("bindLookupValueCode");
    }

    /**
     * Sets <code>value</code> for bind variable bindLookupValueCode.
     * @param value value to bind as bindLookupValueCode
     */
    public void setbindLookupValueCode(String value) {
        ensureVariableManager().setVariableValue("bindLookupValueCode", value);
    }

    /**
     * Gets the value of bind variable bindLookupValueMeaning.
     * @return the value of bind variable bindLookupValueMeaning
     */
    public String getbindLookupValueMeaning() {
        return (String)ensureVariableManager().getVariableValue("bindLookupValueMeaning");
    }

    /**
     * Sets <code>value</code> for bind variable bindLookupValueMeaning.
     * @param value value to bind as bindLookupValueMeaning
     */
    public void setbindLookupValueMeaning(String value) {
        ensureVariableManager().setVariableValue("bindLookupValueMeaning", value);
    }

    /**
     * Gets the value of bind variable type.
     * @return the value of bind variable type
     */
    public String gettype() {
        return (String)ensureVariableManager().getVariableValue("type");
    }

    /**
     * Sets <code>value</code> for bind variable type.
     * @param value value to bind as type
     */
    public void settype(String value) {
        ensureVariableManager().setVariableValue("type", value);
    }

    /**
     * executeQueryForCollection - overridden for custom java data source support.
     */
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        super.executeQueryForCollection(qc, params, noUserParams);
    }

    /**
     * hasNextForCollection - overridden for custom java data source support.
     */
    protected boolean hasNextForCollection(Object qc) {
        return super.hasNextForCollection(qc);
    }


    /**
     * createRowFromResultSet - overridden for custom java data source support.
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        return super.createRowFromResultSet(qc, resultSet);
    }

    /**
     * @return the estimated row count for this ViewObject query
     * @param viewRowSet the row set to find the row count for
     */
    public long getQueryHitCount(ViewRowSetImpl viewRowSet) {
        return super.getQueryHitCount(viewRowSet);
    }

    /**
     * createViewLinkAccessorRS - overridden for custom java data source support.
     */
    protected ViewRowSetImpl createViewLinkAccessorRS(AssociationDefImpl associationDefImpl,
                                                      ViewObjectImpl viewObjectImpl, Row row, Object[] object) {
        return super.createViewLinkAccessorRS(associationDefImpl, viewObjectImpl, row, object);
    }


    /**
     * Re-queries the types with the child values sorted by display sequence, so callers see values
     * in their displayed order after resequencing.
     */
    @Override
    public void sequenceLookupValues(Key parentKey, Long lookupTypeId) {

        //Find the associated LookupValuesVO for this LookupTypesVO row.
        ViewObject viewObject = null;
        // Requires a current row; with none, the next line throws a NullPointerException.
        Row row = getCurrentRow();
        RowSet rowSet = (RowSet)row.getAttribute("LookupValuesVO");
        viewObject = rowSet.getViewObject();

        // Binds through the named where clause param, not the variable manager used by the other
        // bind setters here.
        setbindLookupTypeId(lookupTypeId);
        // The sort is set on the child view object before the parent re-executes, so the refreshed
        // accessor rows come back already ordered.
        viewObject.setSortBy("DisplaySequence asc");

        // Query mode 15 combines the flags 1, 2, 4 and 8 (1 + 2 + 4 + 8 = 15), applying the query to
        // the database and to in-memory rows together.
        setQueryMode(15);
        // The parent is sorted by Type so that the re-executed row order stays stable.
        setSortBy("Type asc");
        executeQuery();

    }


    /**
     * Gets the value of bind variable bindLookupTypeId.
     * @return the value of bind variable bindLookupTypeId
     */
    public Long getbindLookupTypeId() {
        // Reads the named where clause param, so it matches setbindLookupTypeId rather than the
        // variable-manager accessors above.
        return (Long)getNamedWhereClauseParam("bindLookupTypeId");
    }


    /**
     * Sets <code>value</code> for bind variable bindLookupTypeId.
     * @param value value to bind as bindLookupTypeId
     */
    public void setbindLookupTypeId(Long value) {
        setNamedWhereClauseParam("bindLookupTypeId", value);
    }
}
