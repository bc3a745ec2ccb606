/*
 * Turns a contract or spread into the DisplayStyle for one label via StyleFormatter. Contracts
 * also pass the editor's owning box. Both calls pass the same fixed options, true and 3.
 */
package veldaren.contract;

import feature.customspread.CustomSpread;

import javax.swing.JLabel;

import jclient.Contract2;

import jcolumn.style.DisplayStyle;
import jcolumn.style.StyleFormatter;

import belvalio.chart.ContractMatcher;

/**
 * Provide a style object for use in labels.
 */
class StyledLabelProvider extends ContractMatcher<DisplayStyle> {

    final JLabel label;
    final ComboEditor owner;

    StyledLabelProvider(ComboEditor combo, JLabel label) {
        owner = combo;
        this.label = label;
    }

    @Override
    public DisplayStyle matchContract(Contract2 contract2) {

        return StyleFormatter.contractStyle(ComboEditor.ownerOf(owner), contract2, label, true, 3);

    }

    @Override
    public DisplayStyle matchSpread(CustomSpread spread) {

        return StyleFormatter.spreadStyle(spread, label, true, 3);

    }

}
