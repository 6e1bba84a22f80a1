/*
 * Builds the query for received notifications: the view's bind variables are read and written
 * through its variable manager, and four criteria attributes get custom WHERE fragments. When the
 * root view criteria is applied to the database query, NotificationType, NotificationTypeDup,
 * ApplicationCode and Severity each become an IN test against a collection bind cast to a table
 * type. When the criteria filters rows already in memory, those items become 1=1 and exclude
 * nothing. The type-id filter and severity items add a condition only when their Array bind is
 * set, and every other attribute keeps the parent class's clause.
 */
package oracle.retail.apps.framework.notification.publicmodel.view;

import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaItemValue;
import oracle.jbo.domain.Array;
import oracle.jbo.domain.Timestamp;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

public class ReceivedNotificationsVOImpl extends RetailViewObjectImpl
{
    /**
     * In-memory filtering has no way to run the table-cast subqueries, so for the four IN
     * attributes every cached row passes.
     */
    protected String getINClauseForCache(ViewCriteriaItem vci)
    {
        return "1=1";
    }    
    /**
     * Chooses the clause per criteria item; the attribute names are matched case-sensitively, so
     * an attribute spelled differently falls through to the default clause.
     */
    public String getCriteriaItemClause(ViewCriteriaItem vci)
    {
        if((vci.getAttributeDef().getName().equals("NotificationType")) || (vci.getAttributeDef().getName().equals("ApplicationCode")) || (vci.getAttributeDef().getName().equals("Severity")) || (vci.getAttributeDef().getName().equals("NotificationTypeDup")))
        {
            // The root criteria, not the item's own criteria, decides between the database form
            // and the cache form, so nested criteria follow their root.
            if(vci.getViewCriteria().getRootViewCriteria().isCriteriaForQuery())
            {
                return getINClauseForDatabaseUse(vci);
            }
            else
            {
                return getINClauseForCache(vci);
            }
        }
        else
        {
            return super.getCriteriaItemClause(vci);
        }
    }

    /**
     * Returns the database IN fragment for one of the four attributes; whereClause stays null when
     * an optional bind is unset or the name matches no branch, and then no fragment is produced
     * for that item.
     */
    protected String getINClauseForDatabaseUse(ViewCriteriaItem vci)
    {
        String whereClause = null;
        
        if((vci.getAttributeDef().getName()).equals("NotificationType")){
            // Unlike the other branches, the bind name here is not fixed in the literal: the first
            // value of the criteria item is taken as text and spliced into the cast expression, so
            // the item must carry at least one value.
            ViewCriteriaItemValue vciValue = (ViewCriteriaItemValue)vci.getValues().get(0);
            String bindVarName = (String) vciValue.getValue();
            
            // The subquery unnests the collection bind through the NOTIF_TYPE_IDS table type, so
            // NOTIFICATION_TYPE matches any id in that array.
            whereClause = " NOTIFICATION_TYPE IN (select * from table(cast( " + bindVarName + " as NOTIF_TYPE_IDS))) ";
        }
        else if((vci.getAttributeDef().getName()).equals("NotificationTypeDup"))
        {
            // With bindFilterTypeIds null the type filter is skipped entirely rather than matching
            // an empty set, which would hide every row.
            if(this.getbindFilterTypeIds() != null){
                whereClause = " NOTIFICATION_TYPE_DUP IN (select * from table(cast(:bindFilterTypeIds as NOTIF_TYPE_IDS_FILTER))) ";
            }
        }
        else if((vci.getAttributeDef().getName()).equals("ApplicationCode")){
            // ApplicationCode always gets its IN test, so bindAppCode must hold the application
            // codes whenever the criteria runs against the database.
            whereClause = " APPLICATION_CODE IN (select * from table(cast(:bindAppCode as NOTIF_APP_CODES))) ";
        }
        else if((vci.getAttributeDef().getName()).equals("Severity")){
            // Severity follows the same rule as the type filter: no bindSeverities array means no
            // severity condition.
            if(this.getbindSeverities() != null){
                whereClause = " SEVERITY IN (select * from table(cast(:bindSeverities as NOTIF_SEVERITIES))) ";    
            }            
        }
        return whereClause;
    }
    public ReceivedNotificationsVOImpl()
    {
    }
    
    public String getbindUserId() {
        return (String) ensureVariableManager().getVariableValue("bindUserId");
    }

    public void setbindUserId(String value) {
        ensureVariableManager().setVariableValue("bindUserId", value);
    }

    /**
     * Holds the array cast to NOTIF_APP_CODES by the ApplicationCode clause.
     */
    public Array getbindAppCode() {
        return (Array) ensureVariableManager().getVariableValue("bindAppCode");
    }

