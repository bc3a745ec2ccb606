/*
 * Checks when SslEnabledWriter writes Logon/UseSSL. The unchanged case compares the file's exact
 * text.
 */
package obtator.belvalio;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;

public class SslEnabledWriterTest {

    @Rule
    public final TempSettingsDir settingsDir = new TempSettingsDir();

    /**
     * The SSL choice is written to Logon/UseSSL when it is absent or differs from the stored one; an
     * equal stored choice leaves the file as it is.
     */
    @Test
    public void choiceIsWrittenOnlyWhenItChanges() throws Exception {
        settingsDir.renew();
        Path file = Paths.get(SettingsStore.getDefaultFile());
        // The stored "TRUE" differs in case from what is written, and the leading comment is part
        // of the compared text. Equal bytes therefore show the file was not rewritten.
        String same = "; kept\n[Logon]\nUseSSL=TRUE\n";
        Files.write(file, same.getBytes(StandardCharsets.UTF_8));
        new SslEnabledWriter(true).run();
        assertEquals(same, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));

        new SslEnabledWriter(false).run();
        // A different choice is stored, written in lower case.
        assertEquals("false", new SettingsStore().getString("Logon", "UseSSL"));

        Files.write(file, "[Logon]\nLocale=en\n".getBytes(StandardCharsets.UTF_8));
        // A missing key is added beside the existing Locale entry.
        new SslEnabledWriter(true).run();
        SettingsStore store = new SettingsStore();
        assertEquals("true", store.getString("Logon", "UseSSL"));
        assertEquals("en", store.getString("Logon", "Locale"));
    }
}
