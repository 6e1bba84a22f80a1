/*
 * Looks up the URL of an installed-application entry that is flagged as a system entry. It queries
 * the RafInstalledApps1 view object with a named view criteria and binds values for the id and the
 * system flag.
 */
package oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule;

import oracle.jbo.Row;
import oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule.common.AppSwitcherModuleAM;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

public class AppSwitcherModuleAMImpl extends RetailApplicationModuleImpl
                                     implements AppSwitcherModuleAM {
    public AppSwitcherModuleAMImpl() {
    }

    public RetailViewObjectImpl getRafInstalledApps1() {
        return (RetailViewObjectImpl)findViewObject("RafInstalledApps1");
    }


    public String getSystemInstalledAppsUrl(String applicationId) {
        String url = null;
        // A null, empty or all-blank id returns null at once, without touching the view object.
        if (applicationId == null || applicationId.trim().isEmpty()) {
            return null;
        }
        RetailViewObjectImpl vo = getRafInstalledApps1();
        // The criteria and bind values stay applied to this shared view object instance after the
        // call returns.
        vo.setApplyViewCriteriaName("RafInstalledAppsVOFetchUrlCriteria");
        vo.setNamedWhereClauseParam("bvApplicationId", applicationId);
        vo.setNamedWhereClauseParam("bvIsSystemEntry", "Y");
        vo.executeQuery();
        
        if(vo.hasNext()) {
            while(vo.hasNext()){
                Row row = vo.next();
                // Only the first row is read; if there are no rows, or the Url attribute is null,
                // the method returns null.
                url = (row.getAttribute("Url") != null)? row.getAttribute("Url").toString(): null;

                // We're interested in the first record only
                break;
            }
        }
        return url;
    }        
}
