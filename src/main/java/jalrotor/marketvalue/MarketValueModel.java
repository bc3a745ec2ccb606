/*
 * Turns the positions of one portfolio type into one row per currency for the market value table.
 * update filters the positions by the selected account and adds each value to a kind of its
 * currency's row. It then replaces the whole row set and tells the table all data changed. The
 * rows are gathered in a TreeMap keyed by currency, so they come out in ascending currency order,
 * and a currency seen twice adds into the same row.
 */
package jalrotor.marketvalue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;

import app.risk.DebugFlags;

import jalrotor.AccountModel;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jfix.SecType;

import jtable.basic.ColumnList;
import jtable.basic.TableView;

import obtator.teltelio.ButtonSource;

import trader.tab.TabPanel;

/**
 * The rows of the market value table: one per currency the account's positions of the portfolio
 * kind are in (update reads them again). The table offers no buttons of its own.
 */
public class MarketValueModel extends TableView<MarketValueRow> implements ButtonSource {
    private final TabPanel tab;
    private final PortfolioType portfolioType;

    public MarketValueModel(ColumnList columns, TabPanel tab, PortfolioType portfolioType) {
        super(columns);
        this.tab = tab;
        this.portfolioType = portfolioType;
    }

    /** The account's positions again: rows by currency; keepSelection is left to the table. */
    public void update(AccountModel accountModel, boolean keepSelection) {
        AccountSpec account = accountModel.getAccount();
        Map<String, MarketValueRow> rows = new TreeMap<String, MarketValueRow>();
        List<DebugFlags> positions = portfolioType.portfolio().getPositions();
        for (DebugFlags position : positions) {
            // A null account or the all-accounts account keeps every position; otherwise only
            // positions whose account code equals the selected account's are kept.
            if (account != null && !account.isAllAccounts() && !account.getAccount().equals(position.getAccountCode())) {
                continue;
            }
            double value = position.getValue();
            // the currency of the position's contract, else the one its report gave
            String currency = position.getContract() != null ? position.getContract().getCurrency() : position.getCurrency();
            // Positions with no currency, or whose value is Double.MAX_VALUE, are left out of
            // every cell and of the total.
            if (currency == null || value == Double.MAX_VALUE) {
                continue;
            }
            // The method reference builds a new row from the currency key on first sight. Values
            // of one currency and kind add up, e.g. two stock positions worth 100 and 250 give
            // that row's stock cell 350.
            rows.computeIfAbsent(currency == null ? "" : currency, MarketValueRow::new).add(kindOf(position.getSecType()), value);
        }
        // Rows are rebuilt from scratch on every update, so a currency with no remaining positions
        // drops out of the table.
        clearRows();
        for (MarketValueRow row : rows.values()) {
            addRow(row);
        }
        fireTableDataChanged();
    }

    /**
     * Stock is tested before options and futures, so a type that passes more than one test lands
     * in the first matching kind; a null type counts as other.
     */
    private static MarketValueRow.Kind kindOf(SecType type) {
        if (type == null) {
            return MarketValueRow.Kind.OTHER;
        }
        if (type == SecType.CASH) {
            return MarketValueRow.Kind.CASH;
        }
        if (type.isStock()) {
            return MarketValueRow.Kind.STOCK;
        }
        if (type.isOptionOrWarrant()) {
            return MarketValueRow.Kind.OPTIONS;
        }
        if (type.isFuture()) {
            return MarketValueRow.Kind.FUTURES;
        }
        return type.isBond() ? MarketValueRow.Kind.BONDS : MarketValueRow.Kind.OTHER;
    }

    public TabPanel getTab() {
        return tab;
    }

    @Override
    public AbstractButton getButton(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public int getButtonCount() {
        return 0;
    }
}
