package oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule;

import oracle.jbo.ViewCriteria;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule.common.LookupsUiAM;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.LookupValuesVOImpl;

/**
 * Application module for lookup types and lookup values.
 */
public class LookupsUiAMImpl extends RetailApplicationModuleImpl implements LookupsUiAM {

    /**
     * Returns access to customizable view object criteria with name LookupTypes.
     * @return LookupTypes as RetailViewObjectImpl
     */
    public RetailViewObjectImpl getLookupTypes() {
        return (RetailViewObjectImpl)findViewObject("LookupTypes");
    }


    /**
     * Returns access to customizable view object criteria with name LookupValues.
     * @return LookupValues as RetailViewObjectImpl
     */
    public RetailViewObjectImpl getLookupValues() {
        return (RetailViewObjectImpl)findViewObject("LookupValues");
    }

    /**
     * Returns access to view link with name LookupTypeToLookupValueVL.
     * @return LookupTypeToLookupValueVL as ViewLinkImpl
     */
    public ViewLinkImpl getLookupTypeToLookupValueVL() {
        return (ViewLinkImpl)findViewLink("LookupTypeToLookupValueVL");
    }

    /**
     * Count the number of Lookup Value instances based on a passed-in Lookup Type
     * @param lookupValueType
     * @return number of Lookup Value instances
     */
    @Override
    public Integer lookupValueCount(String lookupValueType) {
        // Stays 0 when the LookupValuesVO1 instance is not found, so callers cannot tell a missing
        // view object from a type with no values.
        Integer count = 0;
        ViewObjectImpl vo = getLookupValuesVO1();
        if (null != vo) {
            // The named criteria and the bind variable must both be in place before executeQuery;
            // the criteria are reapplied on every call, so repeated calls do not stack filters.
            ViewCriteria vc = vo.getViewCriteria("FindByTypeCriteria");
            vo.setNamedWhereClauseParam("bindLookupValueType", lookupValueType);
            vo.applyViewCriteria(vc);
            vo.executeQuery();
            // getRowCount returns a long; the cast to int truncates counts above Integer.MAX_VALUE
            // before boxing.
            count = (int)vo.getRowCount();
        }

        return count;
     }

    /**
     * Commit any changes to the database for LookupType and LookupValue entities.
     */
    @Override
    public void saveData() {
        // Commits the whole transaction of this module, not just lookup rows, so pending changes
        // from any view object sharing it are also saved.
        this.getDBTransaction().commit();
    }


    /**
     * Returns access to view object with name LookupValuesVO1.
     * @return LookupValuesVO1 as LookupValuesVOImpl
     */
    public LookupValuesVOImpl getLookupValuesVO1() {
        return (LookupValuesVOImpl)findViewObject("LookupValuesVO1");
    }

}
