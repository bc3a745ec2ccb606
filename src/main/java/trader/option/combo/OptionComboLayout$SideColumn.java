/*
 * Defines column 0 of the combo layout, where a leg chooses buy or sell from a fixed two-item
 * list. The width is pinned at 40 because minimum and maximum both return the preferred width, and
 * the column never asks for a refresh. A chosen side goes straight to leg.setSide, whose return
 * value tells whether the side was accepted.
 */
package trader.option.combo;

import jfix.OrderSide;

import ji18n.Language;

import jtable.basic.MaxWidthColumn;
import jtable.basic.MinWidthColumn;

/**
 * Combo layout column for choosing a side.
 */
public class OptionComboLayout$SideColumn extends OptionComboLayout$ComboColumn<OrderSide> implements MinWidthColumn,
        MaxWidthColumn {

    public OptionComboLayout$SideColumn() {
        super(null);
    }

    @Override
    public int getColumnIndex() {
        return 0;
    }

    /**
     * Column id 0, the first slot of OptionComboLayout.
     */
    @Override
    public int getColumnId() {
        return 0;
    }

    @Override
    public String getHeaderText() {
        return Language.get("Action");
    }

    @Override
    public int getPreferredWidth() {
        return 40;
    }

    @Override
    boolean needsRefresh() {
        return false;
    }

    @Override
    public int getMinWidth() {
        return getPreferredWidth();
    }

    @Override
    public int getMaxWidth() {
        return getPreferredWidth();
    }

    /**
     * One static array is returned to every caller, so a change made to it would show up for all
     * legs.
     */
    private static final OrderSide[] sides = {
        OrderSide.BUY,
        OrderSide.SELL
    };

    @Override
    OrderSide[] getOptions(OptionCombo combo, ComboLeg leg) {
        return sides;
    }

    @Override
    boolean acceptsValue(ComboLeg leg, OrderSide value) {
        return leg.setSide(value);
    }

    @Override
    OrderSide getValue(ComboLeg leg) {
        return leg.getSide();
    }
}
