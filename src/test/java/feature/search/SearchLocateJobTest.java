/*
 * Drives the program's search in three ways: typing into the main frame's field named "search" and
 * clicking a result, calling SearchPanelFactory.search directly, and feeding a raw lookup answer
 * to the contract cache. The program starts once for the class, and after each test every showing
 * window that holds a FundamentalsPanel is disposed, so the next test starts with no report open.
 * The helpers find components by type and optional name, and read the report's text on the event
 * thread.
 */
package feature.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.company.fundamentals.logic.FundamentalsPanel;
import feature.search.ui.SearchPanelFactory;
import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** A symbol typed in the main window's search field lists its pages; the fundamentals result opens the stand-in's report. */
public class SearchLocateJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && find(w, FundamentalsPanel.class) != null) w.dispose();
            }
        });
    }

    @Test
    public void symbolSearchOpensTheContractsFundamentals() throws Exception {
        // The field is found by its component name; polling allows for the main frame still being
        // built after start.
        RunningProgram.waitFor(() -> find(ClientApp.getMainFrame(), JTextField.class, "search") != null);
        JTextField field = find(ClientApp.getMainFrame(), JTextField.class, "search");
        SwingUtilities.invokeAndWait(() -> {
            field.setText("abc");
            // postActionEvent fires the field's action listeners, as pressing Enter would.
            field.postActionEvent();
        });
        SearchPanelFactory search = (SearchPanelFactory) ClientApp.getInstance().getFactories().getSearchPanel();
        RunningProgram.waitFor(() -> item(search, "ABC Fundamentals") != null);
        // The search context keeps the text as typed, in lower case, while the result label shows
        // the symbol in upper case.
        assertEquals("abc", ClientApp.getInstance().getSearchContext());
        // The item(...) call runs on the test thread when the method reference is made; only
        // doClick runs on the event thread.
        SwingUtilities.invokeAndWait(item(search, "ABC Fundamentals")::doClick);
        RunningProgram.waitFor(() -> reportText().contains("Last price"));
        String text = reportText();
        assertTrue(text, text.contains("ABC"));
    }

    /** A page name finds the page (any case); a text that is neither a page nor a known symbol says so in the status bar. */
    @Test
    public void pageNamesAndUnknownSymbols() throws Exception {
        SearchPanelFactory search = (SearchPanelFactory) ClientApp.getInstance().getFactories().getSearchPanel();
        // Upper-case "FUNDAMENTAL" is found as the "Fundamentals" page with no wait, so page
        // results are ready when search returns.
        SwingUtilities.invokeAndWait(() -> search.search("FUNDAMENTAL"));
        assertNotNull(item(search, "Fundamentals"));
        SwingUtilities.invokeAndWait(() -> search.search("nosuch"));
        // The unknown-symbol answer arrives later, so the status bar is polled.
        RunningProgram.waitFor(() -> "No contract for nosuch".equals(ClientApp.getMainFrame().getStatus()));
        assertEquals("No contract for nosuch", ClientApp.getMainFrame().getStatus());
        assertEquals(0, search.getResults().getComponentCount());
    }

    /** A symbol's lookup answer that mixes stocks and an option gives each contract the fields of its own group. */
    @Test
    public void mixedLookupAnswerKeepsEachContractsFields() throws Exception {
        jclient.ContractCache cache = ClientApp.getInstance().getContractCache();
        cache.onLookupAnswer("35=U|6040=" + jfix.LookupRequest.KIND + "|6008=9001|55=MIX|167=STK|15=USD|207=SMART|455=STB900100|456=1"
                + "|6008=9001001|55=MIX|167=OPT|15=USD|207=SMART|541=20991218|202=50.0|201=1|231=100"
                + "|6008=9002|55=MIX|167=STK|15=USD|207=SMART|455=STB900200|456=1");
        // The stock 9001 has no expiry even though the option group right after it carries one.
        assertEquals(null, cache.getContract(9001).getExpiry());
        assertEquals("20991218", cache.getContract(9001001).getExpiry());
        assertEquals(50.0, cache.getContract(9001001).getStrike(), 0);
        // 9002's CUSIP comes from its own group, not from 9001's.
        assertEquals("STB900200", cache.getContract(9002).getDefinition().getCusip());
    }

    /**
     * Looks only at the results panel's direct children and returns null when no item has that
     * text.
     */
    private static JMenuItem item(SearchPanelFactory search, String text) {
        for (Component c : search.getResults().getComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
        }
        return null;
    }

    /** The report's text, read on the event thread (the report is written there); "" while no report is shown. */
    private static String reportText() {
        // A one-slot array carries the text out of the event-thread lambda; it stays "" while no
        // report is shown.
        String[] text = {""};
        try {
            SwingUtilities.invokeAndWait(() -> {
                JEditorPane view = report();
                text[0] = view == null ? "" : view.getText();
            });
        } catch (Exception e) {
            // The checked exceptions of invokeAndWait are wrapped, so this helper can be called
            // inside waitFor lambdas.
            throw new IllegalStateException(e);
        }
        return text[0];
    }

    private static JEditorPane report() {
        for (Window w : Window.getWindows()) {
            FundamentalsPanel p = w.isShowing() ? find(w, FundamentalsPanel.class) : null;
            // Relies on the panel's first child being a scroll pane whose view is the editor pane;
            // any other layout throws ClassCastException.
            if (p != null) return (JEditorPane) ((javax.swing.JScrollPane) p.getComponent(0)).getViewport().getView();
        }
        return null;
    }

    private static <T> T find(Component c, Class<T> type) {
        return find(c, type, null);
    }

    /**
     * Depth-first search that returns the first match in child order; a null name matches any
     * name.
     */
    private static <T> T find(Component c, Class<T> type, String name) {
        if (type.isInstance(c) && (name == null || name.equals(c.getName()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T f = find(k, type, name);
                if (f != null) return f;
            }
        }
        return null;
    }
}
