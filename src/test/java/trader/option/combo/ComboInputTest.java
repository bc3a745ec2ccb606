package trader.option.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

public class ComboInputTest {

    /** The combo's net and stock price fields read their number; empty or other text is no price (MAX_VALUE). */
    @Test
    public void priceFieldsReadNumbersOrNoPrice() {
        NumericSpinnerModel field = new NumericSpinnerModel();
        field.setText("-1.25");
        assertEquals(-1.25, field.getDoubleValue(), 0);
        field.setText("");
        assertEquals(Double.MAX_VALUE, field.getDoubleValue(), 0);
    }

    /** The combo's quote header keeps the widest width it had, so it does not shrink as its text gets shorter. */
    @Test
    public void headerWidthOnlyGrows() {
        WidthTrackingPanel panel = new WidthTrackingPanel();
        JLabel text = new JLabel();
        panel.add(text);
        text.setPreferredSize(new Dimension(120, 20));
        assertEquals(new Dimension(120, 20), panel.getPreferredSize());
        text.setPreferredSize(new Dimension(90, 30));
        assertEquals(new Dimension(120, 30), panel.getPreferredSize());
        text.setPreferredSize(new Dimension(150, 10));
        assertEquals(150, panel.getPreferredSize().width);
    }

    /** A click on a leg's remove icon (the combo's remove-leg column) takes the leg out of the combo. */
    @Test
    public void removeIconTakesTheLegOut() {
        OptionCombo combo = new OptionCombo(new OptionTraderComboLayout());
        combo.setUnderlying(new jclient.Contract2(1, "ABC", jfix.SecType.STK, "SMART", "USD"));
        assertTrue(combo.addLeg(new jclient.Contract2(2, "ABC", jfix.SecType.FUT, "CME", "USD"), jfix.LegInfo.DEFAULT, 1, false));
        ComboLeg leg = combo.getRow(0);
        new OptionComboLayout$RemoveLegColumn().handleMouse(combo, leg,
                new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertFalse(combo.hasLegs());
    }

    /** The combo's multiplier column offers the multipliers of the underlying's options, each once and sorted. */
    @Test
    public void multiplierColumnOffersTheMultipliers() {
        ComboLeg leg = new ComboLeg(null, 1);
        leg.setContracts(java.util.Arrays.asList(option(100), option(10), option(100)));
        assertEquals(java.util.Arrays.asList("10", "100"), java.util.Arrays.asList(new OptionComboLayout$MultiplierColumn().getOptions(null, leg)));
    }

    /** A call of the chain (as OptionChainModel reads one), routed through SMART. */
    private static elrelin.ContractDefinition option(int multiplier) {
        elrelin.ContractDefinition option = new elrelin.ContractDefinition();
        option.setRight(jfix.PutCallCodes.FIX_CALL);
        option.setRouting("SMART");
        option.setMultiplier(multiplier);
        return option;
    }
}
