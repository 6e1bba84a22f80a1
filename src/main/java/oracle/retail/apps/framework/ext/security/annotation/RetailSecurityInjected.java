package oracle.retail.apps.framework.ext.security.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>This is used for the authorization of ejb methods.
 * </p>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RetailSecurityInjected {

    /**
     * <p>
     * return resourceType as registered in the policy store.
     * </p>
     * @return resourceType
     */
    public String resourceType();

    /**
     * <p>
     * return the resource name as registered in the policy store.
     * </p>
     * @return resourceName
     */
    public String resourceName();
}
