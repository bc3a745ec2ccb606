/*
 * Adds a rollover background to a button: a model listener swaps the background between the hover
 * colour and the one the button had when the effect was set.
 */
package obtator.veldaren.effect;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.UIManager;

/**
 * Visual effects for components.
 */
public final class EffectsUtil {

    private EffectsUtil() {
    }

    /**
     * Fills the button's background in the colour while the mouse is over it; null takes the
     * look's selection colour.
     */
    public static void setHoverEffect(AbstractButton button, Color hoverColor) {
        Color hover = hoverColor != null ? hoverColor : UIManager.getColor("Button.select");
        Color normal = button.getBackground();
        boolean opaque = button.isOpaque();
        button.setRolloverEnabled(true);
        button.getModel().addChangeListener(e -> {
            boolean over = button.getModel().isRollover();
            // The button is opaque while hovered so the fill shows, and goes back to its first
            // opacity afterwards. With no hover colour at all, the first background stays.
            button.setOpaque(over || opaque);
            button.setBackground(over && hover != null ? hover : normal);
        });
    }
}
