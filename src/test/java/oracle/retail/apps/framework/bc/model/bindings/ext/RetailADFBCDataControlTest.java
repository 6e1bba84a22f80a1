/*
 * Tests RetailADFBCDataControl: handing it a root application module pushes the current ADF locale
 * into that module's user data and date patterns, and handing it null logs one warning under the
 * data control's class logger.
 */
package oracle.retail.apps.framework.bc.model.bindings.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.adf.share.ADFContext;
import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.bc.model.ext.base.BaseApplicationModuleImpl;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.Test;

class RetailADFBCDataControlTest {

    @Test
    void pushesUiLocaleIntoRootModule() throws Exception {
        TestDatabase.create("datacontrol");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        // The ADF locale is shared state, so it is saved here and restored in finally.
        Locale before = ADFContext.getCurrent().getLocale();
        try {
            ADFContext.getCurrent().setLocale(Locale.GERMANY);
            // Setting the module is what copies the locale in: Locale.GERMANY becomes language
            // "de", country "DE" and date pattern "dd.MM.yy".
            new RetailADFBCDataControl().setApplicationModule(root);
            assertEquals("de", root.getRegisteredUserDataEntry(BaseApplicationModuleImpl.RAF_CURRENT_LANGUAGE));
            assertEquals("DE", root.getRegisteredUserDataEntry(BaseApplicationModuleImpl.RAF_CURRENT_COUNTRY));
            assertEquals("dd.MM.yy", root.getDatePattern());
            assertNotNull(root.getDateTimePattern());
        } finally {
            ADFContext.getCurrent().setLocale(before);
            Configuration.releaseRootApplicationModule(root, true);
        }
    }

    @Test
    void warnsUnderItsOwnLogger() {
        RetailADFBCDataControl dataControl = new RetailADFBCDataControl();
        List<String> logged = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getLevel() + " " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // Looked up by the class name, which must be the logger the data control writes to for the
        // handler to see its record.
        Logger logger = Logger.getLogger(RetailADFBCDataControl.class.getName());
        logger.addHandler(handler);
        try {
            dataControl.setApplicationModule(null);
        } finally {
            logger.removeHandler(handler);
        }
        // Exactly one record, at WARNING, is expected.
        assertEquals(List.of("WARNING Data control is receiving NULL application module"), logged);
    }
}
