/*
 * Panel listing the stock positions large enough to write options on. The constructor puts a
 * JTable over a PositionsModel into the center and registers a portfolio listener. That listener
 * reruns refresh on the Swing event thread for every portfolio change. refresh rebuilds the shared
 * positions list from the portfolio and fires a full data change, and the model then reads that
 * list row by row.
 */
package feature.optionhedger.write;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;

import trader.tab.TabController;

/**
 * The write options controller: the stock positions of the session that options can be written
 * on (one contract for each 100 shares held), shown in its table; refresh takes them anew from the
 * session's portfolio (the positions the server reported), as does each change of it.
 */
@SuppressWarnings("serial")
public class WriteController extends JPanel implements TabController {
    /** The shares one written option covers. */
    // guess: the usual equity option multiplier
    static final int SHARES_PER_CONTRACT = 100;
    /**
     * Header texts; PositionsModel.getValueAt returns the cells in this same order.
     */
    private static final String[] COLUMNS = {"Account", "Symbol", "Position", "Writable"};

    private final List<DebugFlags> positions = new ArrayList<>();
    /**
     * The model keeps only this controller and reads positions on demand, so it needs no copy of
     * the rows.
     */
    private final AbstractTableModel model = new PositionsModel(this);

    public WriteController() {
        super(new BorderLayout());
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        // invokeLater runs refresh on the Swing event thread, where the JTable reads the list, on
        // whatever thread the portfolio event arrives.
        PortfolioType.IB.portfolio().addPortfolioListener(e -> javax.swing.SwingUtilities.invokeLater(this::refresh));
    }

    /** Takes the long positions of at least one contract's worth of shares anew. */
    @Override
    public void refresh() {
        // Cleared and refilled in place, because the model reads this very list through
        // getPositions.
        positions.clear();
        for (Iterator<DebugFlags> it = PortfolioType.IB.portfolio().getPositions().iterator(); it.hasNext();) {
            DebugFlags p = it.next();
            // Sizes below 100, shorts included, are left out. Exactly 100 is kept and counts as
            // one writable contract.
            if (p.getSize() >= SHARES_PER_CONTRACT) {
                positions.add(p);
            }
        }
        // One full change, so the table reads the row count and every cell again.
        model.fireTableDataChanged();
    }

    /** The positions the controller shows, in the table's order. */
    public List<DebugFlags> getPositions() {
        // The live list, not a copy: it changes on the next refresh.
        return positions;
    }

    static String[] columns() {
        return COLUMNS;
    }
}
