/*
 * Builds a left-aligned, transparent row of a ButtonSource's buttons, skipping null ones, and
 * hands the source to ButtonArranger only after every button is in the panel; instances come only
 * from create.
 */
package trader.common.buttons;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import obtator.teltelio.ButtonSource;
import obtator.veldaren.ButtonArranger;

/**
 * The buttons a table's model offers (its ButtonSource), in a row for the table's tool bar, all of
 * one size.
 */
public class TableButtons extends JPanel {
    private static final long serialVersionUID = 1L;

    private TableButtons(ButtonSource source) {
        // Buttons sit 2 pixels apart, with no vertical gap.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        setOpaque(false);
        for (int i = 0; i < source.getButtonCount(); i++) {
            AbstractButton button = source.getButton(i);
            if (button != null)
                add(button);
        }
        ButtonArranger.arrange(source);
    }

    public static TableButtons create(ButtonSource source) {
        return new TableButtons(source);
    }
}
