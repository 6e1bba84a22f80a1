/*
 * Reads, inserts and deletes rows of RAF_CONVERSATION_MAPPING, each of which ties a conversation
 * id and provider to a social object type and id. Reads and inserts run SQL through a JdbcTemplate
 * built on the DBTransaction passed to the constructor, which is the only state an instance holds.
 * Deletes call stored functions on a connection taken from that same transaction. Each write
 * commits at once, so any other pending work in that transaction is committed with it.
 */
package oracle.retail.apps.framework.conversation.publicmodel.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.server.DBTransaction;
import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.SocialObjectDef;
import oracle.retail.apps.framework.collab.conversation.common.ConversationDetails;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.collab.conversation.common.CreateConvConfig;
import oracle.retail.apps.framework.collab.exception.RAFCollabException;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.jdbc.util.AppsDBUtils;

/**
 * This class is the default Data Access Object (DAO) implementation for the conversation Mapping Table (RAF_
 * Conversation_MAPPING). This JDBC DAO specifically deals with the basic
 * operational functions - for the target: social context to conversationId.
 */
public class ConversationDaoImpl implements ConversationDao {

    /**
     * Yields the primary key for a new mapping row; it is read just before the insert that uses
     * it.
     */
    private static final String SQL_GET_NEXT_CONVERSATION_MAPPING_ID_FROM_SEQ = "SELECT RAF_CONVERSATION_MAPPING_SEQ.NEXTVAL FROM DUAL";
	/**
	 * mapRow reads columns by name, so the column order returned by the star does not matter.
	 */
	private static final String SQL_SELECT_CONVERSATION_MAPPING = "SELECT * FROM RAF_CONVERSATION_MAPPING";
	/**
	 * The ten placeholders bind in the column order listed here, which putConversationMapping must
	 * keep when it passes its values.
	 */
	private static final String SQL_INSERT_CONVERSATION_MAPPING = "INSERT INTO RAF_CONVERSATION_MAPPING (\n" +
   "   CONVERSATION_MAPPING_ID,\n" +
   "   CONVERSATION_ID,\n" +
   "   CONVERSATION_PROVIDER,\n" +
   "   SOCIAL_OBJECT_TYPE,\n" +
   "   SOCIAL_OBJECT_ID,\n" +
   "   CREATED_DATE,\n" +
   "   CREATED_BY_RGBU_USER,\n" +
   "   CREATED_BY_FRAMEWORK_USER,\n" +
   "   CREATED_BY_TASKFLOW,\n" +
   "   CREATED_BY_APPLICATION )\n" +
"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	
    private static final Class THIS_CLASS = ConversationDaoImpl.class;
    private static final String CLASS_NAME = THIS_CLASS.getName();
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(THIS_CLASS);

	/**
	 * Supplied by the calling application module; every query, insert, commit and connection in
	 * this class goes through it.
	 */
	private DBTransaction dbTransaction;

    /**
     * Takes social object id, type, provider and conversation id, in that order.
     */
    private static final String DELETE_CONVERSATION_FN = "RAF_CONVERSATION_PKG.DELETE_CONVERSATION_MAPPING";
    /**
     * Takes social object id and then type, the reverse of the bind order the select uses.
     */
    private static final String DELETE_CONVERSATIONS_FN = "RAF_CONVERSATION_PKG.DELETE_CONVERSATION_MAPPINGS";

	
    /**
     * Constructor that allows the DAO to be initialized with a DBTransaction reference.
     * @param dbTransaction The database transaction for the AM.
     */
    public ConversationDaoImpl(DBTransaction dbTransaction) {
        this.dbTransaction = dbTransaction;
    }

    /**
     * Returns the DBTransaction this DAO works in.
     */
    public DBTransaction getDBTransaction() {
        return this.dbTransaction;
    }

    /**
     * Loads the conversations known by an application for the SocialContext
     * provided. If none are found null is returned.
     *
     * @param def
     * @return
     */
    @Override
    public List<ConversationMapping> getConversationsForContext(SocialObjectDef def) {
        try{
            JdbcTemplate jdbc = new JdbcTemplate(getDBTransaction());
            // Binds type first and id second to the two placeholders; each returned row becomes
            // one ConversationMapping.
            List<ConversationMapping> result = jdbc.query(
                    SQL_SELECT_CONVERSATION_MAPPING
                        + " WHERE SOCIAL_OBJECT_TYPE = ? AND SOCIAL_OBJECT_ID = ?",
                    new JdbcTemplate.RowMapper<ConversationMapping>() {
                        @Override
                        public ConversationMapping mapRow(ResultSet rs, int rowNum) throws Exception {

                            // Get the basic details of the mapping
                            ConversationMapping convMapping = new ConversationMapping();
                            convMapping.setConversationId(rs.getString("CONVERSATION_ID"));
                            convMapping.setConversationProvider(rs.getString("CONVERSATION_PROVIDER"));
                            convMapping.setCreatedDate(rs.getTimestamp("CREATED_DATE"));
                            convMapping.setCreatedByRgbuUser(rs.getString("CREATED_BY_RGBU_USER"));
                            convMapping.setCreatedByFwkUser(rs.getString("CREATED_BY_FRAMEWORK_USER"));
                            convMapping.setCreatedByApplication(rs.getString("CREATED_BY_APPLICATION"));
                            convMapping.setCreatedByTaskFlow(rs.getString("CREATED_BY_TASKFLOW"));
                            
                            // Build out the social object
                            SocialObjectDef def = new SocialObjectDef();
                            // A new SocialObjectDef is built per row from the columns; this local
                            // shadows the method argument and is separate from it.
                            def.setSocialObjectType(rs.getString("SOCIAL_OBJECT_TYPE"));
                            def.setSocialObjectId(rs.getString("SOCIAL_OBJECT_ID"));
                            convMapping.setSocialObject(def);

                            return convMapping;
                        }
                    },
                    def.getSocialObjectType(),
                    def.getSocialObjectId()
            );

            // No info?
            if (result==null || result.isEmpty()) {
                if (LOGGER.isFine()) {
                    LOGGER.fine("SQL returned no rows for social context " + def.toString());
                }
                // Null rather than an empty list signals no rows;
                // ConversationAMImpl.getConversations turns it into an empty list.
                return null;
            }

            // Found it!
            return result;

        } catch (JdbcTemplate.TooManyRowsException e) {
            // Only TooManyRowsException is logged and wrapped in RAFCollabException; other
            // exceptions propagate as thrown.
            LOGGER.severe("Too many rows found for social context " + def.toString());
            throw new RAFCollabException(e);
        }
    }


