package feature.greekportfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The greek portfolio: the positions with their greeks in a table (GreekColumns). The helper
 * classes beside it reach its state through the static members.
 */
public class GreekPortfolioPanel extends JPanel {
    /** Set, the helpers run each step without their usual early returns (PriceFieldFocusListener, OrderSubmitTask). */
    public static boolean forceChecks;

    private final PortfolioTable table = new PortfolioTable();

    public GreekPortfolioPanel() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public PortfolioTable getTable() {
        return table;
    }

    /** Puts the panel's table back to the default columns, nothing selected. */
    static void resetTable(GreekPortfolioPanel panel) {
        panel.table.reset();
    }
}
