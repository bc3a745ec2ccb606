/*
 * Holds the portfolio table's two filters and installs itself on the table model while either one
 * is active. Once both are off it sets the model's filter to null. Each change makes the model
 * reload its rows, so accepts is asked again for every position.
 */
package jalrotor.portfolio;

import java.util.HashSet;
import java.util.Set;

import app.risk.DebugFlags;

/** Which positions a portfolio table shows: all, or only those selected when "show selected only" was turned on, and those whose filter column holds the header's filter text. */
public class PortfolioRowFilter {
    private final PortfolioTable table;
    private final Set<Integer> shown = new HashSet<Integer>();
    private boolean selectedOnly;
    private String column;
    private String text = "";

    PortfolioRowFilter(PortfolioTable table) {
        this.table = table;
    }

    public void setShowSelectedOnly(boolean on) {
        selectedOnly = on;
        // The selected set is a snapshot of contract ids taken now; later selection changes have
        // no effect until this is called again.
        shown.clear();
        if (on) {
            for (PortfolioRow row : table.getSelectedRowObjects())
                if (row.getPosition() != null)
                    shown.add(row.getPosition().getConid());
        }
        table.portfolioTableModel().setRowFilter(on || !text.isEmpty() ? this : null);
    }

    /** Shows only the positions whose column (Symbol, Description or Account) holds the text, in any case; an empty text shows all. */
    public void setText(String column, String text) {
        this.column = column;
        // The text is upper-cased once here so accepts compares in one case, e.g. "ple" matches
        // the description "Apple Inc".
        this.text = text.toUpperCase();
        table.portfolioTableModel().setRowFilter(selectedOnly || !text.isEmpty() ? this : null);
    }

    public boolean accepts(DebugFlags position) {
        // Any column other than Account or Description, null included, filters on the ticker.
        String value = "Account".equals(column) ? position.getAccountCode() : "Description".equals(column) ? position.getDescriptor().getDescription() : position.getTicker();
        // An empty text is contained in every string, so with an empty text only the selected-only
        // test decides.
        return (!selectedOnly || shown.contains(position.getConid())) && String.valueOf(value).toUpperCase().contains(text);
    }
}
