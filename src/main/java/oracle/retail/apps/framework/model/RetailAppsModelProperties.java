package oracle.retail.apps.framework.model;

import java.io.Serializable;

import oracle.adf.share.logging.ADFLogger;
import oracle.retail.apps.framework.properties.util.RetailAppsProperties;

/**
 * Custom properties of the Retail Apps framework model.
 */
public class RetailAppsModelProperties extends RetailAppsProperties implements Serializable {

    /**
     * Serial Version Uid
     */
    private static final long serialVersionUID = 1L;

    private static final String DBSESSIONSYNC_APPSCHEMAOWNER = "dbSessionSync.appSchemaOwner";
    private static final String DBSESSIONSYNC_ENABLED = "dbSessionSync.enabled";
    private static final String MLS_ENABLED = "mls.enabled";
    private static final String MAX_FAVORITES = "uishell.favorites.max";
    private static final String COLLAB_CONVERSATION_ENABLED = "collab.conversations.enabled";
    private static final String COLLAB_CONVERSATION_PROVIDER = "collab.conversations.provider";
    private static final String COLLAB_CONVERSATION_ENDPOINT_URL = "collab.conversations.osn.endpoint.url";
    private static final String MODEL_PROPERTIES_FILEPATH = "/oracle/retail/apps/framework/model/RetailAppsModel.properties";
    private static final String DEFAULT_COLLAB_CONVERSATION_PROVIDER = "osn";
    private static final String COLLAB_CONVERSATION_ENDPOINT_TIMEOUT = "collab.conversations.osn.endpoint.timeout.ms";
    private static final ADFLogger LOG = ADFLogger.createADFLogger(RetailAppsModelProperties.class);

    private static final Long DEFAULT_COLLAB_CONVERSATION_TIMEOUT = 1l;

    
    public RetailAppsModelProperties() {
        super(RetailAppsModelProperties.MODEL_PROPERTIES_FILEPATH);
    }

    /**
     * Gets the DBSessionSync Application Schema Owner.
     * @return String with the Schema Name Inside of it
     */
    public String getDBSessionSyncSchemaOwner() {
        // Throws NullPointerException when the property is absent; there is no default owner.
        return get(DBSESSIONSYNC_APPSCHEMAOWNER).trim();
    }

    /**
     * Whether DB session sync is enabled.
     * @return true only if the property is set to "true".
     */
    public boolean isDBSessionSyncEnabled() {
        
        if (get(DBSESSIONSYNC_ENABLED) != null) {
            // Only the exact text "true" after trimming enables sync; "TRUE" or "yes" leave it
            // disabled.
            return get(DBSESSIONSYNC_ENABLED).trim().equals("true");
        }
        return false;
    }
    
    /**
     * Flag to turn off the MLS Default "multiple languages supported" feature.
     * @return the flag indicating whether MLS supported by the Application
     * defaults to TRUE.
     */
    public Boolean getMlsEnabled() {
        Boolean mlsEnabled = Boolean.TRUE;
        
        if(hasKey(MLS_ENABLED)) {
            // Boolean.valueOf ignores case and yields false for anything other than "true", so a
            // misspelled value turns MLS off.
            mlsEnabled = Boolean.valueOf(get(MLS_ENABLED));
        }
        
        return mlsEnabled;
    }
    
    public Long getMaxFavorites() {
        Long maxFavorites = null;
        if(hasKey(MAX_FAVORITES)) {
            // A non-numeric value throws NumberFormatException here; an absent key returns null
            // rather than a default.
            maxFavorites = new Long(get(MAX_FAVORITES).toString());
        }
        return maxFavorites;
    }

    public Boolean isCollabConversationEnabled() {
        Boolean isEnabled = Boolean.FALSE;
        if(hasKey(COLLAB_CONVERSATION_ENABLED)) {
            // Unlike DB session sync, this accepts "true" in any case, and surrounding spaces make
            // it false.
            isEnabled = Boolean.valueOf(get(COLLAB_CONVERSATION_ENABLED));
        }
        return isEnabled;
    }

    /**
     * Gets the name of the conversations provider. Defaults to "osn".
     * @return the provider name
     */
    public String getCollabConversationProvider() {
        String name = DEFAULT_COLLAB_CONVERSATION_PROVIDER;
        if(hasKey(COLLAB_CONVERSATION_PROVIDER)) {
            // A key that is present replaces the default, even when its value is empty.
            name = get(COLLAB_CONVERSATION_PROVIDER);
        }
        return name;
    }

    public String getCollabConversationEndPointUrl() {
        String url = null;
        if(hasKey(COLLAB_CONVERSATION_ENDPOINT_URL)) {
            url = get(COLLAB_CONVERSATION_ENDPOINT_URL);
        }
        return url;
    }
    
    public Long getCollabConversationEndPointTimeOut() {
        Long timeout = DEFAULT_COLLAB_CONVERSATION_TIMEOUT;
        String timeoutStr =
            get(COLLAB_CONVERSATION_ENDPOINT_TIMEOUT);
        // Blank values keep the default of 1 ms; surrounding spaces are ignored, e.g. " 500" gives
        // 500.
        if (timeoutStr != null && !timeoutStr.trim().isEmpty()) {
            try {
                timeout = Long.parseLong(timeoutStr.trim());
            } catch (NumberFormatException e) {
                LOG.severe("Unable to parse value of property " +
                           COLLAB_CONVERSATION_ENDPOINT_TIMEOUT +
                           ". Defaulting to " + timeout, e);
            }
        }
        return timeout;
    }
}