    /**
     * Maps a RAF Java Object (with session bookkeeping) with regards to the persisted
     * representation in the RAF table.
     * @param session
     * @param def
     * @param config
     * @return
     */
    @Override
    public ConversationMapping putConversationMapping(CollabSession session, SocialObjectDef def, CreateConvConfig config, ConversationDetails details) {
        try{
            JdbcTemplate jdbc = new JdbcTemplate(getDBTransaction());

            // Primary key from sequence
            Long mappingId = jdbc.queryForLong(SQL_GET_NEXT_CONVERSATION_MAPPING_ID_FROM_SEQ);
            // One timestamp is taken and used for both the inserted row and the returned mapping,
            // so the two match.
            Timestamp createdDate = new Timestamp(System.currentTimeMillis());

            // Create a row for the mapping
            jdbc.update(
                    SQL_INSERT_CONVERSATION_MAPPING,
                    mappingId,
                    details.getConversationId(),
                    session.getProvider().toString(),
                    def.getSocialObjectType(),
                    def.getSocialObjectId(),
                    createdDate,
                    config.getCreatedByRgbuUser(),
                    config.getCreatedByFwkUser(),
                    config.getTaskFlowId(),
                    config.getAppCode()
            );
            // The insert is committed before the mapping is returned, so a later
            // getConversationsForContext sees it.
            getDBTransaction().commit();

            // Build out the DAO mapping row
            ConversationMapping mapping = new ConversationMapping();
            // The result is built from the arguments and the values just inserted, not read back
            // from the table.
            mapping.setConversationDetails(details);
            mapping.setConversationId(details.getConversationId());
            // Kept here as the provider object, while the inserted row stores its toString text.
            mapping.setConversationProvider(session.getProvider());
            mapping.setSocialObject(def);
            mapping.setCreatedDate(createdDate);
            mapping.setCreatedByRgbuUser(config.getCreatedByRgbuUser());
            mapping.setCreatedByFwkUser(config.getCreatedByFwkUser());
            mapping.setCreatedByTaskFlow(config.getTaskFlowId());
            mapping.setCreatedByApplication(config.getAppCode());
            return mapping;

        } catch (JdbcTemplate.TooManyRowsException e) {
            // Only this exception is wrapped in RAFCollabException; others propagate as thrown.
            LOGGER.severe("Too many rows found for social context " + def.toString());
            throw new RAFCollabException(e);
        }
    }
	
    /**
     * This method deletes the conversation mappings from FW DB.
     */
    @Override
    public void deleteConversationMappings(SocialObjectDef def){
        final String METHOD_NAME = "deleteConversationMappings";
        LOGGER.entering(CLASS_NAME, METHOD_NAME);
        try{
            // The order must match what DELETE_CONVERSATIONS_FN takes: id first, then type.
            Object[] parameters = { def.getSocialObjectId(), def.getSocialObjectType()};
            AppsDBUtils.callRetailStoredFunction(getConnection(), DELETE_CONVERSATIONS_FN, parameters);
            // getConnection builds a new wrapper on each call; the commit goes through the
            // connection that wrapper returns.
            getConnection().commit();
        }
        catch(Exception ex){
            // Any exception in the try block, including one from a null def, is logged and
            // rethrown as RAFCollabException, so the exiting log runs only on success.
            LOGGER.severe(ex.getMessage(), ex);
            throw new RAFCollabException(ex);
        }
        LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    private Connection getConnection(){
        // Wraps the DAO's DBTransaction in a new JdbcTemplate.ADFDbTransaction on every call to
        // reach its JDBC connection.
        return new JdbcTemplate.ADFDbTransaction(getDBTransaction()).getConnection();
    }
    
    /**
     * This method deletes the conversation mapping from FW DB.
     */
    @Override
    public void deleteConversationMapping(ConversationMapping mappingObj){
        final String METHOD_NAME = "deleteConversationMapping";
        LOGGER.entering(CLASS_NAME, METHOD_NAME);
        try{
            // A null mapping or social object fails here and, like a failure in the stored
            // function, is logged and rethrown as RAFCollabException.
            Object[] parameters = {mappingObj.getSocialObject().getSocialObjectId(), mappingObj.getSocialObject().getSocialObjectType(), 
                mappingObj.getConversationProvider(), mappingObj.getConversationId()};
            AppsDBUtils.callRetailStoredFunction(getConnection(), DELETE_CONVERSATION_FN, parameters);
            // Committed on the connection right after the call, so the delete is not left pending
            // in the transaction.
            getConnection().commit();
        }
        catch(Exception ex){
            LOGGER.severe(ex.getMessage(), ex);
            throw new RAFCollabException(ex);
        }
        LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    
}
