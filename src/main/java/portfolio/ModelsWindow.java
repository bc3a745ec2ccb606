/*
 * Builds a frame around a ModelsPage, with its main table in a scroll pane, a row of model buttons
 * above it, and the controller's panel holder below it (PortfolioPagePanel adds the holder). Table
 * selections go to the controller, and the model buttons call the controller's CalendarPanel. Each
 * investment button builds a fresh orders table and shows it through the controller's showPanel,
 * which replaces any earlier investment panel. The grid handler and the away listener do only one
 * thing: refresh the page's rows.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;

import ji18n.Language;

/**
 * The investment models window of the portfolio: the models page's rows, the model actions
 * (create, delete, invest, divest, reallocate) and, below, the orders of an investment.
 */
public class ModelsWindow extends JFrame {
    private final ModelsPage page = new ModelsPage();
    private final PageController controller = ClientApp.getInstance().pageModels().modelFor(page).controller(); // the one CalendarPanel shows the orders with

    public ModelsWindow() {
        super(Language.get("Investment_Models"));
        ChangeListener away = e -> page.rowModel().refresh();
        // The lambda serves as the grid's LayoutHost.Handler, so the rows are refreshed when
        // PortfolioPagePanel.prepare applies the layout.
        PortfolioPagePanel panel = new PortfolioPagePanel(controller, () -> page.rowModel().refresh(), away);
        panel.add(new JScrollPane(page.mainTable()), BorderLayout.CENTER);
        panel.add(buttons(), BorderLayout.NORTH);
        // No event is filtered out, so every selection change passes the table panel's current
        // selected row to the controller, including the changes fired while a selection is still
        // adjusting.
        page.mainTable().getSelectionModel().addListSelectionListener(e ->
                controller.onRowSelected(page.tablePanel().table().getSelectdRow()));
        setContentPane(panel);
        setSize(700, 500);
        setLocationRelativeTo(ClientApp.activeWindow());
    }

    private JPanel buttons() {
        final CalendarPanel models = controller.getCalendarPanel();
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(button("Create_Model", () -> models.createModel(null, null)));
        buttons.add(button("Delete_Model", models::onDeleteModel));
        buttons.add(button("Invest", () -> startInvestment(PortfolioPageModelsSupport$InvestmentType.MultiInvest)));
        buttons.add(button("Divest", () -> startInvestment(PortfolioPageModelsSupport$InvestmentType.MultiDivest)));
        buttons.add(button("Reallocate", () -> startInvestment(PortfolioPageModelsSupport$InvestmentType.Reallocate)));
        return buttons;
    }

    /** The investment of the kind: its orders panel (create-orders buttons and options) is shown below the rows. */
    private void startInvestment(PortfolioPageModelsSupport$InvestmentType type) {
        CalendarPanel models = controller.getCalendarPanel();
        // The type is set on the CalendarPanel first, and the orders model and the panel below are
        // then taken from that same CalendarPanel.
        models.setInvestmentType(type, null);
        jclient.CustomTable orders = new jclient.CustomTable(new jclient.PageTableModel(new jcolumn.Layout("Investment_Orders"), null, false));
        orders.setModel(page.investment(models));
        orders.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 100)); // the models and their buttons stay in sight above
        // showPanel swaps this new table in for any earlier investment's panel and uses the type's
        // create-order tag as the panel's title.
        controller.showPanel(models.buildPanel(orders), type.createOrderTag());
    }

    private static JButton button(String key, Runnable action) {
        JButton button = new JButton(Language.get(key));
        button.addActionListener(e -> action.run());
        return button;
    }

    /** Opens a models window of the session's current account. */
    public static void open() {
        // Each call makes a new window that has its own ModelsPage.
        new ModelsWindow().setVisible(true);
    }
}
