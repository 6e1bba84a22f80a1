package oracle.retail.apps.framework.facetedfilter.model;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.retail.apps.framework.facetedfilter.session.model.view.SessionFacetAttribValueVOImpl;

/**
 * Session lifecycle and search operations for a faceted query.
 */
public interface FacetQuerySessionManager  {
    FacetQueryConfigManager getFacetQueryConfigManager();

    /**
     * The id is built from the query's config id and a sequence value.
     */
    String getNextSessionId(String queryName);

    void initializeFacetQuerySession(String sessionId, String queryName, String user);

    void reInitializeFacetQuerySession(String sessionId,
                                       String queryName,
                                       String user);

    void clearFacetQuerySession(String sessionId, String queryName);

    /**
     * Returns the per-session, per-attribute view object, creating it on first use.
     */
    SessionFacetAttribValueVOImpl getVOForSessionAttribute(String sessionId,
                                                           String queryName,
                                                           FacetAttributeConfig facetAttrCfg);

    void resetFacetQuerySession(String sessionId, String queryName);

    void applyFacetQueryFilters(String sessionId, String queryName);

    /**
     * Sets the selected flag on every value of one attribute.
     */
    void selectAllAttributeValues(String sessionId, String queryName, Long facetAttrCfgId, Boolean selected);

    /**
     * Runs a text search over one attribute's values and reports the matching keys together with
     * their ancestors.
     */
    FacetAttribValueSearchResult searchTextChanged(String sessionId, String queryName, FacetAttributeConfig facetAttrCfg,
                                                   String searchString, String searchTypeStr);

    /**
     * Method finds the Unique,Least leaf level Nodes matching a pattern or criteria.
     * Get the node paths(from DB) for each matching Leaf node up to root. 
     * e.g There are 4 rows stored. But only, 2 levels can be disclosed.
     *   1 Shoes
     *   1.1 Shoes Mens
     *   1.1.1 Shoes Mens Formals 
     *   1.2 Shoes Womens 
 
     * 1. If criteria is TRANSITIVE.then all nodes are marked included=Y. 
     *     Search 'all' returns multiple(4) nodes each marked included=Y.
     *     And targeted nodes will be
     *       {{1}, {1.1},{1,1,1} and {1.2}}
     * 2. If criteria is INTRANSITIVE.  then following is marked included=Y. 
     *     If Search all, it returns only 1 matching node , 4 levels-
     *        1  Shoes 
     *        1.1  Shoes Mens  
     *        1.1.1  Shoes Mens Formal
     *        1.2  Shoes Womens' 
     *     And targeted node(only 1, which is marked included=Y) will be
     *       {{1},{1,1,1}}   
     *     
     * <p>
     * The target node sets are useful as 
     * <br>1) on search button, based on targeted node set returned by this method, 
     *    we can disclose all the matching nodes in Tree-Table   
     * <br>2) on clear search button, we can colapse any targeted node set found in 1) above.
     * 
     * @param searchString
     * @param facetAttribConfigId
     * @param sessionId
     * @param searchTypeStr
     * @return list((2)) containing set of target keys. Please see details under heading.
     * @throws SQLException
     */
    List<ArrayList> searchForPatternInDBTreeNode(String searchString, Long facetAttribConfigId, String sessionId,
                                                       String searchTypeStr) throws SQLException;
}
