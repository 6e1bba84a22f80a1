/*
 * Checks that entity keys marked for global uniqueness are filled from RAF_UNIQUE_ID_SEQ when rows
 * are created. It also checks that the unique-id helper keeps a data-source name that is already
 * set. The test makes its own database and table and advances the sequence once by hand. It then
 * creates two rows through the UniqueIdTestVO view object and checks the ids in memory. Finally it
 * commits and reads the rows back over plain JDBC. BaseEntityImpl.getAttributeDef is also checked
 * for a null result on an unknown name.
 */
package oracle.retail.apps.framework.bc.model.ext.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.jbo.Row;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.PropertyDefaultContext;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.Test;

class BaseEntityTest {

    /** Keys marked fnd:OA_GLOBALLY_UNIQUE take the next value of the unique-id sequence when the entity is created. */
    @Test
    void globallyUniqueKeysComeFromTheSequence() throws Exception {
        // The returned JDBC URL is reused below to reach the same database outside the module.
        String url = TestDatabase.create("uniqueid");
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            st.execute("CREATE TABLE UNIQUE_ID_TEST (ID NUMBER(20) PRIMARY KEY, NAME VARCHAR2(30))");
            // Uses up one sequence value, so the two rows below get 2 and 3 rather than the
            // sequence's first values.
            st.execute("SELECT RAF_UNIQUE_ID_SEQ.NEXTVAL FROM DUAL");
        }
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        try {
            // The static init chose the default data source; a name already set is kept.
            String dataSource = PropertyMetadata.ENV_ROWID_AM_DS_NAME.pName;
            assertEquals("java:comp/env/jdbc/RetailPlatformDBDS", PropertyDefaultContext.getInstance().getDirect(dataSource));
            // A different JNDI name is offered through the system property and the helper is
            // initialized again; the property is cleared at once so it cannot reach later tests.
            System.setProperty("uniqueIdJndiDS", "jdbc/Other");
            BaseApplicationModuleImpl.initADFUniqueIdHelperFramework();
            System.clearProperty("uniqueIdJndiDS");
            // The value is unchanged, so the second init did not replace the name set by the
            // first.
            assertEquals("java:comp/env/jdbc/RetailPlatformDBDS", PropertyDefaultContext.getInstance().getDirect(dataSource));

            ViewObjectImpl vo = (ViewObjectImpl) root.createViewObject("UniqueIds", "oracle.retail.apps.framework.bc.model.ext.base.UniqueIdTestVO");
            // The first row is created before the second, so it takes the lower id: 2, then 3.
            Row first = vo.createRow();
            Row second = vo.createRow();
            vo.insertRow(first);
            vo.insertRow(second);
            assertEquals(2L, first.getAttribute("Id"));
            assertEquals(3L, second.getAttribute("Id"));
            // Only the key is filled; other attributes get no value.
            assertNull(first.getAttribute("Name"));
            // Index 0 is the first entity usage behind the view row.
            BaseEntityImpl entity = (BaseEntityImpl) ((ViewRowImpl) first).getEntity(0);
            assertEquals("Id", entity.getAttributeDef("Id").getName());
            // An unknown attribute name yields null rather than an exception.
            assertNull(entity.getAttributeDef("NoSuchAttribute"));
            root.getDBTransaction().commit();
            try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement();
                 ResultSet rs = st.executeQuery("SELECT LISTAGG(ID, ',') WITHIN GROUP (ORDER BY ID) FROM UNIQUE_ID_TEST")) {
                rs.next();
                assertEquals("2,3", rs.getString(1));
            }
        } finally {
            // Runs even when an assertion fails, so the root module is always released.
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
