/*
 * Tests that RetailViewObjectImpl gives date and timestamp criteria items format hints from the
 * root module's session country and language. The same hints come back on repeat calls and from a
 * view object built with the name and definition constructor. For other attribute types
 * RetailAppsViewCriteriaAttributeHintsImpl logs a misuse message.
 */
package oracle.retail.apps.framework.bc.model.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.jbo.AttributeHints;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.AsyncTaskAMImpl;
import oracle.retail.apps.framework.bc.model.ext.custom.RetailAppsViewCriteriaAttributeHintsImpl;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.Test;

class RetailViewObjectTest {

    @Test
    void dateAndTimestampItemsGetTheSessionPatterns() throws Exception {
        TestDatabase.create("retailviewobject");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        try {
            // Country DE with language de yields the date pattern "dd.MM.yy" asserted below.
            root.setCountry("DE");
            root.setLanguage("de");
            RetailViewObjectImpl vo = ((AsyncTaskAMImpl) root.getAsyncTaskAM()).getTimeStampInQueryPannelVO();
            // A bare criteria on the view object, only a parent for the two items.
            ViewCriteria vc = new ViewCriteria(vo, null, null);
            // "Today" is the date attribute and "TimeStamp" the timestamp one, so each pattern can
            // be checked separately.
            ViewCriteriaItem date = new ViewCriteriaItem(vc, vo.findAttributeDef("Today"), "=", null);
            ViewCriteriaItem time = new ViewCriteriaItem(vc, vo.findAttributeDef("TimeStamp"), "=", null);
            AttributeHints dateHints = vo.getCriteriaItemAttributeHints(date);
            assertEquals("dd.MM.yy", dateHints.getHint(null, "FMT_FORMAT"));
            // The timestamp item gets the root module's date-time pattern.
            assertEquals(root.getDateTimePattern(), vo.getCriteriaItemAttributeHints(time).getHint(null, "FMT_FORMAT"));
            assertEquals("oracle.jbo.format.DefaultDateFormatter", dateHints.getHint(null, "FMT_FORMATTER"));
            // The same hints object comes back for the same item, so hints are kept per item, not
            // rebuilt.
            assertSame(dateHints, vo.getCriteriaItemAttributeHints(date));
            // A view object made with the (name, definition) constructor gives the same hints.
            RetailViewObjectImpl named = new RetailViewObjectImpl("Named", vo.getViewDef());
            assertEquals("dd.MM.yy", named.getCriteriaItemAttributeHints(date).getHint(null, "FMT_FORMAT"));
            // Other types keep the item's hint; the misuse is logged.
            List<String> logged = new ArrayList<String>();
            Handler handler = new Handler() {
                public void publish(LogRecord record) {
                    logged.add(record.getMessage());
                }

                public void flush() {
                }

                public void close() {
                }
            };
            Logger logger = Logger.getLogger(RetailAppsViewCriteriaAttributeHintsImpl.class.getName());
            logger.addHandler(handler);
            try {
                // AsyncTaskId is a Long attribute, a type these hints do not handle.
                ViewCriteriaItem text = new ViewCriteriaItem(vc, ((AsyncTaskAMImpl) root.getAsyncTaskAM()).getAsyncTaskPVO()
                    .findAttributeDef("AsyncTaskId"), "=", null);
                // getHint on the Long item logs one message.
                new RetailAppsViewCriteriaAttributeHintsImpl(text).getHint(null, "FMT_FORMAT");
            } finally {
                logger.removeHandler(handler);
            }
            // Exactly one message is logged, naming the Long type.
            assertEquals(List.of("getHint() not supported for class java.lang.Long data types. Please make sure that the "
                                 + "RetailAppsViewCriteriaAttributeHintsImpl properly used for the application."), logged);
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
