/*
 * Source of font sizes: one general size and one per component.
 */
package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * The font sizes to scale components to: one for all, or one for a given component
 * (FontScaleVisitor.NO_SIZE when it has none of its own).
 */
public interface FontSizeProvider {
    int getFontSize();

    int getComponentFontSize(Component component);
}
