/*
 * Carries an order preset through the settings window and into a real order. The test fixes the
 * stock preset in the user's settings at 100 shares at market, opens the order node's
 * OrderDefaultsPanel, sets the size to 300, ticks the extra tag flag and clicks Apply. It then
 * saves the settings and parses the saved file to read the flag back. Finally it presses B with
 * the first row of the page for "1001" selected, and the newest order must reach state S with 300
 * filled.
 */
package feature.configure.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.OrderDefault;
import feature.configure.plugins.generic.ConfigTreeNode;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jfix.FixOrderState;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import pelbetec.HotkeyHelper;
import stubserver.StubServer;

/** The order presets page shows the stock preset; the size set there and applied is the size of the next buy order (B hotkey) the stand-in fills, a flag ticked there is read back from the saved settings. */
public class OrderPresetsJobTest {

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
    public void appliedPresetSizeIsTheNewOrdersSize() throws Exception {
        // The first row of this page gives the security type that picks the preset, both here and
        // when the saved file is read back.
        PageTableModel page = RunningProgram.pageWith("1001");
        // the stock preset of the user's settings: 100 shares at market
        OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType());
        // Set before the page opens so it starts from known values; the size check below depends
        // on these.
        preset.setShares(100);
        preset.setOrderTypeName("MKT");
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), ConfigTreeNode.orderTag));
        RunningProgram.waitFor(() -> panel() != null);
        OrderDefaultsPanel presets = panel();
        assertNotNull(presets);
        SwingUtilities.invokeAndWait(() -> {
            // The first combo box in the panel is the preset picker. The renderer is asked for the
            // component it draws for the selected item, so the check is on the text the picker
            // shows.
            javax.swing.JComboBox<?> picker = find(presets, javax.swing.JComboBox.class);
            @SuppressWarnings({"unchecked", "rawtypes"})
            Component shown = ((javax.swing.ListCellRenderer) picker.getRenderer()).getListCellRendererComponent(new javax.swing.JList<>(), picker.getSelectedItem(), 0, false, false);
            assertEquals("STK", ((javax.swing.JLabel) shown).getText());
            // The size row of the preset editor; a delta of 0 makes the comparison exact.
            SizeRow size = find(presets, OrderDefaultPanel2.class).getSizeField();
            assertEquals(100, size.getValue(), 0);
            size.setValue(300);
            // Ticks the extra tag flag through its own control, before Apply.
            find(presets, OrderEntryPanel.class).getExtraTag().doClick();
            assertEquals(100, preset.getShares()); // not stored until applied
            // Clicks every button in the window whose text is Apply, not only the first one found.
            for (AbstractButton b : all(SwingUtilities.getWindowAncestor(presets)))
                if (Language.get("Apply").equals(b.getText())) b.doClick();
            // Closes the window in the same event-thread task, after Apply.
            SwingUtilities.getWindowAncestor(presets).setVisible(false);
        });
        assertEquals(300, preset.getShares());
        // the flag ticked is in the settings the next start reads
        ClientApp.getMainFrame().saveSettings();
        // Reads the file at the settings path and parses it into a fresh Settings object, so the
        // flag is checked as the saved text holds it and not in the live objects.
        belvalio.Settings read = (belvalio.Settings) jxmlable.XmlParser.parse(java.nio.file.Files.readString(java.nio.file.Path.of(ClientApp.getInstance().getSettingsPath())), new belvalio.Settings());
        assertTrue(read.getOrderDefaults().find(null, page.getRow(0).getContract().getSecType()).attributes().isExtraTag());
        // Order count before the hotkey, so the new order shows up as the count growing by one.
        int before = ClientApp.getInstance().getOrderManager().getOrders().size();
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(0, 0);
            // The key goes through HotkeyHelper's dispatcher, with the table as the event source
            // and row 0 selected just before.
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_B, 'b'));
        });
        List<SelectionModel> orders = ClientApp.getInstance().getOrderManager().getOrders();
        // The newest order is the last in the list. It is read as soon as invokeAndWait returns,
        // so the hotkey must already have added the order by then.
        SelectionModel order = orders.get(orders.size() - 1);
        assertEquals(before + 1, orders.size());
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.S);
        assertEquals(FixOrderState.S, order.getState());
        // 300 filled shows that the applied size was used, not the 100 the preset started with.
        assertEquals(300, order.getFilledQuantity());
    }

    /**
     * Returns the first showing OrderDefaultsPanel in any showing window, or null.
     */
    private static OrderDefaultsPanel panel() {
        for (Window w : Window.getWindows()) {
            OrderDefaultsPanel p = w.isShowing() ? find(w, OrderDefaultsPanel.class) : null;
            if (p != null && p.isShowing()) return p;
        }
        return null;
    }

    /**
     * Collects every button under c, c included, depth-first, so Apply is found wherever the
     * window holds it.
     */
    private static List<AbstractButton> all(Component c) {
        List<AbstractButton> out = new java.util.ArrayList<>();
        if (c instanceof AbstractButton) out.add((AbstractButton) c);
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) out.addAll(all(k));
        return out;
    }

    /**
     * Depth-first search, c first, for the first component of the type, with no text check.
     */
    private static <T extends Component> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) {
            T t = find(k, type);
            if (t != null) return t;
        }
        return null;
    }
}
