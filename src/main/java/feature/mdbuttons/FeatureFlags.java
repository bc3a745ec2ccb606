/*
 * Static helpers that the market data overline code calls: choosing the keep-alive preference for
 * a row, reading the hide-overlines setting, repainting a table or one row, routing access level
 * listeners to MarketDataButtonsUtil, and building headers. The disabled flag is plain static
 * state shared by all callers.
 */
package feature.mdbuttons;

import jclient.ClientApp;
import jclient.Contract;
import jclient.MarketDataRow;
import jclient.RowItem;
import jclient.record.AccessLevelListener;
import jclient.record.KeepAlivePreference;

import jtable.basic.TableView;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineHeader;

/**
 * Shared switch and helpers of the market data overlines: the tables' refresh tasks ask here how
 * to read a row's market data, whether the overlines are left to the user's setting, and to
 * repaint a row.
 */
final class FeatureFlags {

    /** Turns the market data overline work off. */
    static boolean disabled;

    private FeatureFlags() {
    }

    /** Snapshot-only rows read the cached record; the others keep their subscription alive. */
    static KeepAlivePreference keepAliveFor(Object table, Object row) {
        // The snapshot check comes first, so a snapshot-only row gets CACHE_IS_OK whatever its own
        // preference. Rows that are neither kind get AS_IS.
        if (row instanceof MarketDataRow && ((MarketDataRow) row).isSnapshotOnly()) {
            return KeepAlivePreference.CACHE_IS_OK;
        }
        return row instanceof RowItem ? ((RowItem) row).getKeepAlivePreference() : KeepAlivePreference.AS_IS;
    }

    /** guard: true while the user hides the market data overlines; then no overline is refreshed. */
    static boolean isHandled() {
        // The setting is read through the client application singleton on every call, so a changed
        // setting takes effect at the next refresh.
        return ClientApp.getInstance().getSettings().getDisplaySettings().isMarketDataOverlinesHidden();
    }

    /** Repaints the table once the contract's market data came, so its overline shows it. */
    static void applyOverline(Contract contract, javax.swing.JComponent table, Object page) {
        table.repaint();
    }

    /** Repaints the row's cells in the table's view. */
    static void updateRow(Object row, Object table, TableView model) {
        @SuppressWarnings("unchecked")
        int i = model.rowIndexOf(row);
        // rowIndexOf is negative for a row no longer in the view, and then no update is fired.
        if (i >= 0) {
            model.fireTableRowsUpdated(i, i);
        }
    }

    static void addListener(Contract contract, Object listener) {
        // Listeners of other types are ignored without any error, here and in removeListener.
        if (listener instanceof AccessLevelListener) {
            MarketDataButtonsUtil.addAccessLevelListener(contract, (AccessLevelListener<?>) listener);
        }
    }

    static void removeListener(Contract contract, Object listener) {
        if (listener instanceof AccessLevelListener) {
            MarketDataButtonsUtil.removeAccessLevelListener(contract, (AccessLevelListener<?>) listener);
        }
    }

    static OverlineHeader buildHeader(OverlineDataType type, TableView model, Object columns, boolean allRows) {
        // The header's only method returns the given type.
        return () -> type;
    }
}
