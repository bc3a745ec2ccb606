/*
 * Rounded button look that is always painted filled: the hover fill is used while the button model
 * reports rollover, the normal fill otherwise. The text colour is read from the current UiTheme
 * instance on every paint.
 */
package feature.mdbuttons;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.UiTheme;
import obtator.veldaren.plaf.PaintUtils;

class ButtonUI extends JtsRoundedButtonUI
{
    @Override
    protected Color getFillColor(AbstractButton b)
    {
        return b.getModel().isRollover() ? PaintUtils.hoverColor : PaintUtils.normalColor;
    }

    @Override
    protected boolean isFilled(JComponent c)
    {
        return true;
    }

    @Override
    protected Color getTextColor()
    {
        return UiTheme.getInstance().getTextColor();
    }
}
