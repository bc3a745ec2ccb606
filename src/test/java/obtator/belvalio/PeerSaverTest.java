/*
 * Checks that PeerSaver writes the connection's host and port as Communication/Peer into the
 * default settings file, leaving other sections as they are.
 */
package obtator.belvalio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

import obtator.jconnection.ConnectionConfig;

public class PeerSaverTest {

    @Rule
    public final TempSettingsDir settingsDir = new TempSettingsDir();

    /** The server in use is saved as Communication/Peer host:port, an SSL port as its plain partner; other settings stay. */
    @Test
    public void peerIsSavedWithItsPlainPort() throws Exception {
        // renew gives an empty settings folder, so getDefaultFile resolves into it.
        settingsDir.renew();
        File file = new File(SettingsStore.getDefaultFile());
        Files.write(file.toPath(), "[Logon]\nLocale=en\n".getBytes(StandardCharsets.UTF_8));

        // The SSL port 4041 is saved as 4040, while the plain port 4100 below is saved unchanged.
        new PeerSaver(new ConnectionConfig("backup.local", 4041)).run();
        // A store built without load reads the default file, which these assertions rely on.
        SettingsStore store = new SettingsStore();
        assertEquals("backup.local:4040", store.getString("Communication", "Peer"));
        assertEquals("en", store.getString("Logon", "Locale"));

        new PeerSaver(new ConnectionConfig("localhost", 4100)).run();
        assertEquals("localhost:4100", new SettingsStore().getString("Communication", "Peer"));
    }
}
