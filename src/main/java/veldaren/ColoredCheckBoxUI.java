/*
 * Basic check box UI tied to one ColoredCheckBox. After the look-and-feel defaults are installed,
 * it overwrites the background and foreground with the box's CheckBoxColors. It supplies the given
 * check icon in place of the default one.
 */
package veldaren;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * Check box look that keeps the box's own colours whatever the look and feel says, and draws the
 * given check icon (the look's own one when null).
 */
public class ColoredCheckBoxUI extends BasicCheckBoxUI {

    private final ColoredCheckBox box;
    private final Icon checkIcon;

    public ColoredCheckBoxUI(ColoredCheckBox box, Icon checkIcon) {
        this.box = box;
        this.checkIcon = checkIcon;
    }

    @Override
    protected void installDefaults(AbstractButton b) {
        // Calling super first matters, because the colours set afterwards replace the ones the
        // defaults just installed.
        super.installDefaults(b);
        CheckBoxColors colors = box.getColors();
        if (colors != null) {
            b.setBackground(colors.getBackground());
            b.setForeground(colors.getForeground());
        }
    }

    @Override
    public Icon getDefaultIcon() {
        return checkIcon != null ? checkIcon : super.getDefaultIcon();
    }
}
