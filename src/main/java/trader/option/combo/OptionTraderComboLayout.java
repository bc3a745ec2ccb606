/*
 * Builds the option trader's combo layout by adding eleven columns in a fixed order and then
 * hiding four of them. The private getters fetch columns 6 to 9, which this add order makes the
 * open/close, trading class, bid and ask columns, so changing the order would make them return
 * other columns. setBidEnabled shows or hides the trading class column, setAskEnabled the bid and
 * ask columns, and setSizeEnabled the open/close column, each followed by a refresh.
 */
package trader.option.combo;

import jtable.basic.IColumn;

/**
 * Combo layout for the option trader; the open/close, trading class and
 * price columns start hidden.
 */
public class OptionTraderComboLayout extends OptionComboLayout {

    private IColumn getTradingClassColumn() {
        return getColumn(7);
    }

    private IColumn getOpenCloseColumn() {
        return getColumn(6);
    }

    private IColumn getBidPriceColumn() {
        return getColumn(8);
    }

    private IColumn getAskPriceColumn() {
        return getColumn(9);
    }

    public OptionTraderComboLayout() {
        add(new OptionComboLayout$SideColumn());
        add(new OptionComboLayout$RatioColumn());
        add(new OptionComboLayout$ExpiryColumn());
        add(new OptionComboLayout$StrikeColumn());
        add(new OptionComboLayout$PutCallColumn());
        add(new OptionComboLayout$MultiplierColumn());
        add(new OptionComboLayout$OpenCloseColumn());
        add(new OptionComboLayout$TradingClassColumn());
        add(new OptionComboLayout$BidPriceColumn());
        add(new OptionComboLayout$AskPriceColumn());
        add(new OptionComboLayout$DeleteColumn());

        // The columns are hidden only after all the adds, because the getters need the columns to
        // exist.
        getOpenCloseColumn().setShown(false);
        getTradingClassColumn().setShown(false);
        getBidPriceColumn().setShown(false);
        getAskPriceColumn().setShown(false);
    }

    @Override
    public void setBidEnabled(boolean enabled) {
        // When ENABLED is false, the column is switched and refreshed only when its shown state
        // differs from the request, which avoids needless refreshes.
        if ((OptionCombo.ENABLED ? true : getTradingClassColumn().shown() != enabled)) {
            getTradingClassColumn().setShown(enabled);
            refresh();
        }
    }

    @Override
    public void setAskEnabled(boolean enabled) {
        boolean shown = getBidPriceColumn().shown();
        // When ENABLED is false, bid and ask are each compared with the request and refreshed
        // separately; e.g. enabling while bid is already shown refreshes once, for ask only.
        if (!OptionCombo.ENABLED) {
            if (shown != enabled) {
                getBidPriceColumn().setShown(enabled);
                refresh();
            }
            shown = getAskPriceColumn().shown();
        }
        if (shown != enabled) {
            getAskPriceColumn().setShown(enabled);
            refresh();
        }
    }

    @Override
    public void setSizeEnabled(boolean enabled) {
        if (OptionCombo.ENABLED ? true : getOpenCloseColumn().shown() != enabled) {
            getOpenCloseColumn().setShown(enabled);
            refresh();
        }
    }
}
