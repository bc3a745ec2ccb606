/*
 * Rescales a combo's leg ratios: it takes the selected row's contract and derives the current
 * factor as the gcd of the absolute ratios. It asks the user for a new factor, then replaces the
 * definition's leg list in place. Finally it refreshes the page table so the new ratios show.
 */
package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import elrelin.ComboLeg;
import elrelin.ContractDefinition;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;

import ji18n.Language;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Adjusts the factor of the selected combo: the common factor of its leg ratios (2:4 has 2). The
 * user is asked for the new factor, and each leg's ratio becomes its reduced ratio times it (2:4
 * with factor 3 becomes 3:6). For a row that is no combo with known legs it does nothing.
 */
// guess: the combo's factor is the greatest common divisor of its leg ratios
public class AdjustComboFactorAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory MENU_ITEM_FACTORY = new HotkeyItemFactory(AdjustComboFactorAction::new);

    public AdjustComboFactorAction() {
        super("Adjust_combo_factor", true, ApplicationMode.FINANCIAL_DATA); // guess: label key
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        Contract2 contract = SelectionLookup.forComponent(c);
        if (Contract2.isEmpty(contract) || !contract.isCombo()) {
            return;
        }
        ContractDefinition definition = contract.getDefinition();
        List<ComboLeg> legs = definition == null ? null : definition.getLegs();
        if (legs == null || legs.isEmpty()) {
            return;
        }
        // Starting at 0 works because gcd(0, r) is r; ratios 2 and -4 give gcd(0, 2) = 2, then
        // gcd(2, 4) = 2.
        int factor = 0;
        for (ComboLeg leg : legs) {
            factor = gcd(factor, Math.abs(leg.ratio()));
        }
        // Happens only when every ratio is 0; the division below would fail on it.
        if (factor == 0) {
            return;
        }
        String text = ArrayUtils.inputString(c, Language.getText(getName()), String.valueOf(factor));
        int newFactor;
        try {
            // A cancelled prompt gives null and so 0, which is dropped below just like text that
            // is not a number.
            newFactor = text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (newFactor <= 0 || newFactor == factor) {
            return;
        }
        List<ComboLeg> adjusted = new ArrayList<>(legs.size());
        for (ComboLeg leg : legs) {
            // The division is exact, since factor divides every ratio; signs stay, so -4 with
            // factor 2 and new factor 3 becomes -6.
            adjusted.add(new ComboLeg(leg.getConid(), leg.ratio() / factor * newFactor, leg.action(), leg.description()));
        }
        definition.setLegs(adjusted);
        PageTableModel page = app.getPageModel();
        if (page != null) {
            page.fireTableDataChanged();
        }
    }

    private static int gcd(int a, int b) {
        // gcd(a, 0) is a; the arguments must be non-negative, as the absolute ratios above are.
        return b == 0 ? a : gcd(b, a % b);
    }
}
