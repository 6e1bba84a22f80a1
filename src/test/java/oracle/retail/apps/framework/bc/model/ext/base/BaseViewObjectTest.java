/*
 * Tests two behaviours of BaseViewObjectImpl on the installed-apps view object of the app-switcher
 * module: how view criteria are compared, and FINE-level logging of each query with its bind
 * values. Before each test, a new database gets one installed-app row and a root module is created
 * with the RetailPlatformRootAMLocal configuration. An in-memory handler is also attached to the
 * BaseViewObjectImpl logger at that point. After each test the logger's level and handler are
 * undone and the module is released. The messages list collects the text of each record logged in
 * between, in order.
 */
package oracle.retail.apps.framework.bc.model.ext.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.jbo.RowIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule.AppSwitcherModuleAMImpl;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseViewObjectTest {
    /**
     * This logger is named after BaseViewObjectImpl, which is the logger the query-logging test
     * expects the view object to write to.
     */
    private final Logger logger = Logger.getLogger(BaseViewObjectImpl.class.getName());
    private final List<String> messages = new ArrayList<String>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            // Only the message text is kept, so assertions compare the raw text without level or
            // parameters.
            messages.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    /**
     * Incremented before each create, so each test gets its own database name: baseviewobject1,
     * baseviewobject2, and so on.
     */
    private static int databases;
    private RetailPlatformRootAMImpl root;
    private AppSwitcherModuleAMImpl am;

    @BeforeEach
    void start() throws Exception {
        String url = TestDatabase.create("baseviewobject" + ++databases);
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            // The application name is stored in mixed case, so the criteria test can show that an
            // upper-case search value matches it.
            st.execute("INSERT INTO RAF_INSTALLED_APPS VALUES ('RMS', 'Merchandising', 'http://rms', 'Y')");
        }
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        am = (AppSwitcherModuleAMImpl) root.getAppSwitcherModuleAM();
        logger.addHandler(handler);
        // FINE lets the query log records reach the handler; without it the messages list stays
        // empty.
        logger.setLevel(Level.FINE);
    }

    @AfterEach
    void end() {
        // A null level makes the logger inherit its parent's level again, undoing the change for
        // other tests.
        logger.setLevel(null);
        logger.removeHandler(handler);
        Configuration.releaseRootApplicationModule(root, true);
    }

    @Test
    void unnamedCriteriaCompareUpperCased() {
        BaseViewObjectImpl vo = am.getRafInstalledApps1();
        // A null name makes this an unnamed criteria.
        ViewCriteria unnamed = new ViewCriteria(vo, null, null);
        unnamed.getItems().add(new ViewCriteriaItem(unnamed, vo.findAttributeDef("ApplicationName"), "=", "MERCHANDISING"));
        RowIterator rows = vo.findByViewCriteria(unnamed, -1, 0);
        // The search switched the unnamed criteria to upper-cased columns, which is why
        // "MERCHANDISING" finds "Merchandising".
        assertTrue(unnamed.isUpperColumns());
        assertEquals("http://rms", rows.next().getAttribute("Url"));
        // A named criteria is left as it is, so the same upper-case value finds no row.
        ViewCriteria named = new ViewCriteria(vo, "ByName", null);
        named.getItems().add(new ViewCriteriaItem(named, vo.findAttributeDef("ApplicationName"), "=", "MERCHANDISING"));
        assertFalse(vo.findByViewCriteria(named, -1, 0).hasNext());
    }

    @Test
    void queryAndBindsLoggedAtFine() throws Exception {
        am.getSystemInstalledAppsUrl("RMS");
        // Exactly one record is logged for this call.
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).startsWith("SELECT * FROM (SELECT APPLICATION_ID"), messages.get(0));
        // The SQL is followed by each bind value in brackets, in bind order: application id RMS,
        // then system flag Y.
        assertTrue(messages.get(0).endsWith("(APPLICATION_ID = :bvApplicationId AND IS_SYSTEM_ENTRY = :bvIsSystemEntry) ORDER BY APPLICATION_ID [RMS][Y]"),
                   messages.get(0));
        BaseViewObjectImpl vo = am.getRafInstalledApps1();
        try (PreparedStatement ps = root.getDBTransaction().createPreparedStatement("SELECT ?, ? FROM DUAL", 1)) {
            // Array values are logged as their elements joined by commas inside the brackets:
            // byte[]{1,2} gives [[1,2]] and String[]{"a"} gives [[a]].
            vo.bindParametersForCollection(null, new Object[] { new byte[] { 1, 2 }, new String[] { "a" } }, ps);
        }
        assertTrue(messages.get(1).endsWith(" [[1,2]][[a]]"), messages.get(1));
    }
}
