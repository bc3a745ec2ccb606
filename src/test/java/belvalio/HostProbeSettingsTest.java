/*
 * Checks that HostProbeSettings keeps probed hosts and their time stamp through updateProbedHosts
 * and reads them back as end points with parseSavedEndPoints.
 */
package belvalio;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import obtator.jconnection.ConnectionConfig;

public class HostProbeSettingsTest {

    /** Backup-site monitor: probed hosts are kept as host:port and read back as end points; an unreadable one is dropped. */
    @Test
    public void probedHostsAreSavedAndReadBack() {
        HostProbeSettings settings = new HostProbeSettings();
        // Before any update nothing is saved, so parsing yields an empty list.
        settings.parseSavedEndPoints();
        assertEquals(0, settings.getEndPoints().size());

        // The entry with an empty host is dropped on reading, so two of the three come back in
        // their given order, and 1234 is stored as the time stamp.
        settings.updateProbedHosts(1234L, Arrays.asList(new ConnectionConfig("backup.local", 4001),
                new ConnectionConfig("", 4000), new ConnectionConfig("localhost", 4002)));
        // getEndPoints reflects the saved text only after parseSavedEndPoints runs again.
        settings.parseSavedEndPoints();
        assertEquals(Arrays.asList(new ConnectionConfig("backup.local", 4001), new ConnectionConfig("localhost", 4002)),
                settings.getEndPoints());
        assertEquals(1234L, settings.getProbedHostsTimeStamp());
    }
}
