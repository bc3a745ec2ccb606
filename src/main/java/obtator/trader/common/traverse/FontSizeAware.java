/*
 * Lets a component take a font size pushed to it.
 */
package obtator.trader.common.traverse;

/**
 * A component that sets its own font size when the fonts are scaled.
 */
public interface FontSizeAware {
    void setFontSize(int size);
}
