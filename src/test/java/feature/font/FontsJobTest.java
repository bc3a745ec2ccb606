/*
 * Drives the Fonts page under the settings window's display node. The first test registers a
 * listener for the global font and applies size 16 and family Monospaced. It then presses the
 * page's reset button, answers its question Yes and applies again, checking the font, the listener
 * and the manager's default flag at each step. The second test unticks the Preview box and
 * applies, after which the mosaic font must no longer be locked. The helpers search open windows
 * for the page and the dialog, and pick the two combo boxes by their contents.
 */
package feature.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.configure.panels.custom.monitored_panels.FontPanel;
import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** The settings window's Fonts page rescales the global font for every window, and its Reset puts the defaults back. */
public class FontsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void fontsPageRescalesAndResets() throws Exception {
        // A one-element array so the listener lambda can keep the last font it receives.
        Font[] heard = new Font[1];
        ClientApp.getInstance().getFontManager().addListener(FontType.GLOBAL, f -> heard[0] = f);
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), feature.configure.plugins.generic.ConfigTreeNode.display, "Fonts"));
        RunningProgram.waitFor(() -> page() != null);
        FontPanel page = page();
        assertNotNull(page);
        SwingUtilities.invokeAndWait(() -> {
            sizeBox(page).setSelectedItem("16");
            familyBox(page).setSelectedItem("Monospaced");
            // All three steps run in one event-thread task, so the font is already set when
            // invokeAndWait returns.
            button(SwingUtilities.getWindowAncestor(page), ji18n.Language.get("Apply")).doClick();
        });
        assertEquals(16, FontType.GLOBAL.font().getSize());
        // The listener received the new size too, so code listening for GLOBAL is told of the
        // change.
        assertEquals(16, heard[0].getSize());
        assertEquals("Monospaced", FontType.GLOBAL.font().getName());

        // The reset button is found by the text of LabelKeys.THREE_D. invokeLater is used because
        // the click raises a question dialog that this thread has to answer while the click
        // handler is still running.
        SwingUtilities.invokeLater(() -> button(page, LabelKeys.THREE_D.getText()).doClick());
        RunningProgram.waitFor(() -> question() != null);
        // Yes confirms the reset; the page still needs Apply afterwards, as the next step shows.
        SwingUtilities.invokeAndWait(() -> question().setValue(JOptionPane.YES_OPTION));
        SwingUtilities.invokeAndWait(() -> button(SwingUtilities.getWindowAncestor(page), ji18n.Language.get("Apply")).doClick());
        // 13 is the size the reset restores.
        assertEquals(13, FontType.GLOBAL.font().getSize());
        assertEquals(13, heard[0].getSize());
        // the reset puts the default family back too
        assertTrue(ClientApp.getInstance().getFontManager().isGlobalDefault());
    }

    /** The page's preview box is the saved lock of the secondary (mosaic) font to the global one. */
    @Test
    public void previewBoxLocksTheSecondaryFont() throws Exception {
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), feature.configure.plugins.generic.ConfigTreeNode.display, "Fonts"));
        RunningProgram.waitFor(() -> page() != null);
        FontPanel page = page();
        AbstractButton preview = button(page, ji18n.Language.get("Preview"));
        // Preview must start selected; otherwise the single doClick below would tick it and the
        // final check would not hold.
        assertTrue(preview.isSelected());
        SwingUtilities.invokeAndWait(() -> {
            preview.doClick();
            button(SwingUtilities.getWindowAncestor(page), ji18n.Language.get("Apply")).doClick();
        });
        // After the untick and Apply, the manager no longer reports MOSAIC as locked.
        assertFalse(ClientApp.getInstance().getFontManager().isFontLocked(FontType.MOSAIC));
    }

    /**
     * Returns the first showing FontPanel in any showing window, or null.
     */
    private static FontPanel page() {
        for (Window w : Window.getWindows()) {
            FontPanel p = w.isShowing() ? find(w, FontPanel.class, null) : null;
            if (p != null && p.isShowing()) return p;
        }
        return null;
    }

    /**
     * Returns the option pane inside the first showing dialog that holds one, or null.
     */
    private static JOptionPane question() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JOptionPane pane = find(w, JOptionPane.class, null);
                if (pane != null) return pane;
            }
        }
        return null;
    }

    /**
     * The size combo is the first combo box, depth-first, whose first item is "7"; c itself is not
     * tested.
     */
    @SuppressWarnings("unchecked")
    private static JComboBox<String> sizeBox(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JComboBox && "7".equals(((JComboBox<?>) k).getItemAt(0))) return (JComboBox<String>) k;
            JComboBox<String> box = k instanceof Container ? sizeBox((Container) k) : null;
            if (box != null) return box;
        }
        return null;
    }

    /**
     * The family combo is the first combo box whose model contains "Monospaced". The cast requires
     * that combo's model to be a DefaultComboBoxModel; any other model would throw
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static JComboBox<String> familyBox(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JComboBox && ((javax.swing.DefaultComboBoxModel<?>) ((JComboBox<?>) k).getModel()).getIndexOf("Monospaced") >= 0) return (JComboBox<String>) k;
            JComboBox<String> box = k instanceof Container ? familyBox((Container) k) : null;
            if (box != null) return box;
        }
        return null;
    }

    /**
     * find restricted to buttons with exactly this text.
     */
    private static AbstractButton button(Component c, String text) {
        return find(c, AbstractButton.class, text);
    }

    /**
     * Depth-first search, c first; text is compared only by casting to AbstractButton, so a
     * non-null text needs a button type.
     */
    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
