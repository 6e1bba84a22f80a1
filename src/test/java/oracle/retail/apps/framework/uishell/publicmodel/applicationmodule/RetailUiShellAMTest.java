/*
 * Tests the UI-shell module reached through the platform root module: ping, the notification
 * count, the favorite-id sequence, and adding, fetching, updating, deleting, capping and replacing
 * favorites. The database and modules are created once and released at the end. Tests share them,
 * so each test uses its own application code or user to keep its rows apart.
 */
package oracle.retail.apps.framework.uishell.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.uishell.publicmodel.applicationmodule.common.RetailUiShellAM;
import oracle.retail.apps.framework.uishell.publicmodel.common.FavoriteItem;
import oracle.retail.apps.framework.uishell.publicmodel.common.RetailUiShellRuntimeException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RetailUiShellAMTest {

    /**
     * The root module owns the shell module, and releasing the root ends both.
     */
    static RetailPlatformRootAMImpl root;
    static RetailUiShellAM shell;

    @BeforeAll
    static void setUp() throws Exception {
        TestDatabase.create("uishell");
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        shell = (RetailUiShellAM) root.getRetailUiShellAM();
    }

    @AfterAll
    static void tearDown() {
        Configuration.releaseRootApplicationModule(root, true);
    }

    /**
     * The item has no favorite id; callers take one from getNextFavItemId before adding it.
     */
    static FavoriteItem item(String app, String user, String ref, Integer seq) {
        FavoriteItem f = new FavoriteItem();
        f.setApplicationCode(app);
        f.setUserId(user);
        f.setRefItemId(ref);
        f.setSequenceNumber(seq);
        return f;
    }

    /**
     * Formats each favorite as "ref:sequence" in the order fetchFavorites returns them, so the
     * assertions also check the ordering.
     */
    static List<String> refs(String app, String user) {
        List<String> refs = new ArrayList<String>();
        for (FavoriteItem f : shell.fetchFavorites(app, user)) {
            refs.add(f.getRefItemId() + ":" + f.getSequenceNumber());
        }
        return refs;
    }

    @Test
    void pingCountAndIds() {
        assertEquals(Boolean.TRUE, shell.ping());
        assertTrue(shell.getNotificationCount() >= 0);
        // Each call takes the next id, one more than the last.
        long first = shell.getNextFavItemId();
        assertEquals(first + 1, shell.getNextFavItemId().longValue());
    }

    @Test
    void addFetchUpdateDelete() {
        FavoriteItem b = item("APP", "ann", "b", 2);
        FavoriteItem a = item("APP", "ann", "a", 1);
        // b is added before a, together with rows for another user and another application, to
        // show that fetch filters by both and sorts by sequence number.
        for (FavoriteItem f : Arrays.asList(b, a, item("APP", "bob", "x", 1), item("OTHER", "ann", "y", 1))) {
            f.setFavItemId(shell.getNextFavItemId());
            shell.addFavorite(f);
        }
        assertEquals(Arrays.asList("a:1", "b:2"), refs("APP", "ann"));
        // A null user matches no rows, rather than matching every user.
        assertTrue(shell.fetchFavorites("APP", null).isEmpty());

        // Changing a's sequence number to 3 moves it after b (2).
        a.setSequenceNumber(3);
        shell.updateFavorites(Arrays.asList(a));
        assertEquals(Arrays.asList("b:2", "a:3"), refs("APP", "ann"));

        shell.deleteFavorite(b);
        assertEquals(Arrays.asList("a:3"), refs("APP", "ann"));
    }

    @Test
    void fetchCapFromSetting() throws Exception {
        for (String ref : Arrays.asList("1", "2", "3")) {
            FavoriteItem f = item("CAP", "cap", ref, Integer.valueOf(ref));
            f.setFavItemId(shell.getNextFavItemId());
            shell.addFavorite(f);
        }
        // The system property RetailAppsModel.properties names the settings file holding the cap.
        Path file = Files.createTempFile("RetailAppsModel", ".properties");
        Files.write(file, Arrays.asList("uishell.favorites.max=3"));
        System.setProperty("RetailAppsModel.properties", file.toString());
        try {
            // Rewriting the file between fetches changes the outcome, so the cap is read again on
            // each fetch. Three rows pass a cap of 3, and a cap of 2 throws instead of cutting the
            // list.
            assertEquals(3, shell.fetchFavorites("CAP", "cap").size());
            Files.write(file, Arrays.asList("uishell.favorites.max=2"));
            assertThrows(RetailUiShellRuntimeException.class, () -> shell.fetchFavorites("CAP", "cap"));
        } finally {
            System.clearProperty("RetailAppsModel.properties");
        }
    }

    @Test
    void replaceFavoritesInInterfaceOrder() {
        // Interface order: list, applicationCode, userId.
        shell.replaceFavorites(new ArrayList<FavoriteItem>(Arrays.asList(item("REP", null, "p", null),
                                                                         item("REP", null, "q", null))), "REP", "rita");
        assertEquals(Arrays.asList("p:1", "q:2"), refs("REP", "rita"));

        // An item whose application code differs from the one passed in is rejected with the key
        // APPLICATION_CODE_MISMATCH.
        RetailUiShellRuntimeException e = assertThrows(RetailUiShellRuntimeException.class,
            () -> shell.replaceFavorites(Arrays.asList(item("OTHER", null, "p", null)), "REP", "rita"));
        assertEquals("APPLICATION_CODE_MISMATCH", e.getMessage());
        // An empty reference id is rejected with MISSING_FIELDS.
        e = assertThrows(RetailUiShellRuntimeException.class,
            () -> shell.replaceFavorites(Arrays.asList(item("REP", null, "", null)), "REP", "rita"));
        assertEquals("MISSING_FIELDS", e.getMessage());

        // A failing insert (reference longer than the column) rolls back the delete too.
        String tooLong = new String(new char[501]).replace('\0', 'z');
        assertThrows(RetailUiShellRuntimeException.class,
            () -> shell.replaceFavorites(Arrays.asList(item("REP", null, "r", null), item("REP", null, tooLong, null)),
                                         "REP", "rita"));
        // Still p:1 and q:2, so the delete and the valid insert of r were both undone.
        assertEquals(Arrays.asList("p:1", "q:2"), refs("REP", "rita"));
    }
}
