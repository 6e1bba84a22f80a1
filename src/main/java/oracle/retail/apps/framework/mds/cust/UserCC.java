/*
 * Supplies the customization value for the current user: the security context's principal name
 * upper-cased, or null when there is no principal or the session is not authenticated.
 */
package oracle.retail.apps.framework.mds.cust;

import java.security.Principal;
import java.util.Locale;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;

/**
 * Customization class keyed on the upper-cased name of the authenticated user.
 */
public class UserCC extends oracle.adf.share.config.UserCC {


    public UserCC() {
        super();
    }

    public String[] getValue(RestrictedSession rs, MetadataObject metadataObject) {
            Principal principal =
                ADFContext.getCurrent().getSecurityContext().getUserPrincipal();

            if (principal != null) {
                // A principal can exist without authentication, and that case also yields null.
                if (!ADFContext.getCurrent().getSecurityContext().isAuthenticated()) {
                    return null;
                }
                Locale locale = ADFContext.getCurrent().getLocale();

                if (locale != null) {
                    // The context locale is used when set, so "admin" becomes "ADMIN"; otherwise
                    // the default-locale overload below applies.
                    return new String[]{principal.getName().toUpperCase(locale)};
                }

                return new String[]{principal.getName().toUpperCase()};
            }

            return null;
    }
}
