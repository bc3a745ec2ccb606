/*
 * The interface through which the models code reaches a page's tables and its row model, plus a
 * static accessor for the shared portfolio config.
 */
package portfolio;

import javax.swing.JTable;

import jclient.RowItem;

import jtable.row.GroupedRowTable;

/**
 * A page of the portfolio window as the models controller (CalendarPanel) works on it: its tables
 * (the one shown, the main one, the grouped rows) and the config of the portfolio pages.
 */
public interface PortfolioPage {

    /** The config of the portfolio pages: the one kept in the trader settings (PortfolioSettings.getConfig, read by AccountSummaryModel). */
    static PortfolioConfig config() {
        // Read again from the client's settings on every call rather than kept in the page.
        return jclient.ClientApp.getSettings().getPortfolioSettings().getConfig();
    }

    /** The table of the page's rows whose selection the model actions act on. */
    interface RowTable {
        RowItem getSelectdRow();
    }

    interface TablePanel {
        RowTable table();
    }

    /** The grouped rows of the page (positions by model, totals). */
    interface RowModel {
        /**
         * ModelsWindow calls this when the layout is applied and when the away portfolio changes,
         * and ModelsRefreshTask calls it after the account data is reloaded.
         */
        void refresh();

        GroupedRowTable rowTable();
    }

    TablePanel tablePanel();

    JTable mainTable();

    RowModel rowModel();

    /** The table shown now (the grouped one on the grouped pages). */
    Object currentTable();
}
