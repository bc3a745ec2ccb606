/*
 * Checks window groups in the running client. Time and sales tapes, option chains and depth
 * windows are opened and put into group 1 through the GroupButton popup in each window. A contract
 * picked in one member is then expected to show in the others. All tests share one server from
 * RunningProgram.start(). The helpers find windows and components by walking Window.getWindows()
 * and container trees, act on the event thread through invokeAndWait, and poll with
 * RunningProgram.waitFor. Each test disposes the windows it opened, so tapes() and depths() in
 * later tests see only showing windows.
 */
package feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.WindowGroup;
import feature.messages.DesktopMessages;
import feature.optionchain.ui.OptionChainPanel;
import feature.tape.TimeSalesTab;
import feature.tape.TimeSalesTab2;
import feature.tape.columns.ColumnModeDialog;
import jclient.ClientApp;
import jclient.Contract2;
import jtable.layout.LayoutTable;
import obtator.jclient.RunningProgram;
import pelbetec.PriceHistoryAction;
import pelbetec.selection.SelectionGroup;
import stubserver.StubServer;
import trader.common.GroupButton;
import trader.configuration.data.QuoteElement;
import trader.tab.TabModel;

/** Two windows put in window group 1 with their group buttons; a contract picked in one shows in the other; a window's button moves it on and back out of the group. */
public class WindowGroupJobTest {

