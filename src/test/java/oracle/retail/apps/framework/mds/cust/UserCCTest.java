/*
 * Checks that UserCC gives the authenticated user's name, upper-cased in the context locale, as a
 * one-element array, and null when the user is not authenticated or there is no user.
 */
package oracle.retail.apps.framework.mds.cust;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;

import oracle.adf.share.ADFContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UserCCTest {

    private final ADFContext context = ADFContext.getCurrent();

    @AfterEach
    void reset() {
        // ADFContext.getCurrent is shared by the thread, so the user and locale must be reset for
        // later tests.
        context.getSecurityContext().setUser(null, false);
        context.setLocale(Locale.getDefault());
    }

    @Test
    void valueIsUserNameUpperCasedInContextLocale() {
        context.getSecurityContext().setUser("mike", true);
        context.setLocale(new Locale("tr"));
        // Upper-casing in Turkish turns "i" into a dotted capital İ, so this only passes if the
        // context locale is used.
        assertArrayEquals(new String[] { "M\u0130KE" }, new UserCC().getValue(null, null));

        context.getSecurityContext().setUser("mike", false);
        assertNull(new UserCC().getValue(null, null));
        context.getSecurityContext().setUser(null, false);
        assertNull(new UserCC().getValue(null, null));
    }
}
