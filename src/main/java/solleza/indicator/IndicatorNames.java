/*
 * Derives series names from indicator display names.
 */
package solleza.indicator;

/**
 * Names of indicators as the charts subscribe to them in their IndicatorManager.
 */
public final class IndicatorNames {

    private IndicatorNames() {
    }

    /**
     * @return the name of the series an indicator of the name draws: the name without its
     *         parameter list ("SMA (20)" gives "SMA"); guess: series are keyed by the bare name
     */
    public static String toSeriesName(String name) {
        if (name == null) {
            return "";
        }
        int paren = name.indexOf('(');
        // Cuts at the first parenthesis and trims: "BB(20,2)" gives "BB", and a name without a
        // parenthesis is only trimmed.
        return (paren >= 0 ? name.substring(0, paren) : name).trim();
    }
}
