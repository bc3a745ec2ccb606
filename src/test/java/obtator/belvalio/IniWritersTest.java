/*
 * Tests the ini writers on real files in a temporary folder, reading the results back through
 * SettingsStore. ProxySettingsWriter merges its keys into the Communication section. LocaleWriter
 * writes nothing under SettingsHolder.dryRun, and nothing to a file that does not exist.
 */
package obtator.belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class IniWritersTest {

    /**
     * A new folder for each test instance, as JUnit makes one instance per test method.
     */
    private final File dir = newDir();

    /**
     * Wraps the checked IOException so the call can sit in a field initializer.
     */
    private static File newDir() {
        try {
            return Files.createTempDirectory("ini").toFile();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void reset() {
        // dryRun is static, so it is reset after every test; otherwise a failed test would leave
        // later tests in dry run.
        SettingsHolder.dryRun = false;
    }

    /** A writer keeps the file's other settings and stores its own; a value equal to its default is left out. */
    @Test
    public void writerStoresItsSectionAndKeepsTheRest() throws Exception {
        File file = new File(dir, "settings.ini");
        Files.write(file.toPath(), "[Communication]\nHost=127.0.0.1\nPort=4000\n".getBytes("UTF-8"));
        // Host, port and flag land in HttpProxyHost, HttpProxyPort and NoInternet as asserted
        // below; the 0 port is not stored.
        new ProxySettingsWriter(file.getPath(), "proxy.local", 0, true).run();

        SettingsStore store = new SettingsStore();
        store.load(file.getPath());
        assertEquals("127.0.0.1", store.getString("Communication", "Host"));
        assertEquals(4000, store.getInt("Communication", "Port", 0));
        assertEquals("proxy.local", store.getString("Communication", "HttpProxyHost"));
        // A key that was not written reads back as null.
        assertNull(store.getString("Communication", "HttpProxyPort"));
        // The default of false shows that the true came from the file.
        assertEquals(true, store.getBoolean("Communication", "NoInternet", false));
    }

    /** Nothing is written in dry run, nor when the file does not load. */
    @Test
    public void dryRunAndMissingFileWriteNothing() throws Exception {
        File file = new File(dir, "settings.ini");
        Files.write(file.toPath(), "[Logon]\nLocale=en\n".getBytes("UTF-8"));
        SettingsHolder.dryRun = true;
        // With dryRun set, the run leaves the stored locale at "en".
        new LocaleWriter(file.getPath(), "de").run();
        SettingsStore store = new SettingsStore();
        store.load(file.getPath());
        assertEquals("en", store.getString("Logon", "Locale"));

        SettingsHolder.dryRun = false;
        File missing = new File(dir, "none.ini");
        new LocaleWriter(missing.getPath(), "de").run();
        // The writer does not create a file that was missing.
        assertFalse(missing.exists());
    }
}