    private static StubServer server;
    /**
     * The TAPE_COLUMN_MODE setting as it was when the program started; stop puts it back after the
     * tests have answered the column mode dialog.
     */
    private static boolean asksColumns;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
        asksColumns = DesktopMessages.TAPE_COLUMN_MODE.isEnabled();
    }

    @AfterClass
    public static void stop() throws Exception {
        DesktopMessages.TAPE_COLUMN_MODE.setEnabled(asksColumns); // a later first tape asks again, as it would have
        server.close();
    }

    @Test
    public void contractPickedInOneWindowShowsInTheOtherOfItsGroup() throws Exception {
        // Contracts are fetched by conid through the contract cache, each waited for up to ten
        // seconds.
        Contract2 abc = contract(1001), xyz = contract(1002), idx = contract(1003);
        TimeSalesTab2 a = openTape(abc), b = openTape(xyz);
        // the user puts each window into group 1 with the group button in its title bar
        joinGroup1(a.getFrame());
        joinGroup1(b.getFrame());
        // pick has already asserted each button's text; this also checks that b's window reports
        // GROUP_1 itself.
        assertEquals(WindowGroup.GROUP_1, b.getWindowGroup());
        // and picks IDX in the contract box of the first window
        SwingUtilities.invokeAndWait(() -> ((TimeSalesTab) a.getContext()).getHeader().getContractBox().setSelectedItem(QuoteElement.create(idx)));
        // Waits on b, the other member, since only a's box was changed directly; once b shows IDX,
        // both are asserted.
        RunningProgram.waitFor(() -> idx.equals(shown(b)));
        assertEquals(idx, shown(a));
        assertEquals(idx, shown(b));
        // the user moves the first window to group 2, then back to no group, with the same button
        pick(a.getFrame(), "2");
        pick(a.getFrame(), " ");
        SwingUtilities.invokeAndWait(() -> {
            ((Window) a.getFrame()).dispose();
            ((Window) b.getFrame()).dispose();
        });
    }

    @Test
    public void rowPickedInAnOptionChainShowsInTheTapeOfItsGroup() throws Exception {
        Contract2 abc = contract(1001), xyz = contract(1002);
        TimeSalesTab2 tape = openTape(xyz);
        joinGroup1(tape.getFrame());
        // The chain is opened straight into GROUP_1 by passing a SelectionGroup, not through its
        // own group button.
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().getOptionChainOpener().openChain(abc, new SelectionGroup(WindowGroup.GROUP_1)));
        OptionChainPanel[] chain = new OptionChainPanel[1];
        // The array cell lets the lambda keep the panel it found; the wait also needs rows,
        // because row 0 is selected and read next.
        RunningProgram.waitFor(() -> (chain[0] = find(Window.getWindows(), OptionChainPanel.class)) != null && chain[0].getTable().getRowCount() > 0);
        LayoutTable table = chain[0].getTable();
        Contract2[] picked = new Contract2[1];
        // the user clicks the first row's cell: its option goes to the tape of group 1
        SwingUtilities.invokeAndWait(() -> {
            // Selecting cell (0, 0) stands for the user's click; the row's contract is read with
            // the view column converted to a model index, since columns may be reordered in the
            // view.
            table.changeSelection(0, 0, false, false);
            picked[0] = table.layoutModel().getRow(0, table.convertColumnIndexToModel(0)).getContract();
        });
        RunningProgram.waitFor(() -> picked[0].equals(shown(tape)));
        assertEquals(picked[0], shown(tape));
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(chain[0]).dispose();
            ((Window) tape.getFrame()).dispose();
        });
    }

    @Test
    public void depthWindowsOfTheGroupFollowAContractPickedLaterInTheTape() throws Exception {
        Contract2 abc = contract(1001), xyz = contract(1002), idx = contract(1003);
        TimeSalesTab2 tape = openTape(abc);
        for (Contract2 c : List.of(abc, idx)) { // Depth on ABC again would bring up its window: the second shows IDX
            SwingUtilities.invokeAndWait(() -> new lannovio.MarketDepthWindowFactory(ClientApp.getInstance())
                    .open(lannovio.IRestrictedWindow$Type.MARKET_DEPTH_WINDOW, c));
            // Waits until a showing depth window holds contract c before the next one is opened.
            RunningProgram.waitFor(() -> depths().stream().anyMatch(d -> c.equals(d.getRestrictedWindow().getContract())));
        }
        List<lannovio.DepthBookController> depths = depths();
        // Exactly two depth windows must show, one for ABC and one for IDX, so the loop below
        // checks both.
        assertEquals(2, depths.size());
        joinGroup1(tape.getFrame());
        for (lannovio.DepthBookController depth : depths) {
            joinGroup1(depth);
        }
        // all joined the group while it held no contract: the depth windows still show ABC and IDX; XYZ is picked in the tape afterwards
        SwingUtilities.invokeAndWait(() -> ((TimeSalesTab) tape.getContext()).getHeader().getContractBox().setSelectedItem(QuoteElement.create(xyz)));
        // Every depth window must come to show XYZ, so members that joined while the group held no
        // contract still follow a contract picked later.
        for (lannovio.DepthBookController depth : depths) {
            RunningProgram.waitFor(() -> xyz.equals(depth.getRestrictedWindow().getContract()));
            assertEquals(xyz, depth.getRestrictedWindow().getContract());
        }
        SwingUtilities.invokeAndWait(() -> {
            // DepthBookController windows are Windows, so they are disposed directly; the tape's
            // frame is cast.
            depths.forEach(Window::dispose);
            ((Window) tape.getFrame()).dispose();
        });
    }

    /**
     * Collects only showing depth windows, so those disposed by earlier tests are not counted.
     */
    private static List<lannovio.DepthBookController> depths() {
        List<lannovio.DepthBookController> out = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof lannovio.DepthBookController && w.isShowing()) out.add((lannovio.DepthBookController) w);
        }
        return out;
    }

    /**
     * The tab's model contract is the one the tape displays; tests compare it after each pick.
     */
    private static Contract2 shown(TimeSalesTab2 tab) {
        return ((TimeSalesTab) tab.getContext()).getTab().getModel();
    }

    private static void joinGroup1(Window frame) throws Exception {
        pick(frame, "1");
    }

    /** Picks the group of the text in the popup of the window's group button; the button then shows it. */
    private static void pick(Window frame, String group) throws Exception {
        // The GroupButton is searched for inside the given window only. Its popup opens just below
        // it (y equal to the button's height), and the menu item whose text equals group exactly
        // is clicked. The assertions fail if the button or item is missing.
        GroupButton button = find(frame, GroupButton.class);
        assertNotNull(button);
        SwingUtilities.invokeAndWait(() -> button.showPopup(button, 0, button.getHeight()));
        JMenuItem item = null;
        for (Component c : button.getPopupMenu().getComponents()) {
            if (c instanceof JMenuItem && group.equals(((JMenuItem) c).getText())) item = (JMenuItem) c;
        }
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        assertEquals(group, button.getText());
    }

    /** Opens the time and sales window of the contract as the price history action does. */
    private static TimeSalesTab2 openTape(Contract2 contract) throws Exception {
        // Snapshot of the showing tapes, so the new tape can be singled out by difference
        // afterwards.
        List<TimeSalesTab2> before = tapes();
        // Posted with invokeLater, so the test thread is not held while the action runs and can go
        // on to answer any dialog it raises.
        SwingUtilities.invokeLater(() -> PriceHistoryAction.openHistory(contract, new SelectionGroup(null)));
        // the first tape asks which columns it shows: the user takes the first choice
        RunningProgram.waitFor(() -> find(Window.getWindows(), ColumnModeDialog.class) != null || tapes().size() > before.size());
        ColumnModeDialog dialog = find(Window.getWindows(), ColumnModeDialog.class);
        if (dialog != null) SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), "OK").doClick());
        // the chosen mode's wider columns ask whether the window may grow: the user lets it
        RunningProgram.waitFor(() -> find(Window.getWindows(), javax.swing.JOptionPane.class) != null || tapes().size() > before.size());
        javax.swing.JOptionPane grow = find(Window.getWindows(), javax.swing.JOptionPane.class);
        // The window-growth question is answered "Yes" only if it came up; otherwise the tape
        // opened without it.
        if (grow != null) SwingUtilities.invokeAndWait(() -> button(grow, "Yes").doClick());
        RunningProgram.waitFor(() -> tapes().size() > before.size());
        List<TimeSalesTab2> now = tapes();
        // removeAll leaves only tapes absent from the snapshot; exactly one must remain.
        now.removeAll(before);
        assertEquals(1, now.size());
        // Returns only once the tape shows the requested contract, so callers can compare shown()
        // at once.
        RunningProgram.waitFor(() -> contract.equals(shown(now.get(0))));
        return now.get(0);
    }

    private static List<TimeSalesTab2> tapes() {
        List<TimeSalesTab2> out = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            // A tape is a showing TabModel window with exactly one tab, and that tab is a
            // TimeSalesTab2.
            if (w instanceof TabModel && w.isShowing() && ((TabModel) w).getTabCount() == 1 && ((TabModel) w).getTab(0) instanceof TimeSalesTab2) {
                out.add((TimeSalesTab2) ((TabModel) w).getTab(0));
            }
        }
        return out;
    }

    private static <T> T find(Component c, Class<T> type) {
        return find(new Component[] {c}, type);
    }

    /**
     * Depth-first search returning the first showing component of the type. A component of the
     * type that is not showing is still searched through its children.
     */
    private static <T> T find(Component[] components, Class<T> type) {
        for (Component c : components) {
            if (type.isInstance(c) && c.isShowing()) return type.cast(c);
            T found = c instanceof Container ? find(((Container) c).getComponents(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first search for a button by exact text, with no check that it is showing.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static Contract2 contract(int conid) throws Exception {
        // The cache's callback completes the future; get waits at most ten seconds and otherwise
        // throws a TimeoutException, failing the test.
        CompletableFuture<Contract2> c = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(conid, c::complete);
        return c.get(10, TimeUnit.SECONDS);
    }
}
