package oracle.retail.apps.framework.bc.model.bindings.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Locale;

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
        Locale before = ADFContext.getCurrent().getLocale();
        try {
            ADFContext.getCurrent().setLocale(Locale.GERMANY);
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
}
