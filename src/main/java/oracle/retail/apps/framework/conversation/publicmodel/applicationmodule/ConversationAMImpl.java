/*
 * Serves the conversation API as an application module by joining calls to an external
 * conversation provider with database rows that map each conversation to a social object. Provider
 * work goes through getDataProvider, which builds a new provider on every call from the configured
 * flavor, so this class keeps no provider between calls. Mapping reads, inserts and deletes go
 * through a ConversationDaoImpl built per call on this module's DB transaction. A caller creates a
 * session first, passes it to the create, list and message calls, and ends with logout.
 */
package oracle.retail.apps.framework.conversation.publicmodel.applicationmodule;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.CollabSessionConfig;
import oracle.retail.apps.framework.collab.common.SocialObjectDef;
import oracle.retail.apps.framework.collab.conversation.common.ConversationDataProvider;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMessage;
import oracle.retail.apps.framework.collab.conversation.common.CreateConvConfig;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationDetailsWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMappingWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMessageListWrapper;
import oracle.retail.apps.framework.collab.osn.provider.OSNConversationDataProvider;
import oracle.retail.apps.framework.collab.test.DummyConversationDataProvider;
import oracle.retail.apps.framework.collab.wrapper.CollabIntWrapper;
import oracle.retail.apps.framework.collab.wrapper.CollabSessionWrapper;
import oracle.retail.apps.framework.conversation.publicmodel.applicationmodule.common.ConversationAM;
import oracle.retail.apps.framework.conversation.publicmodel.dao.ConversationDaoImpl;
import oracle.retail.apps.framework.model.RetailAppsModelProperties;

 /**
  * This model of the data associated with a Social Network service.
  */
 public class ConversationAMImpl extends RetailApplicationModuleImpl implements ConversationAM {

    /**
     * Used to create the logger; its name is passed to the entering and exiting log calls.
     */
    private static final Class THIS_CLASS = ConversationAMImpl.class;
    private static final String CLASS_NAME = THIS_CLASS.getName();
    private static final ADFLogger LOG = ADFLogger.createADFLogger(THIS_CLASS);

    public ConversationAMImpl() {
    }
    
    
    /**
     * This method determines the implementation of conversation data provider.
     * 'osn' is the OSN connection.
     * 'stub' is the dummy implementation.
     * Any other value falls back to the OSN connection.
     */
    public ConversationDataProvider getDataProvider()
    {
        // Determine based on configuration what to return
        RetailAppsModelProperties props = new RetailAppsModelProperties();
        // Read on every call, so a changed property takes effect on the next call; a null value
        // would make the string switch throw a NullPointerException.
        String flavor = props.getCollabConversationProvider();
        switch(flavor)
        {
            case "osn": return new OSNConversationDataProvider();
            case "stub": return new DummyConversationDataProvider();
            default: return new OSNConversationDataProvider();
        }
    }

    /**
     * Exercises the conversation calls end to end with sample data.
     **/
    @Override
    public void testMethodCalls(String userName, String pass)
    {
        // Only these two parameters are set here, so createSession fills the provider and endpoint
        // timeout from the model properties.
        CollabSessionConfig cfg = new CollabSessionConfig();
        cfg.setParameter("collab.conversations.enabled", true);
        cfg.setParameter("collab.conversations.osn.endpoint.url", "https://socialnetwork.example/");
        // A null pass throws before any session is created.
        CollabSessionWrapper csw = createSession(userName, pass.toCharArray(), cfg);
        CollabSession cs = csw.getSession();
        SocialObjectDef def = new SocialObjectDef("dummyType", "12345");
        CreateConvConfig config = new CreateConvConfig();
        config.setAppCode("RAFTEST");
        config.setCreatedByFwkUser("sample_user");
        config.setCreatedByRgbuUser("sample_user");
        config.setTaskFlowId("WEB-INF/oracle/retail/apps/framework/sample/DummyTaskFlow1");
        config.setTitle("Test");
        // The mapping row is inserted and committed by this call, so the lookup below reads it
        // back from the table instead of using the returned wrapper.
        createConversation(cs, def, config);
        List<ConversationMappingWrapper> cmlw = getConversations(cs, def);
        // Takes the first mapping only; an empty list from getConversations would throw
        // IndexOutOfBoundsException here.
        ConversationMapping cm = cmlw.get(0).getMapping();
        ConversationMessageListWrapper mw = getMessages(cs, cm, 0, 10);
        List<ConversationMessage> mesgs = mw.getMessages();

        // Pages by offset: the first call reads up to 10 messages from offset 0, and if the
        // provider reports more, the second call reads the next 10 from offset 10.
        if (mw.hasMoreMessages())
        {
            mw = getMessages(cs, cm, 10, 10);
            mesgs = mw.getMessages();
        }
        logout(cs);
    }

	@Override
	public void deleteConversationMappings(SocialObjectDef def) {
    	final String METHOD_NAME = "deleteConversationMappings";
    	LOG.entering(CLASS_NAME, METHOD_NAME);
    	 if (LOG.isFine()) {
             LOG.fine("Deleting existing conversation from RAF Mappings for : "
                     + def.getSocialObjectId() + "And:" + def.getSocialObjectType());
         }
    	// The DAO runs the delete through a stored function, commits it, and wraps any failure in
    	// RAFCollabException.
    	new ConversationDaoImpl(getDBTransaction()).deleteConversationMappings(def);
    	LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


	@Override
    public CollabSessionWrapper createSession(String username, char[] password, CollabSessionConfig config) {
        // A null config is replaced so that every parameter below is filled from the model
        // properties.
        if (config==null){
            config = new CollabSessionConfig();
        }
        // Fill in unset parameters from the model properties
        RetailAppsModelProperties props = new RetailAppsModelProperties();
        // Determine if conversations are enabled in this session.
        if (config.getParameter("collab.conversations.enabled")==null) {
            // Only unset parameters are filled, so a value the caller set always wins; for
            // example, testMethodCalls sets the endpoint URL, so the property URL is not used
            // there.
            config.setParameter("collab.conversations.enabled", props.isCollabConversationEnabled());
        }
        // Determine the conversation provider for this session.
        if (config.getParameter("collab.conversations.provider")==null) {
            config.setParameter("collab.conversations.provider", props.getCollabConversationProvider());
        }
        // The URL of the social network
        if (config.getParameter("collab.conversations.osn.endpoint.url")==null) {
            config.setParameter("collab.conversations.osn.endpoint.url", props.getCollabConversationEndPointUrl());
        }
		// The timeout in milliseconds for calls to the social network.
        if (config.getParameter("collab.conversations.osn.endpoint.timeout.ms")==null) {
            config.setParameter("collab.conversations.osn.endpoint.timeout.ms", props.getCollabConversationEndPointTimeOut());
        }
        
        
        // The provider chosen here comes from the properties read again in getDataProvider, not
        // from the provider parameter just placed in the config.
        return getDataProvider().createSession(username, password, config);
    }

    @Override
    public List<ConversationMappingWrapper> getConversations(CollabSession session, SocialObjectDef def) {
        // Mappings for the social object are read from the table first; the DAO returns null, not
        // an empty list, when there are none.
        List<ConversationMapping> mappings = new ConversationDaoImpl(getDBTransaction()).getConversationsForContext(def);
        // Returning an empty list spares callers a null check and skips the provider call when
        // nothing is mapped.
        if (mappings==null || mappings.isEmpty()) {
            return new ArrayList<ConversationMappingWrapper>();
        }
        return getDataProvider().getConversations(session, mappings);
    }

    /**
     * Creates a new conversation and maps that to the social context requested.
     */
    @Override
    public ConversationMappingWrapper createConversation(CollabSession session, SocialObjectDef def, CreateConvConfig config) {
        // The remote conversation is created first because the mapping row needs the conversation
        // id from its details.
        ConversationDetailsWrapper detailsWrapper = getDataProvider().createConversation(session, config);
        // The DAO inserts and commits the mapping row before this call returns.
        ConversationMapping mapping = new ConversationDaoImpl(getDBTransaction()).putConversationMapping(session, def, config, detailsWrapper.getDetails());
        mapping.setConversationDetails(detailsWrapper.getDetails());
        ConversationMappingWrapper mappingWrapper = new ConversationMappingWrapper();
        mappingWrapper.setMapping(mapping);
        // The status code comes from the provider's create call, not from the database insert.
        mappingWrapper.setStatusCode(detailsWrapper.getStatusCode());
        return mappingWrapper;
    }

    @Override
    public ConversationMessageListWrapper getMessages(CollabSession session, ConversationMapping conversation, int offset, int max) {
        // Offset and max are passed to the provider unchanged.
        return getDataProvider().getMessages(session, conversation, offset, max);
    }

    @Override
    public CollabIntWrapper getMessageCount(CollabSession session, ConversationMapping conversation) {
        // Not supported; always returns null
        return null;
    }

    @Override
    public void logout(CollabSession session) {
        // A new provider instance is built for the logout, as for every other provider call.
        getDataProvider().logout(session);
    }

	@Override
	public void deleteConversationMapping(ConversationMapping conversation) {
		final String METHOD_NAME = "deleteConversationMapping";
    	LOG.entering(CLASS_NAME, METHOD_NAME);
    	 // conversation.getSocialObject() must not be null: it is read in this log line and again
    	 // by the DAO.
    	 if (LOG.isFine()) {
             LOG.fine("Deleting existing conversation from RAF Mappings for : "
                     + conversation.getSocialObject().getSocialObjectId() + "," + conversation.getSocialObject().getSocialObjectType()
                     + "," + conversation.getConversationProvider() + "and"
                             + conversation.getConversationId());
         }
    	 // Deletes by social object id, type, provider and conversation id, and commits.
    	 new ConversationDaoImpl(getDBTransaction()).deleteConversationMapping(conversation);
    	 LOG.exiting(CLASS_NAME, METHOD_NAME);
		
	}
}
