/*
 * Defines column 3 of the combo layout, which offers the strikes available for the leg's chosen
 * expiry. The options come from the combo's contract definitions that match the leg's expiry key,
 * with duplicates removed and the values sorted ascending. A strike of Double.MAX_VALUE marks a
 * leg without a strike: getValue then returns null and the editor opens at the middle of the list.
 * A chosen value goes to leg.setStrike.
 */
package trader.option.combo;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;

import jclient.Contract2;

import ji18n.Language;

import elrelin.ContractDefinition;

import veldaren.plaf.JtsComboBoxUI;

import jutils.ArrayUtils;

/**
 * Combo layout column for choosing a strike for the leg.
 */
public class OptionComboLayout$StrikeColumn extends OptionComboLayout$ComboColumn<Double> {

    public OptionComboLayout$StrikeColumn() {
        super(null);
    }

    /**
     * Column id 3, between expiry (2) and put/call (4).
     */
    @Override
    public int getColumnId() {
        return 3;
    }

    @Override
    public String getHeaderText() {
        return Language.get("Strike");
    }

    @Override
    public int getPreferredWidth() {
        return 30;
    }

    @Override
    boolean needsRefresh() {
        return true;
    }

    @Override
    public int getColumnIndex() {
        return 3;
    }

    @Override
    public boolean isCellEditable(OptionCombo combo, ComboLeg leg) {
        // When ENABLED is false, the empty contract row is never editable and neither is a
        // tradable leg; an untradable leg is editable only if it has contract text.
        if (!OptionCombo.ENABLED && leg.getInstrument() == Contract2.EMPTY) {
            return false;
        }
        boolean tradable = leg.isTradable();
        if (OptionCombo.ENABLED) {
            return tradable;
        }
        return tradable ? false : leg.hasContractText();
    }

    @Override
    Double[] getOptions(OptionCombo combo, ComboLeg leg) {
        // A TreeSet drops duplicate strikes and sorts them, e.g. 105, 100, 105 give [100, 105].
        Set<Double> optionSet = new TreeSet<Double>();
        ComboItem expiry = leg.getContract();
        // With no expiry chosen the result is an empty array, so no strikes are offered until an
        // expiry is picked.
        if (expiry != null) {
            for (ContractDefinition def : combo.getContracts()) {
                boolean sameExpiry = ArrayUtils.isEqual(expiry.getKey(), def.getFullExpiry());
                // When ENABLED is false, every definition is scanned and a strike is kept only
                // when its full expiry equals the item key.
                if (!OptionCombo.ENABLED && sameExpiry) {
                    optionSet.add(def.getStrike());
                }
                if (OptionCombo.ENABLED) {
                    break;
                }
            }
        }
        return optionSet.toArray(new Double[optionSet.size()]);
    }

    @Override
    public void prepareEditor(OptionCombo combo, ComboLeg leg,
                              Component target, boolean isSelected) {
        super.prepareEditor(combo, leg, target, isSelected);
        // MAX_VALUE means no strike is set, so the dropdown opens at the middle item; e.g. 9
        // strikes start at index 4.
        if (leg.getStrike() == Double.MAX_VALUE) {
            JComboBox combo2 = (JComboBox) target;
            ComboBoxUI ui = combo2.getUI();
            // When ENABLED is false, combo box UIs of other types are left unchanged so the cast
            // below cannot fail.
            if (!OptionCombo.ENABLED && !(ui instanceof JtsComboBoxUI)) {
                return;
            }
            JtsComboBoxUI jtsUi = (JtsComboBoxUI) ui;
            jtsUi.setInitialIndex(combo2.getItemCount() / 2);
        }
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Double value) {
        // Unboxing a null value throws, so a real strike must be passed in.
        return leg.setStrike(value.doubleValue());
    }

    @Override
    Double getValue(ComboLeg leg) {
        double strike = leg.getStrike();
        if (!OptionCombo.ENABLED) {
            // When ENABLED is false, the no-strike marker becomes null, so the cell shows no
            // strike instead of the MAX_VALUE number.
            if (strike == Double.MAX_VALUE) {
                return null;
            }
            strike = leg.getStrike();
        }
        return strike;
    }
}
