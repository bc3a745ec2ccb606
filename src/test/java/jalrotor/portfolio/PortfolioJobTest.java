package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class PortfolioJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start("MODEL,CREATEMODELS"); // investment models (and creating them), granted at logon
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The toolbar's Account button opens the account window; its portfolio shows the stand-in's 3 positions. */
    @Test
    public void accountButtonOpensThePortfolioWithThePositions() throws Exception {
        ToolbarButton account = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.ACCOUNT);
        assertNotNull(account);
        SwingUtilities.invokeAndWait(account.getButton()::doClick);
        jalrotor.AccountFactory factory = (jalrotor.AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        RunningProgram.waitFor(() -> factory.getPortfolio() != null && factory.getPortfolio().getTable().getRowCount() == 3);
        PortfolioPanel portfolio = factory.getPortfolio();
        assertNotNull(portfolio);
        assertTrue(portfolio.isShowing() || SwingUtilities.getWindowAncestor(portfolio.getFrame()).isShowing());
        assertEquals(3, portfolio.getTable().getRowCount());
        // the header's filter field: each key leaves the positions whose symbol holds the text (AB: ABC), none for text no symbol holds
        KeyEventSource filter = find(portfolio.getFrame(), KeyEventSource.class);
        for (String typed : new String[] {"AB", "ABQ", ""}) {
            SwingUtilities.invokeAndWait(() -> {
                filter.setText(typed);
                filter.dispatchEvent(new java.awt.event.KeyEvent(filter, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, java.awt.event.KeyEvent.VK_B, 'B'));
            });
            assertEquals(typed.equals("AB") ? 1 : typed.isEmpty() ? 3 : 0, portfolio.getTable().getRowCount());
            if (typed.equals("AB")) assertEquals("ABC", ((PortfolioTableModel) portfolio.getTable().getModel()).getRows().get(0).getPosition().getTicker());
        }
        SwingUtilities.invokeAndWait(factory::hideWindow);
    }

    /** Sorting by the page order puts the rows in the order their symbols stand in the page's symbol list, unlisted ones last. */
    @Test
    public void pageOrderSortsTheRowsByTheirSymbols() throws Exception {
        jalrotor.AccountFactory factory = (jalrotor.AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(factory::showWindow);
        PortfolioTable table = factory.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        PortfolioTableModel model = PortfolioTable.modelOf(table);
        java.util.List<String> tickers = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            model.setSymbolOrder(java.util.Arrays.asList("IDX", "ABC"));
            table.onSortByCurrentPageOrder();
            for (PortfolioRow row : model.getRows()) tickers.add(row.getPosition().getTicker());
            model.setSymbolOrder(null);
        });
        assertEquals("[IDX, ABC, XYZ]", tickers.toString());
        SwingUtilities.invokeAndWait(factory::hideWindow);
    }

    /** The main menu's Investment_Models opens the models window of the session's account (the one the logon answer names) with the models' values and their Total; Create_Model adds a model the server keeps, Invest orders an amount into it, Delete_Model removes it. */
    @Test
    public void investmentModelsOpenForTheSessionsAccount() throws Exception {
        RunningProgram.waitFor(() -> "demo".equals(ClientApp.getInstance().currentAccount()) && ClientApp.getInstance().isModelEnabled());
        javax.swing.JMenu main = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        javax.swing.JMenuItem[] models = new javax.swing.JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            main.doClick(0); // opening the menu builds and refreshes its items
            for (java.awt.Component c : main.getMenuComponents())
                if (c instanceof javax.swing.JMenuItem && ji18n.Language.get("Investment_Models").equals(((javax.swing.JMenuItem) c).getText())) models[0] = (javax.swing.JMenuItem) c;
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        assertNotNull(models[0]);
        SwingUtilities.invokeAndWait(models[0]::doClick);
        portfolio.ModelsWindow[] window = new portfolio.ModelsWindow[1];
        RunningProgram.waitFor(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof portfolio.ModelsWindow && w.isShowing()) window[0] = (portfolio.ModelsWindow) w;
            return window[0] != null;
        });
        assertNotNull(window[0]);
        javax.swing.JTable table = find(window[0], javax.swing.JTable.class);
        RunningProgram.waitFor(() -> table.getRowCount() > 0);
        assertTrue(table.getRowCount() > 0);
        SwingUtilities.invokeLater(button(window[0], "Create_Model")::doClick);
        javax.swing.JOptionPane[] dialog = new javax.swing.JOptionPane[1];
        RunningProgram.waitFor(() -> (dialog[0] = showing(javax.swing.JOptionPane.class)) != null);
        SwingUtilities.invokeAndWait(() -> {
            find(dialog[0], javax.swing.JTextField.class).setText("GROWTH");
            button(dialog[0], "OK").doClick();
        });
        RunningProgram.waitFor(() -> "GROWTH".equals(table.getValueAt(0, 0)));
        assertEquals("GROWTH", table.getValueAt(0, 0));
        // the new model holds no position; the core row is worth the account's positions (ABC, XYZ, IDX)
        assertEquals("0.00", table.getValueAt(0, 1));
        double core = 0;
        for (app.risk.DebugFlags p : jalrotor.PortfolioType.IB.portfolio().getPositions()) core += p.getValue();
        assertEquals(core, Double.parseDouble(((String) table.getValueAt(1, 1)).replace(",", "")), 0.01);
        assertEquals(core, Double.parseDouble(((String) table.getValueAt(2, 1)).replace(",", "")), 0.01); // the Total row adds up the model's and the core row's
        assertEquals("0.00", table.getValueAt(2, 2));
        // Invest lists the model; an amount given to it makes the investment's order for the account's model
        SwingUtilities.invokeAndWait(button(window[0], "Invest")::doClick);
        jclient.CustomTable orders = find(window[0], jclient.CustomTable.class);
        assertEquals("GROWTH", orders.getValueAt(0, 0));
        SwingUtilities.invokeAndWait(() -> {
            orders.setValueAt("1000", 0, 2);
            button(window[0], "Create_Investment_Orders").doClick();
        });
        javax.swing.JList<?>[] list = new javax.swing.JList<?>[1];
        RunningProgram.waitFor(() -> (list[0] = find(window[0], javax.swing.JList.class)) != null && list[0].getModel().getSize() > 0);
        assertEquals("demo.GROWTH: 1000.0", list[0].getModel().getElementAt(0));
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(0, 0);
            button(window[0], "Delete_Model").doClick();
        });
        RunningProgram.waitFor(() -> !"GROWTH".equals(table.getValueAt(0, 0)));
        assertEquals("[]", ClientApp.getInstance().accounts().getAccountData("demo").getSymbols().toString());
        SwingUtilities.invokeAndWait(window[0]::dispose);
    }

    /** Fetching the models of a group that holds the session's account answers once the other members have answered, and leaves the group's accounts as they are. */
    @Test
    public void groupModelsAnswerWithoutTheSessionsAccount() throws Exception {
        RunningProgram.waitFor(() -> "demo".equals(ClientApp.getInstance().currentAccount()) && ClientApp.getInstance().isModelEnabled());
        jfa.groups.Group group = new jfa.groups.Group("MODELGROUP", "EqualQuantity");
        group.getAccounts().add("demo");
        group.getAccounts().add("U0000001");
        ClientApp.getInstance().getFAController().getFAData().getGroupsList().put(group);
        java.util.List<java.util.Set<jalrotor.def.AccountSpec>> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        ClientApp.getInstance().tradingSession().modelManager().fetchModels("MODELGROUP", answers::add);
        RunningProgram.waitFor(() -> answers.size() == 1);
        assertEquals("[]", answers.get(0).toString());
        assertEquals("[demo, U0000001]", group.getAccounts().toString());
        ClientApp.getInstance().getFAController().getFAData().getGroupsList().remove("MODELGROUP");
    }

    /** Asking for the models of an account whose data the session lacks answers with no models. */
    @Test
    public void modelsOfAnAccountWithoutDataAnswerEmpty() throws Exception {
        RunningProgram.waitFor(() -> ClientApp.getInstance().isModelEnabled());
        java.util.List<java.util.Set<String>> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        ClientApp.getInstance().tradingSession().modelManager().requestModels("U0000001", (account, models) -> answers.add(models));
        RunningProgram.waitFor(() -> answers.size() == 1);
        assertEquals("[]", answers.get(0).toString());
        // so does a group with no members
        ClientApp.getInstance().getFAController().getFAData().getGroupsList().put(new jfa.groups.Group("EMPTYGROUP", "EqualQuantity"));
        ClientApp.getInstance().tradingSession().modelManager().requestModels("EMPTYGROUP", (account, models) -> answers.add(models));
        RunningProgram.waitFor(() -> answers.size() == 2);
        assertEquals("[]", answers.get(1).toString());
        ClientApp.getInstance().getFAController().getFAData().getGroupsList().remove("EMPTYGROUP");
    }

    private static javax.swing.AbstractButton button(java.awt.Container c, String key) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton && ji18n.Language.get(key).equals(((javax.swing.AbstractButton) k).getText())) return (javax.swing.AbstractButton) k;
            javax.swing.AbstractButton inner = k instanceof java.awt.Container ? button((java.awt.Container) k, key) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static <T> T showing(Class<T> type) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            T found = w.isShowing() ? find(w, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component k : c.getComponents()) {
            if (type.isInstance(k)) return type.cast(k);
            T inner = k instanceof java.awt.Container ? find((java.awt.Container) k, type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
