/*
 * Drives the running program against a stub server: a page row for contract 1003 opens the combo
 * window, whose chain, combo types and straddle form are checked before OK sends a vertical spread
 * through the order entry window and OK again opens a new combo order there. A second test checks
 * the default combo types directly. The private helpers walk Window.getWindows and the Swing
 * component tree to find frames, tickets, buttons, combo boxes and menu items by type or text. The
 * static server is started once for the class and closed after every test has run.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import elrelin.ContractDefinition;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.QuoteRow;
import jfix.SecType;
import jutils.ArrayUtils;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** The combo window of a page row (Open_Combo_Dialog) offers the combo types; the straddle picks its call and put from the stand-in's option chain; OK sends the combo through the order entry window, and OK again gives the line a new combo order to edit. */
public class ComboTemplatesJobTest {

    /**
     * Shared by every test in the class; set by start and closed by stop.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Combo frames are disposed on the event thread before the server is closed, because
        // Window.getWindows still lists frames that were opened and never disposed.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ComboFrame) w.dispose();
            }
        });
        server.close();
    }

    @Test
    public void straddleOfTheRowsOptions() throws Exception {
        // The contract arrives through a callback, so a future bridges it to this thread; the
        // 10-second get fails the test with a TimeoutException if no answer comes.
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1003, known::complete); // IDX, a future: its options are FOPs
        Contract2 future = known.get(10, TimeUnit.SECONDS);
        // item builds any ActionMenu before reading its items, and only the click runs inside
        // invokeAndWait.
        SwingUtilities.invokeAndWait(item(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.PAGE.text())::doClick);
        RunningProgram.waitFor(() -> ClientApp.getInstance().getPageModel() != null);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        // The row is added, selected and acted on in one event-thread task, so the action reads
        // the new row as the selection.
        SwingUtilities.invokeAndWait(() -> {
            page.addRow(new QuoteRow(null, future));
            // The new row is taken to be the last one, so its index is the row count minus one.
            int row = page.getRowCount() - 1;
            page.getTable().setRowSelectionInterval(row, row);
            try {
                new pelbetec.OpenComboDialogAction().perform(ClientApp.getInstance(), page.getTable());
            } catch (pelbetec.HotkeyException e) {
                throw new AssertionError(e);
            }
        });
        RunningProgram.waitFor(() -> frame() != null);
        // The combo window's panel is expected as the first child of the content pane; another
        // layout would throw ClassCastException here.
        ComboPanel panel = (ComboPanel) frame().getContentPane().getComponent(0);
        // the options of the stand-in's chain: two expiries, five strikes
        TreeSet<String> expiries = new TreeSet<>(), strikes = new TreeSet<>();
        // TreeSets drop duplicates and sort the values; strikes are formatted as strings so they
        // can be compared with the box items, which items also turns into strings.
        for (ContractDefinition d : ComboPanel.getModel(panel).contracts()) {
            if (d.getSecType() == SecType.FOP) {
                expiries.add(d.getExpiry());
                strikes.add(ArrayUtils.format(d.getStrike()));
            }
        }
        assertEquals(2, expiries.size());
        assertEquals(5, strikes.size());
        assertTrue(items(panel.getComboBox()).contains("Straddle"));
        // the combo's underlying, which OK's editor is made on before the legs are chosen, is the future
        assertEquals(1003, ComboPanel.getModel(panel).getContract(null).getConid());
        SwingUtilities.invokeAndWait(() -> panel.getComboBox().setSelectedItem("Straddle"));
        // the straddle's form: one expiry and one strike of the chain make it complete
        SwingUtilities.invokeAndWait(() -> {
            // Boxes are found by what they list, not by name: the one holding every expiry gets
            // the earliest one in string order.
            for (JComboBox<?> box : boxes(ComboPanel.getTemplatePanel(panel), new ArrayList<>())) {
                if (items(box).containsAll(expiries)) box.setSelectedItem(expiries.first());
            }
            for (JComboBox<?> box : boxes(ComboPanel.getTemplatePanel(panel), new ArrayList<>())) {
                // With five strikes in string order, index 2 picks the middle one.
                if (items(box).containsAll(strikes)) box.setSelectedItem(new ArrayList<>(strikes).get(2));
            }
        });
        RunningProgram.waitFor(() -> ComboPanel.getModel(panel).isValid());
        assertTrue(ComboPanel.getModel(panel).isValid());
        // a vertical spread lists the FOPs' expiries; OK opens the order entry on the combo, whose Buy the stand-in fills
        SwingUtilities.invokeAndWait(() -> panel.getComboBox().setSelectedItem("Vertical_Spread"));
        // equals also checks order, so the box must list exactly the expiries, sorted as the
        // TreeSet sorts them.
        assertTrue(boxes(ComboPanel.getTemplatePanel(panel), new ArrayList<>()).stream().anyMatch(b -> items(b).equals(new ArrayList<>(expiries))));
        SwingUtilities.invokeAndWait(() -> button(frame(), "OK").doClick());
        // A one-element array lets the lambda below store the ticket it finds.
        trader.permticket.embed.PermTicketEmbedPanel[] ticket = new trader.permticket.embed.PermTicketEmbedPanel[1];
        // The ticket is looked up again on each poll until a showing one holds an order whose
        // contract is a combo.
        RunningProgram.waitOnEventThread(() -> (ticket[0] = ticket()) != null && ticket[0].getContext().getOrder().getContract().getSecType() == SecType.COMBO);
        jclient.SelectionModel order = ticket[0].getContext().getOrder();
        SwingUtilities.invokeAndWait(() -> {
            // Row 0 of the first sparse table is edited: column 0 gets the quantity 1 and column 1
            // gets MKT, and stopCellEditing commits each value before the next edit.
            veldaren.table.sparse.SparseTable line = find(ticket[0], veldaren.table.sparse.SparseTable.class, t -> true);
            for (int c = 0; c < 2; c++) {
                line.editCellAt(0, c);
                ((javax.swing.JTextField) line.getEditorComponent()).setText(c == 0 ? "1" : "MKT");
                line.getCellEditor().stopCellEditing();
            }
            button(ticket[0], "Buy").doClick();
        });
        // Once the order reaches state S, its filled quantity should equal the 1 typed above.
        RunningProgram.waitFor(() -> order.getState() == jfix.FixOrderState.S);
        assertEquals(1, order.getFilledQuantity());
        // the sent order locked the line; OK again opens a new combo order there, which the line edits
        RunningProgram.waitOnEventThread(() -> !find(ticket[0], veldaren.table.sparse.SparseTable.class, t -> true).isEnabled());
        SwingUtilities.invokeAndWait(() -> button(frame(), "OK").doClick());
        // A different order object in state N shows that OK made a new order rather than reusing
        // the sent one.
        RunningProgram.waitOnEventThread(() -> ticket[0].getContext().getOrder() != order && ticket[0].getContext().getOrder().getState() == jfix.FixOrderState.N);
        assertTrue(RunningProgram.onEventThread(() -> find(ticket[0], veldaren.table.sparse.SparseTable.class, t -> true).isEnabled()));
    }

    /** A plain future's default combo type is the future calendar spread (on IBEFP the EFP), one of the future's list; an option's is the calendar spread. */
    @Test
    public void defaultComboTypeOfAFuture() {
        assertEquals(ComboDefinitions.FUTURE_CALENDAR_SPREAD, ComboDefinitions.getDefaultType(SecType.FUT, "CME"));
        assertEquals(ComboDefinitions.FUTURE_EFP, ComboDefinitions.getDefaultType(SecType.FUT, "IBEFP"));
        assertTrue(ComboDefinitions.getTypesFor(SecType.FUT).contains(ComboDefinitions.getDefaultType(SecType.FUT, "CME")));
        assertEquals(ComboDefinitions.CALENDAR_SPREAD, ComboDefinitions.getDefaultType(SecType.OPT, "SMART"));
    }

