/*
 * Defines column 7 of the combo layout, where a leg narrows its routes by trading class. The
 * choices are the leg's routes, a chosen value goes to setRouteFilter, and the cell shows the
 * instrument's trading class. The column asks for refreshes and has a preferred width of 105.
 */
package trader.option.combo;

import jclient.Contract2;

import ji18n.Language;

/**
 * Combo layout column for choosing a trading class.
 */
class OptionComboLayout$TradingClassColumn extends OptionComboLayout$ComboColumn<String> {

    OptionComboLayout$TradingClassColumn() {
        super(null);
    }

    @Override
    public int getColumnId() {
        return OptionComboLayout.SLOT_7;
    }

    @Override
    public String getHeaderText() {
        return Language.get("TradingClass");
    }

    @Override
    public int getPreferredWidth() {
        return 105;
    }

    @Override
    boolean needsRefresh() {
        return true;
    }

    @Override
    public int getColumnIndex() {
        return 7;
    }

    @Override
    String[] getOptions(OptionCombo combo, ComboLeg leg) {
        return leg.getRoutes();
    }

    @Override
    public boolean isCellEditable(OptionCombo combo, ComboLeg leg) {
        // When ENABLED is false, the empty contract is never editable, and a leg is editable only
        // with more than one route, because a single route leaves nothing to choose.
        if (!OptionCombo.ENABLED && leg.getInstrument() == Contract2.EMPTY) {
            return false;
        }
        int length = leg.getRoutes().length;
        if (OptionCombo.ENABLED) {
            return (length & 1) != 0;
        }
        return length > 1;
    }

    @Override
    boolean acceptsValue(ComboLeg leg, String value) {
        return leg.setRouteFilter(value);
    }

    @Override
    String getValue(ComboLeg leg) {
        Contract2 instrument = leg.getInstrument();
        if (!OptionCombo.ENABLED && instrument == null) {
            // When ENABLED is false, a leg without an instrument shows an empty string.
            return "";
        }
        return instrument.getTradingClass();
    }
}
