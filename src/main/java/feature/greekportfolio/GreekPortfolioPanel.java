/*
 * Shows the greek portfolio as a scrolling PortfolioTable. show fills the table with one
 * PositionGreekRow per row of an account's portfolio table and opens it in a window of its own.
 * Each row wraps its portfolio row, so its values are read from that row whenever the table asks.
 */
package feature.greekportfolio;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import trader.common.tag.LabelKeys;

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

    /** Opens a greek portfolio window on the positions of an account's portfolio table. */
    public static JFrame show(jalrotor.portfolio.PortfolioTableModel positions) {
        GreekPortfolioPanel panel = new GreekPortfolioPanel();
        // Rows are added in the portfolio table's order; an empty portfolio opens an empty table.
        for (int i = 0; i < positions.getRowCount(); i++) {
            panel.table.getView().addRow(new PositionGreekRow(positions.getRow(i)));
        }
        JFrame frame = new JFrame(LabelKeys.GREEK_PORTFOLIO.getText());
        // Closing disposes the frame rather than only hiding it.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(panel);
        // pack sizes the frame to the table's preferred size before it is shown.
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    /** Puts the panel's table back to the default columns, nothing selected. */
    static void resetTable(GreekPortfolioPanel panel) {
        panel.table.reset();
    }
}
