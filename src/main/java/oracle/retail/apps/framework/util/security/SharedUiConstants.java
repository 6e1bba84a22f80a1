/*
 * Groups resource type names for the security utilities, both as string constants and as an enum.
 */
package oracle.retail.apps.framework.util.security;

/**
 * This interface defines the resource type constants shared by the security utilities
 */
public interface SharedUiConstants {

    public static final String RESOURCE_TYPE_BUTTON = "button";
    public static final String RESOURCE_TYPE_GROUP = "group";
    public static final String RESOURCE_TYPE_PAGE = "page";
    public static final String RESOURCE_TYPE_TAB = "tab";
    public static final String RESOURCE_TYPE_INPUT_DATE = "inputDate";
    public static final String RESOURCE_TYPE_APPLICATION_PANEL = "applicationsPanel";
    public static final String RESOURCE_TYPE_TASKFLOW = "taskflow";
    public static final String RESOURCE_TYPE_LINK = "link";
    public static final String RESOURCE_TYPE_EJB = "EJB";
    /**
     * The enum and the strings do not match one to one: UPDATE_ENTITY and INVOKE have no string,
     * and most strings have no enum value.
     */
    public static enum ResourceTypes {
        BUTTON,
        
        TASKFLOW,
        UPDATE_ENTITY,
        LINK,
        INVOKE
    };
    /**
     * Any class implementing this interface to share the constants must also define this method.
     */
    public void dummyMethod();
}
