/*
 * Loads faceted-filter query configuration by query name through the FacetQueryConfigVO view
 * object and insists on exactly one matching row. Attribute configs are read from that row's
 * related iterator into a list. The list is then searched one by one, by id or by attribute name.
 * Each attribute lookup runs the query again, because it goes through getFacetAttributeConfigList
 * and getFacetQueryConfig.
 */
package oracle.retail.apps.framework.facetedfilter.config.model.applicationmodule;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.RowIterator;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.facetedfilter.config.model.applicationmodule.common.FacetQueryConfigAM;
import oracle.retail.apps.framework.facetedfilter.config.model.view.FacetQueryConfigVOImpl;
import oracle.retail.apps.framework.facetedfilter.config.model.view.FacetQueryConfigVORowImpl;
import oracle.retail.apps.framework.facetedfilter.model.FacetAttributeConfig;
import oracle.retail.apps.framework.facetedfilter.model.FacetQueryConfig;
import oracle.retail.apps.framework.facetedfilter.model.FacetQueryConfigManager;

public class FacetQueryConfigAMImpl extends RetailApplicationModuleImpl implements FacetQueryConfigManager,
                                                                                  FacetQueryConfigAM {
    /**
     * This is the default constructor (do not remove).
     */
    public FacetQueryConfigAMImpl() {
    }

    /**
     * Container's getter for FacetQueryConfigVO.
     * @return FacetQueryConfigVO
     */
    public FacetQueryConfigVOImpl getFacetQueryConfigVO() {
        return (FacetQueryConfigVOImpl)findViewObject("FacetQueryConfigVO");
    }

    @Override
    public FacetQueryConfig getFacetQueryConfig(String queryName) {
        FacetQueryConfigVOImpl vo = this.getFacetQueryConfigVO();
        // The criteria name and bind value must be set before executeQuery; both stay on the
        // shared view object after this call returns.
        vo.setApplyViewCriteriaName("byQueryName");
        vo.setbindQueryName(queryName);
        vo.executeQuery();
        
        FacetQueryConfig fqc = null;
        // All rows are walked: a second row throws inside the loop, and zero rows leave fqc null
        // for the check below.
        while (vo.hasNext()) {
            if (fqc != null) {
                throw new RuntimeException(String.format("Multiple rows found %s for query name of %s", vo.getFromClause(), queryName));
            }
            fqc =  (FacetQueryConfig) vo.next();
        }

        if (fqc == null) {
            throw new RuntimeException(String.format("No rows found %s for query name of %s", vo.getFromClause(), queryName));
        }

        return fqc;
    }
    
    @Override
    public List<FacetAttributeConfig> getFacetAttributeConfigList(String queryName) {
        // The cast relies on rows of this view object being FacetQueryConfigVORowImpl instances,
        // as getFacetQueryConfig returns the row itself.
        FacetQueryConfigVORowImpl facetQueryCfgAsVo = (FacetQueryConfigVORowImpl)getFacetQueryConfig(queryName);
        RowIterator it = facetQueryCfgAsVo.getRelatedFacetAttributeConfig();
        List<FacetAttributeConfig> attrCfgs = new ArrayList<FacetAttributeConfig>();
        while (it.hasNext()) {
            FacetAttributeConfig attrCfg = (FacetAttributeConfig)it.next();
            attrCfgs.add(attrCfg);
        }
        return attrCfgs;
    }

    @Override
    public FacetAttributeConfig getFacetAttributeConfig(String queryName, Long facetAttributeConfigId) {
        List<FacetAttributeConfig> attrCfgs = getFacetAttributeConfigList(queryName);
        for (FacetAttributeConfig attrCfg : attrCfgs) {
            // Long values are compared with equals, so matching is by value; the first match wins,
            // and null is returned when none matches.
            if (attrCfg.getFacetAttributeConfigId().equals(facetAttributeConfigId)) {
                return attrCfg;
            }
        }
        return null;
    }

    @Override
    public FacetAttributeConfig getFacetAttributeConfig(String queryName, String attributeName) {
        List<FacetAttributeConfig> attrCfgs = getFacetAttributeConfigList(queryName);
        for (FacetAttributeConfig attrCfg : attrCfgs) {
            // Names must match exactly, including case; the first match is returned, or null if
            // the list holds none.
            if (attrCfg.getAttributeName().equals(attributeName)) {
                return attrCfg;
            }
        }
        return null;
    }
}
