/*
 * Checks RegionManager's web URLs, its choice of region and its user scope. The load test points
 * the trader.settings.dir system property at a new temporary folder and restores the old value in
 * finally. A settings.ini written there midway is therefore seen only by the last manager. The
 * scope test calls only the static getUserScope on host and port pairs.
 */
package obtator.trader.common.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import obtator.jclient.context.IApplicationContext.UserScope;
import obtator.jclient.login.DefaultLoginSession;
import obtator.jconnection.ConnectionConfig;

public class RegionManagerTest {

    /** Web pages go to the region's web host, or to the configured webserver for a selectable region; one slash joins them. */
    @Test
    public void webUrlsFollowTheRegion() {
        RegionManager regions = new RegionManager();
        assertEquals("http://www.broker.example/help.html", regions.buildWebUrl("help.html"));
        assertEquals("http://www.broker.example/a", regions.buildWebUrl("/a"));
        // Key and value carry spaces, so putSetting must trim both; the value's trailing slash and
        // the path's missing leading slash still join with exactly one slash.
        regions.putSetting(" " + RegionManager.WEBSERVER_KEY + " ", " https://web.local/ ");
        assertEquals("https://web.local/help.html", regions.buildWebUrl("help.html"));
        // With INTERNAL the configured webserver is no longer used and the region's own web host
        // comes back.
        regions.setRegion(Region.INTERNAL);
        assertEquals("http://www.broker.example/help.html", regions.buildWebUrl("help.html"));
        // Only the first %WEBSERVER% is replaced, and an empty host leaves the text unchanged.
        assertEquals("h/a/%WEBSERVER%", RegionManager.replaceWebserver("%WEBSERVER%/a/%WEBSERVER%", "h"));
        assertEquals("%WEBSERVER%/a", RegionManager.replaceWebserver("%WEBSERVER%/a", ""));
    }

    /** The stored region wins; otherwise the login host picks it (any gw host of the region's domain), else Custom. */
    @Test
    public void regionIsLoadedFromSettingsOrHost() throws Exception {
        String old = System.getProperty("trader.settings.dir");
        File dir = Files.createTempDirectory("region").toFile();
        System.setProperty("trader.settings.dir", dir.getPath());
        try {
            RegionManager byHost = new RegionManager();
            // The host is matched after trimming and regardless of case; with no stored setting
            // the host alone decides.
            byHost.loadRegion(login(" GW7.Trading-EU.example "), null);
            assertEquals(Region.CH, byHost.getRegion());
            assertFalse(byHost.hasStoredRegion());
            RegionManager custom = new RegionManager();
            // A host of no known domain gives CUSTOM, and the second argument "xx" does not change
            // that.
            custom.loadRegion(login("server.local"), "xx");
            assertEquals(Region.CUSTOM, custom.getRegion());

            // Written only now, so the two managers above found no stored region.
            Files.write(new File(dir, "settings.ini").toPath(), "[Communication]\nRegion=hk\n".getBytes("UTF-8"));
            RegionManager stored = new RegionManager();
            // The stored hk wins over both the gw host and the "us" argument.
            stored.loadRegion(login("gw1.trading.example"), "us");
            assertEquals(Region.HK, stored.getRegion());
            assertTrue(stored.hasStoredRegion());
        } finally {
            if (old == null) {
                System.clearProperty("trader.settings.dir");
            } else {
                System.setProperty("trader.settings.dir", old);
            }
        }
    }

    /** The user scope is QA or internal only for the listed gateways on their ports. */
    @Test
    public void userScopeDependsOnHostAndPort() {
        assertEquals(UserScope.PUBLIC, RegionManager.getUserScope(null));
        // The host match ignores case; the port then picks QA (4040) or INTERNAL (4000), and any
        // other port or host stays PUBLIC.
        assertEquals(UserScope.QA, RegionManager.getUserScope(new ConnectionConfig("QA-Gateway1.example", 4040)));
        assertEquals(UserScope.INTERNAL, RegionManager.getUserScope(new ConnectionConfig("qa-gateway1.example", 4000)));
        assertEquals(UserScope.PUBLIC, RegionManager.getUserScope(new ConnectionConfig("qa-gateway1.example", 4001)));
        assertEquals(UserScope.PUBLIC, RegionManager.getUserScope(new ConnectionConfig("gateway2.example", 4000)));
    }

    /**
     * Every login uses port 4000 and the same demo credentials; only the host varies.
     */
    private static DefaultLoginSession login(String host) {
        return new DefaultLoginSession("demo", "demo", new ConnectionConfig(host, 4000));
    }
}