    public void setbindAppCode(Array value) {
        ensureVariableManager().setVariableValue("bindAppCode", value);
    }

    public Array getbindTypeIds() {
        return (Array) ensureVariableManager().getVariableValue("bindTypeIds");
    }

    public void setbindTypeIds(Array value) {
        ensureVariableManager().setVariableValue("bindTypeIds", value);
    }

    public String getbindSearchText() {
        return (String) ensureVariableManager().getVariableValue("bindSearchText");
    }

    public void setbindSearchText(String value) {
        ensureVariableManager().setVariableValue("bindSearchText", value);
    }

    public Timestamp getbindStartDate() {
        return (Timestamp) ensureVariableManager().getVariableValue("bindStartDate");
    }

    public void setbindStartDate(Timestamp value) {
        ensureVariableManager().setVariableValue("bindStartDate", value);
    }

    public Timestamp getbindEndDate() {
        return (Timestamp) ensureVariableManager().getVariableValue("bindEndDate");
    }

    public void setbindEndDate(Timestamp value) {
        ensureVariableManager().setVariableValue("bindEndDate", value);
    }

    public String getbindHierValue1() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue1");
    }

    public void setbindHierValue1(String value) {
        ensureVariableManager().setVariableValue("bindHierValue1", value);
    }

    public String getbindHierValue2() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue2");
    }

    public void setbindHierValue2(String value) {
        ensureVariableManager().setVariableValue("bindHierValue2", value);
    }

    public String getbindHierValue3() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue3");
    }

    public void setbindHierValue3(String value) {
        ensureVariableManager().setVariableValue("bindHierValue3", value);
    }

    public String getbindHierValue4() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue4");
    }

    public void setbindHierValue4(String value) {
        ensureVariableManager().setVariableValue("bindHierValue4", value);
    }

    public String getbindHierValue5() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue5");
    }

    public void setbindHierValue5(String value) {
        ensureVariableManager().setVariableValue("bindHierValue5", value);
    }

    public String getbindHierValue6() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue6");
    }

    public void setbindHierValue6(String value) {
        ensureVariableManager().setVariableValue("bindHierValue6", value);
    }

    public String getbindHierValue7() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue7");
    }

    public void setbindHierValue7(String value) {
        ensureVariableManager().setVariableValue("bindHierValue7", value);
    }

    public String getbindHierValue8() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue8");
    }

    public void setbindHierValue8(String value) {
        ensureVariableManager().setVariableValue("bindHierValue8", value);
    }

    public String getbindGroupingLevel1() {
        return (String) ensureVariableManager().getVariableValue("bindGroupingLevel1");
    }

    public void setbindGroupingLevel1(String value) {
        ensureVariableManager().setVariableValue("bindGroupingLevel1", value);
    }

    public String getbindGroupingLevel2() {
        return (String) ensureVariableManager().getVariableValue("bindGroupingLevel2");
    }

    public void setbindGroupingLevel2(String value) {
        ensureVariableManager().setVariableValue("bindGroupingLevel2", value);
    }

    /**
     * A null array here turns off the Severity clause in getINClauseForDatabaseUse, so clearing it
     * removes the severity filter from the next database query.
     */
    public Array getbindSeverities() {
        return (Array) ensureVariableManager().getVariableValue("bindSeverities");
    }

    public void setbindSeverities(Array value) {
        ensureVariableManager().setVariableValue("bindSeverities", value);
    }

    public String getbindStatus() {
        return (String) ensureVariableManager().getVariableValue("bindStatus");
    }

    public void setbindStatus(String value) {
        ensureVariableManager().setVariableValue("bindStatus", value);
    }

    public String getbindHierValue0() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue0");
    }

    public void setbindHierValue0(String value) {
        ensureVariableManager().setVariableValue("bindHierValue0", value);
    }

    /**
     * A null array here drops the NotificationTypeDup clause, so setting it to null clears the
     * type filter.
     */
    public Array getbindFilterTypeIds() {
        return (Array) ensureVariableManager().getVariableValue("bindFilterTypeIds");
    }

    public void setbindFilterTypeIds(Array value) {
        ensureVariableManager().setVariableValue("bindFilterTypeIds", value);
    }

    /**
     * Stored as a Boolean object, so a null value is possible and differs from false.
     */
    public Boolean getbindLaunchable() {
        return (Boolean) ensureVariableManager().getVariableValue("bindLaunchable");
    }

    public void setbindLaunchable(Boolean value) {
        ensureVariableManager().setVariableValue("bindLaunchable", value);
    }

    public String getbindHierValue9() {
        return (String) ensureVariableManager().getVariableValue("bindHierValue9");
    }

    public void setbindHierValue9(String value) {
        ensureVariableManager().setVariableValue("bindHierValue9", value);
    }
}
