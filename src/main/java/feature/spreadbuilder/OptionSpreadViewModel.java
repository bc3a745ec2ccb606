/*
 * Holder for the builder's view types. Its nested layout fixes six leg columns and turns the bid,
 * ask and size toggles into no-ops.
 */
package feature.spreadbuilder;

import trader.option.combo.OptionComboLayout;
import trader.option.combo.OptionComboLayout$DeleteColumn;
import trader.option.combo.OptionComboLayout$ExpiryColumn;
import trader.option.combo.OptionComboLayout$PutCallColumn;
import trader.option.combo.OptionComboLayout$RatioColumn;
import trader.option.combo.OptionComboLayout$SideColumn;
import trader.option.combo.OptionComboLayout$StrikeColumn;

/** The view side of the spread builder: the layout of its legs' combo table. */
public final class OptionSpreadViewModel {

    /**
     * Private constructor: the class only carries the nested layout.
     */
    private OptionSpreadViewModel() {
    }

    /** The spread builder's legs: side, ratio, expiry, strike, right, delete. */
    public static class OptionSpreadComboLayout extends OptionComboLayout {

        /**
         * Adds the columns in the order the doc above lists them.
         */
        public OptionSpreadComboLayout() {
            add(new OptionComboLayout$SideColumn());
            add(new OptionComboLayout$RatioColumn());
            add(new OptionComboLayout$ExpiryColumn());
            add(new OptionComboLayout$StrikeColumn());
            add(new OptionComboLayout$PutCallColumn());
            add(new OptionComboLayout$DeleteColumn());
        }

        /** The legs show no prices: the spread's price is shown by the builder itself. */
        @Override
        public void setBidEnabled(boolean enabled) {
        }

        /**
         * Like the bid toggle above, this empty body drops the request, so whatever the base would
         * do for it never happens in this layout.
         */
        @Override
        public void setAskEnabled(boolean enabled) {
        }

        /**
         * The size toggle is swallowed the same way.
         */
        @Override
        public void setSizeEnabled(boolean enabled) {
        }
    }
}
