package oracle.retail.apps.framework.facetedfilter.session.model.applicationmodule;

import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.SequenceImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.facetedfilter.model.FacetAttributeConfig;
import oracle.retail.apps.framework.facetedfilter.model.FacetQueryConfig;
import oracle.retail.apps.framework.facetedfilter.model.FacetQueryConfigManager;
import oracle.retail.apps.framework.facetedfilter.model.SessionFacetQuery;
import oracle.retail.apps.framework.facetedfilter.session.model.view.SessionFacetAttribValueVOImpl;
import oracle.retail.apps.framework.facetedfilter.session.model.view.SessionFacetAttribValueVORowImpl;
import oracle.retail.apps.framework.facetedfilter.session.model.view.SessionFacetQueryVOImpl;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.jdbc.util.AppsDBUtils;
import oracle.retail.apps.framework.jdbc.util.ParamType;
import oracle.retail.apps.framework.jdbc.util.SQLParam;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FacetQuerySessionAMImpl extends RetailApplicationModuleImpl {
    private static final ADFLogger LOGGER =
        ADFLogger.createADFLogger(FacetQuerySessionAMImpl.class);

    /**
     * This is the default constructor (do not remove).
     */
    public FacetQuerySessionAMImpl() {
    }

    /**
     * The cast fails unless the VO named "SessionFacetQueryVO" is declared with this
     * implementation class.
     */
    public SessionFacetQueryVOImpl getSessionFacetQueryVO() {
        return (SessionFacetQueryVOImpl)findViewObject("SessionFacetQueryVO");
    }

    /**
     * gets the root attribute values
     * @return the SessionFacetAttribValue VO.
     */
    public SessionFacetAttribValueVOImpl getSessionFacetAttribValueVO() {
      return (SessionFacetAttribValueVOImpl)findViewObject("SessionFacetAttribValueVO");
    }

    /**
     * gets the children of attribute values through viewlink
     * @return the SessionFacetAttribValueVOImpl VO.
     */
    public SessionFacetAttribValueVOImpl getSessionFacetAttribValueChildrenVO() {
      return (SessionFacetAttribValueVOImpl)findViewObject("SessionFacetAttribValueChildrenVO");
    }

    public ViewLinkImpl getParentToChildrenSFAVVL1() {
      return (ViewLinkImpl)findViewLink("ParentToChildrenSFAVVL1");
    }

    /**
     * Nested module; getFacetQueryConfigManager casts it, so it must implement
     * FacetQueryConfigManager.
     */
    public ApplicationModuleImpl getFacetQueryConfigAM() {
        return (ApplicationModuleImpl)findApplicationModule("FacetQueryConfigAM");
    }

    /**
     * The result has the form "<configId>_<seq>", for example config 12 with sequence 507 gives
     * "12_507". Throws NullPointerException if queryName has no config.
     */
    public String getNextSessionId(String queryName) {
        FacetQueryConfig config = getFacetQueryConfigManager().getFacetQueryConfig(queryName);
        // Each call consumes one value from RAF_FACET_SESSION_SEQ, even when the returned id is
        // never used.
        SequenceImpl seq = new SequenceImpl("RAF_FACET_SESSION_SEQ", this.getDBTransaction());
        oracle.jbo.domain.Number number = seq.getSequenceNumber();
        return config.getFacetQueryConfigId().toString() + "_" + number.toString();
    }

    public FacetQueryConfigManager getFacetQueryConfigManager() {
        return (FacetQueryConfigManager)this.getFacetQueryConfigAM();
    }

    /**
     * Only inserts the row into the VO; it reaches the database when the transaction is posted or
     * committed.
     */
    public void createFacetSession(String sessionId, String queryName, String user) {
        FacetQueryConfigManager configMgr = getFacetQueryConfigManager();
        FacetQueryConfig facetQueryConfig = configMgr.getFacetQueryConfig(queryName);
        // Uses the database clock, not the JVM clock, so created and updated times agree with
        // other DB-side timestamps.
        Date now = new Date(new JdbcTemplate(getDBTransaction()).getCurrentDBTime().getTime());
        SessionFacetQuery sessionFacetQuery = (SessionFacetQuery)getSessionFacetQueryVO().createRow();
        sessionFacetQuery.setSessionId(sessionId);
        sessionFacetQuery.setFacetQueryConfigId(facetQueryConfig.getFacetQueryConfigId());
        sessionFacetQuery.setCreatedBy(user);
        // Created and updated times start identical on purpose, taken from the single 'now' value.
        sessionFacetQuery.setCreatedDate(now);
        sessionFacetQuery.setUpdatedBy(user);
        sessionFacetQuery.setUpdatedDate(now);
        getSessionFacetQueryVO().insertRow((Row)sessionFacetQuery);
    }

    /**
     * Delete a Facet Session based on Session Id
     * @param sessionId
     */
    public void deleteSessionFromDB(String sessionId) {
        //Deleted entries for the sessionId in SESSION_ATTRIBUTE  table
        new JdbcTemplate(getDBTransaction()).update(" delete from raf_facet_session_attribute  where facet_session_id = ?",
                                 sessionId);
        //Deleted entries for the sessionId in SESSION  table
        new JdbcTemplate(getDBTransaction()).update(" delete from raf_facet_session  where facet_session_id = ?",
                                 sessionId);
    }

    /**
     * Removes all the session facet attribute VOs associated with each
     * attribute.
     * @param sessionId
     * @param queryName
     */
    public void deallocateSessionVOs(String sessionId, String queryName) {
        // Unlike the other methods here, this one calls getVOForSessionAttribute, which first
        // creates or requeries each VO, and only then removes it.
        List<FacetAttributeConfig> facetAttributeConfigs =
            getFacetQueryConfigManager().getFacetAttributeConfigList(queryName);
        for (FacetAttributeConfig attrCfg : facetAttributeConfigs) {
            SessionFacetAttribValueVOImpl facetAttrVo =
                getVOForSessionAttribute(sessionId, queryName, attrCfg);
            facetAttrVo.remove();
        }
    }

    /**
     * The name is unique per query and attribute but not per session. One VO instance is therefore
     * shared across sessions of the same query and is rebound when the session changes.
     */
    protected String getSessionFacetAttribValueVoName(String queryName,
                                                      FacetAttributeConfig facetAttrCfg) {
        return getSessionFacetAttribValueVO().getName() + "_" + queryName + "_" +
            facetAttrCfg.getAttributeName();
    }

    public SessionFacetAttribValueVOImpl getVOForSessionAttribute(String sessionId,
                                                                  String queryName,
                                                                  FacetAttributeConfig facetAttrCfg) {
        // Example: base VO "SessionFacetAttribValueVO", query "Item", attribute "Dept" gives
        // "SessionFacetAttribValueVO_Item_Dept".
        String voName = getSessionFacetAttribValueVoName(queryName, facetAttrCfg);
        SessionFacetAttribValueVOImpl newVo =
            (SessionFacetAttribValueVOImpl)this.findViewObject(voName);
        if (newVo == null) {
            newVo =
                    (SessionFacetAttribValueVOImpl)createViewObject(voName, getSessionFacetAttribValueVO().getDefFullName());
        }
        // Requery only when a bind is missing or differs from the requested attribute or session.
        // Otherwise the cached rows are reused without hitting the DB, so rows changed elsewhere
        // in the DB are not picked up here.
        if (newVo.getBindFacetAttributeConfigId() == null ||
            newVo.getBindSessionId() == null ||
            (newVo.getBindFacetAttributeConfigId() != null &&
             !newVo.getBindFacetAttributeConfigId().equals(facetAttrCfg.getFacetAttributeConfigId())) ||
            (newVo.getBindSessionId() != null &&
             !newVo.getBindSessionId().equals(sessionId))) {
            newVo.setBindFacetAttributeConfigId(facetAttrCfg.getFacetAttributeConfigId());
            newVo.setBindSessionId(sessionId);
            // This view criteria applies the two binds set above; without it the query would
            // return rows for every session.
            newVo.setApplyViewCriteriaName("bySessionAndFacetAttribute");
            newVo.executeQuery();
        }
        return newVo;
    }

    /**
     * Clears both the disabled and selected flags on every value of every attribute of the query.
     * Changes stay in the VO cache until the transaction is posted.
     */
    public void resetSessionFacetAttribStates(String sessionId, String queryName) {
        FacetQueryConfigManager configMgr = getFacetQueryConfigManager();
        List<FacetAttributeConfig> facetAttributeConfigs =
            configMgr.getFacetAttributeConfigList(queryName);
        for (FacetAttributeConfig attrCfg : facetAttributeConfigs) {
            SessionFacetAttribValueVOImpl facetAttrVo =
                getVOForSessionAttribute(sessionId, queryName, attrCfg);
            facetAttrVo.traverse(new SessionFacetAttribValueVOImpl.TraversalProcessor() {
                @Override
                protected void processRow(SessionFacetAttribValueVORowImpl voRow) {
                    voRow.setDisabled(false);
                    voRow.setSelected(false);
                }
            });
        }
    }

    /**
     * A null attribute id means the change applies to all attributes of the query.
     */
    public void setSelected(String sessionId, String queryName, Boolean selected) {
        setSelected(sessionId, queryName, null, selected);
    }

    public void setSelected(String sessionId, String queryName, final Long facetAttrCfgId,
                            final Boolean selected) {
        FacetQueryConfigManager fqcm = getFacetQueryConfigManager();
        for (FacetAttributeConfig currAttrCfg :
             fqcm.getFacetAttributeConfigList(queryName)) {
            // With a specific id, only that attribute is changed; an id not in the list changes
            // nothing.
            if (facetAttrCfgId != null &&
                !facetAttrCfgId.equals(currAttrCfg.getFacetAttributeConfigId())) {
                // Filtering by attribute and this is *not* the requested
                // facet attribute config, move on.
                continue;
            }
            SessionFacetAttribValueVOImpl affectedFacetVo =
                getVOForSessionAttribute(sessionId, queryName, currAttrCfg);
            affectedFacetVo.traverse(new SessionFacetAttribValueVOImpl.TraversalProcessor() {

                @Override
                protected void processRow(SessionFacetAttribValueVORowImpl voRow) {
                    // 'selected' may be null, and it is written as given.
                    voRow.setSelected(selected);
                }
            });
        }
    }

    public FacetQueryConfig getFacetQueryConfig(String queryName) {
        return getFacetQueryConfigManager().getFacetQueryConfig(queryName);
    }

    public List<FacetAttributeConfig> getFacetAttributeConfigList(String queryName) {
        return getFacetQueryConfigManager().getFacetAttributeConfigList(queryName);
    }

    public FacetAttributeConfig getFacetAttributeConfig(String queryName,
                                                        Long facetAttributeConfigId) {
        return getFacetQueryConfigManager().getFacetAttributeConfig(queryName,
                                                                    facetAttributeConfigId);
    }

    public FacetAttributeConfig getFacetAttributeConfig(String queryName,
                                                        String attributeName) {
        return getFacetQueryConfigManager().getFacetAttributeConfig(queryName,
                                                                    attributeName);
    }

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
    public List<ArrayList> searchForPatternInDBTreeNode(String searchString, Long facetAttribConfigId,
                                                               String sessionId, String searchTypeStr) throws SQLException {
        // The guard keeps the string concatenation from running when FINE is off. Inside it, a
        // null facetAttribConfigId throws NullPointerException.
        if(LOGGER.isFine()){
            LOGGER.fine(this.getClass().getName() +":searchForPatternInDBTreeNode()"+" for searchString = '"+searchString+"', facetAttribConfigId = "+
            facetAttribConfigId.toString()+", sessionId = '"+sessionId+"', searchTypeStr = '"+searchTypeStr+"'");
        }
        //Stored procedure is run, to populate the table with node hierarchical info.
        this.executeRunFacetAttributeSearch(searchString, facetAttribConfigId, sessionId, searchTypeStr);
        
        // The result holds two lists: index 0 has the key paths of the matches and index 1 has the
        // ancestor paths to disclose. It is null when there is no data source.
        return getNodeHierarchicalDataFromDB(facetAttribConfigId,sessionId);
    }

    /**
     * Method prepares the callable statement for the database function that
     * populates node hierarchical info.
     * 
     * @param searchString
     * @param facetAttribConfigId
     * @param sessionId
     * @param searchTypeStr
     * @return the prepared callable statement, or null if no datasource is available
     * @throws SQLException
     */
    protected CallableStatement initializeCallableStatementForFacetedFilterSearch(String searchString, Long facetAttribConfigId,
                                                         String sessionId, String searchTypeStr) throws SQLException {
     CallableStatement callableStatement = null;
     // Eight placeholders: the return value, a debug OUT, four inputs, a debug IN and a second
     // debug OUT.
     String sqlCall = "{? = call "+"RAF_FACETED_FILTER_PKG.RUN_FACET_ATTRIBUTE_SEARCH"+"(?,?,?,?,?,?,?)}";
     
     JdbcTemplate.DataSource dataSource = getDataSource();
     if(dataSource!=null){
         callableStatement = dataSource.createCallableStatement(sqlCall);

         if(callableStatement !=null){
             // Indexes must follow the function's parameter order exactly; the running counter
             // ties each bind to its position.
             int i  = 1;
             //function return
             callableStatement.registerOutParameter(i++,Types.NUMERIC);
             
             //OUT debug parameter
             callableStatement.registerOutParameter(i++,Types.VARCHAR);
              
            //parameters to the database function
             callableStatement.setString(i++,searchString);
             // Converting through a string throws NumberFormatException for ids beyond the int
             // range, rather than truncating them silently. A null id throws NullPointerException.
             callableStatement.setInt(i++,Integer.parseInt(Long.toString(facetAttribConfigId)));
             callableStatement.setString(i++,sessionId);
             callableStatement.setString(i++,searchTypeStr);
             
             //IN debug parameter
             int debugCnt = 1;
             callableStatement.setInt(i++,debugCnt);
             callableStatement.registerOutParameter(i++,Types.VARCHAR);
         }   
        }
        // The caller owns the statement and must close it.
        return callableStatement;
    }

    /**
     * Method which search the each node for matching pattern and populate the table
     * with search matched nodes along with their ancestor details.
     * 
     * @param searchString
     * @param facetAttribConfigId
     * @param sessionId
     * @param searchTypeStr
     */
    protected void executeRunFacetAttributeSearch(String searchString, Long facetAttribConfigId, String sessionId,
                                                   String searchTypeStr) {    
        String sqlFun = "RAF_FACETED_FILTER_PKG.RUN_FACET_ATTRIBUTE_SEARCH";

        //IN debug parameter
        int debugCnt = 1;
        // OUT parameter; its value is not read afterwards.
        SQLParam outDebugParam = new SQLParam(null, ParamType.OUT, Types.VARCHAR);  
        
        //parameters for database function
        Object[] parameters = new Object[] {searchString,Integer.parseInt(Long.toString(facetAttribConfigId)),sessionId, searchTypeStr, debugCnt,outDebugParam};
        
        // getDataSource may return null, in which case this line throws NullPointerException.
        AppsDBUtils.callRetailStoredFunction(getDataSource().getConnection(), sqlFun,
                                      parameters);
    }
    
    /**
     * get datasource from the application module
     * 
     * @return the datasource, or null if there is no transaction
     */
    protected JdbcTemplate.DataSource getDataSource(){
      JdbcTemplate.DataSource dataSource = null;
      
      // With no transaction, a null data source is returned and callers must handle it.
      DBTransaction dbTransaction = getDBTransaction();
      if(dbTransaction!=null){
          JdbcTemplate jdbcTemplate = new JdbcTemplate(dbTransaction);
          dataSource = jdbcTemplate.getDataSource();
      }
      return dataSource;
    }
    
    /**
     * Method reads the node paths of the search matched nodes from the DB and
     * builds two lists of row key paths, one for selected nodes and another
     * for nodes to be disclosed.
     * @param facetAttribConfigId
     * @param sessionId
     * @throws SQLException
     */
    public List<ArrayList> getNodeHierarchicalDataFromDB(Long facetAttribConfigId, String sessionId)
                                                      throws SQLException {
        if(LOGGER.isFine()){
            LOGGER.fine(this.getClass().getName() +":getNodeHierarchicalDataFromDB()"+" for facetAttribConfigId = "+
            facetAttribConfigId.toString()+", sessionId = '"+sessionId+"'");
        }
        ResultSet rs = null;
        
        List<ArrayList> list = null;
        PreparedStatement preparedStatement = null;
        
        // The result set is closed before its statement, and both are closed even when the query
        // or list building fails.
        try {
            preparedStatement = initializeStatementToGetNodeHierarchicalInfoFromDB(facetAttribConfigId, sessionId);
            // With no data source the method returns null, not an empty list.
            if(preparedStatement !=null){
                rs = preparedStatement.executeQuery();
                list = buildDiscloseableNodeKeyPathsFromDBResults(rs); 
            }
            }
        finally{
            closeResultSet(rs);
            closeStatement(preparedStatement);
        }

        return list;
    }
    
    /**
     *  Forms two lists;
     *  <br>listOflistsOfRowKeysForDiscloseableNodes and listOflistsOfRowKeysForTargetNodes 
     *  
     *  <p>
     *  A typical snapshot of RS(cols,values)...
     *  facet_session_attribute_id,MATCHING_NODE,PATHLEN                                          
   *    --------------------------,-------------,------                                          
   *       3                     , 34           , 1
   *       6                     , 34           , 0
   *       10                    , 34           , 0 
   *       4                     , 34           , 1
   *       8                     , 34           , 0
   *       
   *                        
   *                                          
   * @param rs
   * @return - CollectionList of stored lists.
   * @throws SQLException
   */
  protected List<ArrayList> buildDiscloseableNodeKeyPathsFromDBResults(ResultSet rs) throws SQLException {
      // After coming out of the while loop pathLen will be 0.
      // Also there can be multiple 'paths' among the attributeIds.

      //outermost container list
      ArrayList<ArrayList> containerList = new ArrayList<ArrayList>();
      
      // pathlen > 0 for below list
      ArrayList<ArrayList> discloseableRowKeys = new ArrayList<ArrayList>();
      
      //pathlen= 0 for below list
      ArrayList<ArrayList> selectedRowKeys = new ArrayList<ArrayList>();
      
      //rowKey list
      ArrayList<Key> keyList = new ArrayList<Key>(); 

      // The rows arrive ordered by matching node and then pathlen descending, so each path runs
      // from the root down to the match and ends at pathlen 0. The method relies on that ordering.
      long currFacetSessionAtributeId;
      int pathLen;

      if (rs != null) {
          while (rs.next()) {
              currFacetSessionAtributeId =
                  rs.getLong("facet_session_attribute_id");
              pathLen = rs.getInt("pathlen");

              // A pathlen 0 row is the matched node itself; it ends the current path.
              if (pathLen == 0) {
                  /* 
                           *  If pathlen = 0, add the key path to the selected list
                           *  and start a new key list after add.
                           *  
                           */
                  addRowKeySetToTheList(currFacetSessionAtributeId, keyList, selectedRowKeys);
                  // A fresh list is started for the next match. The lists already stored are
                  // copies, so they are unaffected.
                  keyList = new ArrayList<Key>();
              } else {
                  /* 
                  * If pathlen > 0, add the key path to the discloseable list
                  */
                  addRowKeySetToTheList(currFacetSessionAtributeId, keyList, discloseableRowKeys);
              }
          }
      }
      
      // Order is fixed and callers index on it: 0 is selected paths, 1 is disclosable paths. Both
      // are present and empty when there are no rows.
      containerList.add(selectedRowKeys);
      containerList.add(discloseableRowKeys);
      
      return containerList;
  }
  
  /**
   * add RowKeySet to the list
   * 
   * @param currFacetSessionAtributeId
   * @param keyList
   * @param listOflists
   */
  protected void addRowKeySetToTheList(long currFacetSessionAtributeId, List<Key> keyList,
                            List<ArrayList> listOflists) {
      // Null arguments are silently ignored.
      if(keyList!=null && listOflists!=null){
          keyList.add(new Key(new Object[] { currFacetSessionAtributeId }));
          // Stores a snapshot copy, because keyList keeps growing after this call.
          ArrayList tmpList = new ArrayList();
          tmpList.addAll(keyList);
          
          listOflists.add(tmpList);
      }   
  }
  
    /**
* initializes the preparedstatement and sets the input parameters by parsing the given parameters.
*
* @param facetAttribConfigId     -
* @param sessionId-
* @return - prepared statement
* @throws SQLException
*/
protected PreparedStatement initializeStatementToGetNodeHierarchicalInfoFromDB(Long facetAttribConfigId, String sessionId) throws SQLException {

PreparedStatement preparedStatement = null;

StringBuilder strBuilder = new StringBuilder("");
strBuilder.append("SELECT facet_session_attribute_id,");
// CONNECT_BY_ROOT is the matched row where the walk started, so each matched node yields its own
// path. Overlapping ancestors therefore repeat across matches.
strBuilder.append(" CONNECT_BY_ROOT facet_session_attribute_id matching_node,");
// level-1 gives the distance from the match upward, so the match has 0 and its parent has 1.
strBuilder.append(" level-1 pathlen");
strBuilder.append(" FROM raf_facet_session_attribute");
// The walk goes upward, from each child to its parent, until it reaches the roots.
strBuilder.append(" connect by facet_session_attribute_id = prior parent_facet_session_attr_id");
// Bind order must match the indexes used below: session first, then config id.
strBuilder.append(" start with search_matched_ind = 1 and facet_session_id = ? and facet_attribute_cfg_id = ?");
// Descending pathlen puts the root first and the match last, which
// buildDiscloseableNodeKeyPathsFromDBResults needs.
strBuilder.append(" order by matching_node, pathlen desc");

String sqlCall = strBuilder.toString();

JdbcTemplate.DataSource dataSource = getDataSource();
if(dataSource!=null){
  preparedStatement = dataSource.createPreparedStatement(sqlCall);

  if(preparedStatement !=null){
      preparedStatement.setString(1, sessionId);
      // Same int conversion as above; ids beyond the int range throw NumberFormatException.
      preparedStatement.setInt(2, Integer.parseInt(Long.toString(facetAttribConfigId)));
  }
}

return preparedStatement;
}

/**
* Closes a <code>Statement</code>.
*
* @param statement A <code>Statement</code> to be closed; may be null
* @throws SQLException Thrown if an access error occurs.
*/
protected void closeStatement(Statement statement) throws SQLException {
// Accepts null, so callers can close in a finally block without checking.
if ( statement != null ) {
  statement.close();
}
}

/**
* Closes a <code>ResultSet</code>.
*
* @param rs A <code>ResultSet</code> to be closed; may be null
* @throws SQLException Thrown if an access error occurs.
*/
protected void closeResultSet(ResultSet rs) throws SQLException {
// Accepts null, so callers can close in a finally block without checking.
if ( rs != null ) {
  rs.close();
}
}

}
