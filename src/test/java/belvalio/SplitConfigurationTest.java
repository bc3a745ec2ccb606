/*
 * Checks that SplitConfiguration copies a SplitPane's divider locations out with
 * captureFromSplitPane and back with applyToSplitPane, and that an empty configuration leaves the
 * pane's default divider in place.
 */
package belvalio;

import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.junit.Test;

import veldaren.SplitPane;

public class SplitConfigurationTest {

    private static SplitPane pane() {
        // Each call builds a fresh horizontal pane with two empty panels, so nothing carries over
        // from the saved pane to the restored one.
        return new SplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel());
    }

    /** Window layout: a saved divider is restored with its last location; without one the pane's default applies. */
    @Test
    public void dividerIsRestoredOrDefaulted() {
        SplitPane saved = pane();
        saved.setDividerLocation(120);
        saved.setLastDividerLocation(80);
        SplitConfiguration config = new SplitConfiguration();
        config.captureFromSplitPane(saved);

        SplitPane restored = pane();
        config.applyToSplitPane(restored);
        assertEquals(120, restored.getDividerLocation());
        assertEquals(80, restored.getLastDividerLocation());

        SplitPane fresh = pane();
        fresh.setDefaultDividerLocation(60);
        // A configuration that captured nothing leaves the default of 60 set on the pane.
        new SplitConfiguration().applyToSplitPane(fresh);
        assertEquals(60, fresh.getDividerLocation());
    }
}
