/*
 * Opens the settings window through openPath at the font label of the scale trader node. It finds
 * the FontSizePanel shown there and applies a custom size, after which the font data of
 * FontType.SCALE_TRADER must carry that size. Every click runs inside one invokeAndWait on the
 * event thread, so the assertion sees the state that Apply left.
 */
package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.configure.plugins.generic.ConfigTreeNode;
import feature.font.FontType;
import jclient.ClientApp;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** openPath at the scale trader's font page (trading tools node) shows its size; a custom size applied becomes the scale trader's font size. */
public class TradingToolsFontJobTest {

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
    public void scaleTraderFontSizeIsApplied() throws Exception {
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPath(ConfigTreeNode.scaleTraderTag, LabelKeys.FONT.key(), ClientApp.getMainFrame(), null));
        RunningProgram.waitFor(() -> page() != null);
        FontSizePanel page = page();
        assertNotNull(page);
        // Picks a size unlike the current one so the assertion proves a change: a current 15 gives
        // 16, and any other value gives 15.
        int size = FontType.SCALE_TRADER.fontData().getFontSize() == 15 ? 16 : 15;
        SwingUtilities.invokeAndWait(() -> {
            JCheckBox custom = find(page, JCheckBox.class, null);
            // Ticks the custom box only when it is clear, because doClick toggles and a second
            // click would clear it again.
            if (!custom.isSelected()) custom.doClick();
            // The size is passed as its decimal text, for example 16 as "16".
            find(page, JComboBox.class, null).setSelectedItem(Integer.toString(size));
            find(SwingUtilities.getWindowAncestor(page), AbstractButton.class, Language.get("Apply")).doClick();
        });
        assertEquals(size, FontType.SCALE_TRADER.fontData().getFontSize());
        // Hides the window so later window scans do not find this page.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(page).setVisible(false));
    }

    /**
     * Returns the first showing FontSizePanel in any showing window, or null.
     */
    private static FontSizePanel page() {
        for (Window w : Window.getWindows()) {
            FontSizePanel p = w.isShowing() ? find(w, FontSizePanel.class, null) : null;
            if (p != null && p.isShowing()) return p;
        }
        return null;
    }

    /**
     * Depth-first search, c first; text is compared only for buttons, so a non-null text needs a
     * button type.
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
