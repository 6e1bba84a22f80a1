package oracle.retail.apps.framework.lookups.protectedUiModel.view;

import java.sql.ResultSet;
import java.util.Comparator;

import oracle.jbo.Row;
import oracle.jbo.RowComparator;
import oracle.jbo.SortCriteria;
import oracle.jbo.SortCriteriaImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

/**
 * View object over lookup values; in-memory sorting uses the display sequence comparator.
 */
public class LookupValuesVOImpl extends RetailViewObjectImpl {

    /**
     * This is the default constructor (do not remove).
     */
    public LookupValuesVOImpl() {
    }

    /**
     * Return the custom row comparator for this vo
     * @return the row comparator
     */
    public Comparator getRowComparator() {
        // Sort criterion is DisplaySequence ascending; the comparator itself defines the real
        // ordering.
        SortCriteria[] sortCriterias = new SortCriteria[] { new SortCriteriaImpl("DisplaySequence", false) };
        return new DisplaySequenceComparator(sortCriterias);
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
     * Gets the value of bind variable code.
     * @return the value of bind variable code
     */
    public String getcode() {
        return (String)ensureVariableManager().getVariableValue("code");
    }

    /**
     * Sets <code>value</code> for bind variable code.
     * @param value value to bind as code
     */
    public void setcode(String value) {
        ensureVariableManager().setVariableValue("code", value);
    }

    /**
     * Gets the value of bind variable bindLookupValueType.
     * @return the value of bind variable bindLookupValueType
     */
    public String getbindLookupValueType() {
        return (String)ensureVariableManager().getVariableValue("bindLookupValueType");
    }

    /**
     * Sets <code>value</code> for bind variable bindLookupValueType.
     * @param value value to bind as bindLookupValueType
     */
    public void setbindLookupValueType(String value) {
        ensureVariableManager().setVariableValue("bindLookupValueType", value);
    }


    /**
     * Gets the value of bind variable bindLookupTypeId.
     * @return the value of bind variable bindLookupTypeId
     */
    public Long getbindLookupTypeId() {
        return (Long)ensureVariableManager().getVariableValue("bindLookupTypeId");
    }


    /**
     * Sets <code>value</code> for bind variable bindLookupTypeId.
     * @param value value to bind as bindLookupTypeId
     */
    public void setbindLookupTypeId(Long value) {
        ensureVariableManager().setVariableValue("bindLookupTypeId", value);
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
     * Orders rows by DisplaySequence ascending; rows whose sequence is not a Number sort after all
     * numbered rows.
     */
    private static class DisplaySequenceComparator extends RowComparator {
     
        public DisplaySequenceComparator(SortCriteria[] sortCriterias) {
            super(sortCriterias);
        }
            
        public int compareRows(Row row1, Row row2) {
 
            // Both default to true, so a null row is treated as comparable; its sequence then
            // stays null.
            boolean compareRow1 = true;
            boolean compareRow2 = true;
            oracle.jbo.domain.Number dispSeq1 = null;
            oracle.jbo.domain.Number dispSeq2 = null;

            if ( row1 != null ) {
                Object dispSeqObj1 = row1.getAttribute("DisplaySequence");
                if ( dispSeqObj1 instanceof oracle.jbo.domain.Number){
                    dispSeq1 = (oracle.jbo.domain.Number)dispSeqObj1;
                } else {
                    // A missing or non-Number sequence is treated as having no sequence, so the
                    // row sorts last.
                    compareRow1 = false;
                }
            }

            if ( row2 != null ) {
                Object dispSeqObj2 = row2.getAttribute("DisplaySequence"); 
                if ( dispSeqObj2 instanceof oracle.jbo.domain.Number ){
                    dispSeq2 = (oracle.jbo.domain.Number)dispSeqObj2;
                } else {
                    compareRow2 = false;
                }
            }
            
            // This branch is also reached with a null row, whose dispSeq stays null, so getValue
            // throws a NullPointerException.
            if ( compareRow1  &&  compareRow2) {

                // getValue yields a double, so 2.5 vs 2.0 returns 1; equal values such as 3 and
                // 3.0 return 0.
                if ( dispSeq1.getValue() > dispSeq2.getValue() ){
                    return 1;
                } else if ( dispSeq1.getValue() == dispSeq2.getValue() ) {    
                    return 0;
                } else {
                    return -1;
                }               
            } else if ( !compareRow1  &&  compareRow2) {
                // Unsequenced row1 sorts after a sequenced row2.
                return 1;
            } else if ( compareRow1  &&  !compareRow2) {
                return -1;
            } else {  
                // Two unsequenced rows compare equal, so they keep their relative order under a
                // stable sort.
                return 0;
            }

        }
  
    }  
}
