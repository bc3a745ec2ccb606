/*
 * Tests SslSupportUpdater, which keeps Logon/SupportsSSL as a semicolon-separated list of peer
 * records. Each record is host:port, then a flag, a date field and another flag. The update helper
 * runs the updater for localhost:4000 and returns the whole file text for exact comparison. The
 * date written is PeriodPresets.current(), so the expected texts build it at run time.
 */
package obtator.belvalio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

import obtator.jconnection.ConnectionConfig;
import obtator.jutils.PeriodPresets;

public class SslSupportUpdaterTest {

    @Rule
    public final TempSettingsDir settingsDir = new TempSettingsDir();

    /** Runs the updater for this-machine:4000 (SSL offered and used) on a settings file holding the given text. */
    private String update(String ini) throws Exception {
        // Each call gets a fresh folder, so the updates do not see one another.
        settingsDir.renew();
        File file = new File(SettingsStore.getDefaultFile());
        Files.write(file.toPath(), ini.getBytes(StandardCharsets.UTF_8));
        ConnectionConfig peer = new ConnectionConfig("localhost", 4000);
        // Both set true, so this peer's record is written as true, the current date, and true.
        peer.setSslAvailable(true);
        peer.setSslUsed(true);
        new SslSupportUpdater(peer).run();
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Logon/SupportsSSL gets this peer's record rewritten in place (or appended), other peers' records kept in order. */
    @Test
    public void peerRecordIsReplacedOrAppended() throws Exception {
        String today = PeriodPresets.current();
        String out = update("[Logon]\nSupportsSSL=backup.local:4001,false,20200101,false;localhost:4000,false,20200101,false;other.local:1,true,20200101,true\n");
        // Only the localhost:4000 record changes, and it stays in its place. "\r" is stripped so
        // the comparison holds for any line ending, and the final blank line comes with the
        // rewrite.
        assertEquals("[Logon]\nSupportsSSL=backup.local:4001,false,20200101,false;localhost:4000,true," + today
                + ",true;other.local:1,true,20200101,true\n\n", out.replace("\r", ""));

        out = update("[Logon]\nSupportsSSL=backup.local:4001,false,20200101,false\n");
        assertEquals("[Logon]\nSupportsSSL=backup.local:4001,false,20200101,false;localhost:4000,true," + today + ",true\n\n",
                out.replace("\r", ""));
    }

    /** A record whose key only begins with this peer's key (localhost:40001) is another peer's: kept, and this peer's appended. */
    @Test
    public void otherPeerWithLongerKeyIsKept() throws Exception {
        // Records match on the whole key, so localhost:40001 does not count as localhost:4000.
        String out = update("[Logon]\nSupportsSSL=localhost:40001,false,20200101,false\n");
        assertEquals("[Logon]\nSupportsSSL=localhost:40001,false,20200101,false;localhost:4000,true," + PeriodPresets.current()
                + ",true\n\n", out.replace("\r", ""));
    }

    /** A record that is current, or too short to read, leaves the file untouched (the comment survives). */
    @Test
    public void currentOrMalformedRecordIsNotSaved() throws Exception {
        String current = "; kept\n[Logon]\nSupportsSSL=localhost:4000,true," + PeriodPresets.current() + ",true\n";
        // Comparing the whole text, comment included, shows that no save took place.
        assertEquals(current, update(current));
        String malformed = "; kept\n[Logon]\nSupportsSSL=localhost:4000,true\n";
        // This record has only two fields, too few to read.
        assertEquals(malformed, update(malformed));
    }
}
