package jalrotor.portfolio;

import java.util.HashSet;
import java.util.Set;

import app.risk.DebugFlags;

/** Which positions a portfolio table shows: all, or only those selected when "show selected only" was turned on. */
public class PortfolioRowFilter {
    private final PortfolioTable table;
    private final Set<Integer> shown = new HashSet<Integer>();
    private boolean selectedOnly;

    PortfolioRowFilter(PortfolioTable table) {
        this.table = table;
    }

    public void setShowSelectedOnly(boolean on) {
        selectedOnly = on;
        shown.clear();
        if (on) {
            for (PortfolioRow row : table.getSelectedRowObjects())
                if (row.getPosition() != null)
                    shown.add(row.getPosition().getConid());
        }
        table.portfolioTableModel().setRowFilter(on ? this : null);
    }

    public boolean accepts(DebugFlags position) {
        return !selectedOnly || shown.contains(position.getConid());
    }
}
