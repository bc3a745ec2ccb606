/*
 * Checks ServerConnection's static helpers. create copies a server config and applies the SSL
 * choice from the settings file. findPortPair and isPortPairPort look up ports in known pairs. The
 * settings directory rule gives the test its own settings file.
 */
package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;

import obtator.belvalio.SettingsStore;
import obtator.belvalio.TempSettingsDir;

public class ServerConnectionTest {

    @Rule
    public final TempSettingsDir settingsDir = new TempSettingsDir();

    /** The server to connect to is a copy carrying the SSL choice stored in Logon/UseSSL, when one is stored. */
    @Test
    public void configTakesTheStoredSslChoice() throws Exception {
        // Fresh, empty settings, so no UseSSL is stored and create keeps the plain server.
        settingsDir.renew();
        ConnectionConfig server = new ConnectionConfig("127.0.0.1", 4000, false);
        ConnectionConfig plain = ServerConnection.create(server);
        assertFalse(plain.isSsl());

        // Writes a Logon section to the default settings file, which create reads.
        Files.write(Paths.get(SettingsStore.getDefaultFile()), "[Logon]\nUseSSL=true\n".getBytes(StandardCharsets.UTF_8));
        ConnectionConfig secure = ServerConnection.create(server);
        assertTrue(secure.isSsl());
        assertEquals(4000, secure.getPort());
        // The input is left unchanged, so create returned a separate copy.
        assertFalse(server.isSsl());
    }

    /**
     * SSL on or off for the session: a port is looked up in the half of the pair the flag names, and only
     * the SSL half of a known pair counts as an SSL port.
     */
    @Test
    public void portPairsAreFoundByTheNamedHalf() {
        PortPair second = ServerConnection.findPortPair(4041, true);
        assertEquals(4040, second.getPort());
        assertEquals(4041, second.getSslPort());
        assertEquals(4081, ServerConnection.findPortPair(4080, false).getSslPort());
        // 4041 is only the SSL half of its pair, so a plain lookup of it finds nothing. 7000 is in
        // no pair at all.
        assertNull(ServerConnection.findPortPair(4041, false));
        assertNull(ServerConnection.findPortPair(7000, false));

        assertTrue(ServerConnection.isPortPairPort(4001));
        assertFalse(ServerConnection.isPortPairPort(4000));
        assertFalse(ServerConnection.isPortPairPort(7001));
    }
}
