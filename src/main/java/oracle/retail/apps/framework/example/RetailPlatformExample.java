/*
 * Runs a console demo against the platform modules. It loads the schema script into the database
 * named by raf.db.url, opens the root application module and reaches the UI shell and lookups
 * modules through it. The calls run in order: a ping, then a favorite is added and read back for
 * the same application and user, then a lookup count. The JDBC connection stays open for the whole
 * run.
 */
package oracle.retail.apps.framework.example;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import oracle.jbo.client.Configuration;
import oracle.jdbc.OracleDriver;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule.common.LookupsUiAM;
import oracle.retail.apps.framework.uishell.publicmodel.applicationmodule.common.RetailUiShellAM;
import oracle.retail.apps.framework.uishell.publicmodel.common.FavoriteItem;

/**
 * Does the host's part: creates the H2 database from the schema on the {@code raf.db.url} setting,
 * creates the root application module, calls the UI shell's ping and favorites and the lookups'
 * value count, prints the results.
 */
public final class RetailPlatformExample {

    /**
     * Full definition name of the root application module, handed to Configuration below.
     */
    private static final String ROOT_AM =
        "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM";

    private RetailPlatformExample() {
    }

    /**
     * Runs the example; it takes no arguments.
     */
    public static void main(String[] args) throws Exception {
        String url = System.getProperty("raf.db.url", OracleDriver.DEFAULT_URL);
        try (Connection connection = DriverManager.getConnection(url);
             Statement statement = connection.createStatement()) {
            // H2's RUNSCRIPT loads the schema from the classpath before any module queries run.
            statement.execute("RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/schema.sql'");
            RetailPlatformRootAMImpl root =
                (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(ROOT_AM, null);
            try {
                RetailUiShellAM shell = (RetailUiShellAM) root.getRetailUiShellAM();
                System.out.println("ping: " + shell.ping());
                FavoriteItem favorite = new FavoriteItem();
                // The id comes from the shell itself before the favorite is added.
                favorite.setFavItemId(shell.getNextFavItemId());
                favorite.setApplicationCode("RAF");
                favorite.setUserId("demo");
                favorite.setRefItemId("home");
                favorite.setSequenceNumber(1);
                shell.addFavorite(favorite);
                // This uses the same application code and user as the favorite just added, so the
                // list includes it, e.g. ref home, seq 1.
                for (FavoriteItem item : shell.fetchFavorites("RAF", "demo")) {
                    System.out.println("favorite: id=" + item.getFavItemId() + " ref=" + item.getRefItemId()
                                       + " seq=" + item.getSequenceNumber());
                }
                // The lookups module is found by instance name rather than through a typed
                // accessor like the shell.
                LookupsUiAM lookups = (LookupsUiAM) root.findApplicationModule("LookupsUiAM");
                System.out.println("lookup values of type COLOR: " + lookups.lookupValueCount("COLOR"));
            } finally {
                // This runs even when a call above throws; true asks to remove the module rather
                // than keep it for reuse.
                Configuration.releaseRootApplicationModule(root, true);
            }
        }
    }
}