    /**
     * Hidden windows are skipped, and the first showing window that holds a ticket panel wins.
     */
    private static trader.permticket.embed.PermTicketEmbedPanel ticket() {
        for (Window w : Window.getWindows()) {
            trader.permticket.embed.PermTicketEmbedPanel p = w.isShowing() ? find(w, trader.permticket.embed.PermTicketEmbedPanel.class, t -> true) : null;
            if (p != null) return p;
        }
        return null;
    }

    /**
     * Matches the exact button text, so a button whose label differs only in case or spacing is
     * not found.
     */
    private static javax.swing.AbstractButton button(Component c, String text) {
        return find(c, javax.swing.AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Searches depth-first and tests the component itself before its children; components that are
     * not containers contribute no children.
     */
    private static <T> T find(Component c, Class<T> type, java.util.function.Predicate<T> wanted) {
        if (type.isInstance(c) && wanted.test(type.cast(c))) return type.cast(c);
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T t = find(child, type, wanted);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Returns null until a combo frame is showing, which is why callers poll it.
     */
    private static ComboFrame frame() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ComboFrame && w.isShowing()) return (ComboFrame) w;
        }
        return null;
    }

    /**
     * Does not descend into a JComboBox, so the box's own inner parts are never collected; each
     * caller passes a fresh list.
     */
    private static List<JComboBox<?>> boxes(Container c, List<JComboBox<?>> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof JComboBox) out.add((JComboBox<?>) child);
            else if (child instanceof Container) boxes((Container) child, out);
        }
        return out;
    }

    private static List<String> items(JComboBox<?> box) {
        List<String> out = new ArrayList<>();
        // String.valueOf turns a null item into the text "null" instead of throwing.
        for (int i = 0; i < box.getItemCount(); i++) out.add(String.valueOf(box.getItemAt(i)));
        return out;
    }

    private static JMenuItem item(JMenuBar bar, String text) throws Exception {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu menu = bar.getMenu(i);
            // An ActionMenu may have no items until it is built, so it is built on the event
            // thread first.
            if (menu instanceof jclient.action.ActionMenu) SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
            // Only each menu's direct items are searched, not its submenus.
            for (int j = 0; j < menu.getItemCount(); j++) {
                if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) return menu.getItem(j);
            }
        }
        // A missing item fails the test at once instead of returning null.
        throw new AssertionError("no menu item " + text);
    }
}
