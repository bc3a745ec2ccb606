/*
 * The private constructor stops instances; the class only republishes its parent's members here.
 */
package trader.theme;

/**
 * The colours of the trading windows; they are those of obtator.trader.common.ThemeColors.
 */
public final class ThemeColors extends obtator.trader.common.ThemeColors {

    private ThemeColors() {
    }
}
