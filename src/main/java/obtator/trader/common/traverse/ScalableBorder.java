/*
 * A border that is told the font size to use for its text.
 */
package obtator.trader.common.traverse;

/**
 * A border whose text follows the font size of its panel.
 */
public interface ScalableBorder {
    void setFontSize(int size);
}
