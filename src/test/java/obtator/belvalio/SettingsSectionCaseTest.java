/*
 * Checks that ServerConnection.readPingInterval finds the ping key in a file whose section is
 * written "[Communication]". devBuild is set to true for the read.
 */
package obtator.belvalio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

import obtator.jconnection.ServerConnection;

public class SettingsSectionCaseTest {

    @Rule
    public final TempSettingsDir settingsDir = new TempSettingsDir();

    /**
     * The writers of this package write the [Communication] section, and
     * ServerConnection.readPingInterval reads the ping of a development build from
     * "communication"; in the one ini file both name the same section.
     */
    @Test
    public void pingIntervalIsReadFromTheCommunicationSection() throws Exception {
        settingsDir.renew();
        // The earlier devBuild value is kept and restored in finally, so later tests see the
        // property as before.
        String old = System.getProperty("devBuild");
        System.setProperty("devBuild", "true");
        try {
            // Written after renew, so the file lands in the new folder that readPingInterval
            // reads.
            Files.write(new File(SettingsStore.getDefaultFile()).toPath(),
                    "[Communication]\nHost=127.0.0.1\nping=250\n".getBytes("UTF-8"));
            assertEquals(250, ServerConnection.readPingInterval());
        } finally {
            if (old == null) {
                System.clearProperty("devBuild");
            } else {
                System.setProperty("devBuild", old);
            }
        }
    }
}
