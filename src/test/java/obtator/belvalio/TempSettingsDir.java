/*
 * A JUnit rule that saves trader.settings.dir before each test and afterwards restores it, or
 * clears it when it was unset. Tests call renew to point the property at a new temporary folder
 * before touching SettingsStore's default file.
 */
package obtator.belvalio;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/** Points a test's settings directory (trader.settings.dir) at fresh temporary folders and gives the old one back after it. */
public class TempSettingsDir extends ExternalResource {

    private static final String KEY = "trader.settings.dir";

    /**
     * Null when the property was unset, in which case after clears it.
     */
    private String oldDir;

    @Override
    protected void before() {
        oldDir = System.getProperty(KEY);
    }

    @Override
    protected void after() {
        if (oldDir == null) {
            System.clearProperty(KEY);
        } else {
            System.setProperty(KEY, oldDir);
        }
    }

    /** Makes a new empty folder the settings directory. */
    public void renew() throws IOException {
        // Each call makes another folder, so a test can start over several times.
        System.setProperty(KEY, Files.createTempDirectory("settings").toString());
    }
}
