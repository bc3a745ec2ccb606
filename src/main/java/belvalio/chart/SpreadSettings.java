/*
 * A view over one graph that answers spread questions from the graph's own flags. It keeps no
 * state of its own, and getSpreadSettings makes a new one on each call.
 */
package belvalio.chart;

import java.util.function.UnaryOperator;

/**
 * The spread side of a graph's settings: whether the graph charts a spread (a combo or a custom
 * spread), whose prices are scaled, and the names its series go by.
 */
public class SpreadSettings {
    private final TwsGraphSettings m_graph;

    SpreadSettings(TwsGraphSettings graph) {
        m_graph = graph;
    }

    public boolean isSpread() {
        return m_graph.isCombo() || m_graph.isCustomSpread();
    }

    /**
     * @return the names of the graph's series, one for each symbol it charts (the custom spread's
     *         text, else the local symbol, else the symbol), each made by the formatter; never empty
     */
    public String[] buildNames(TwsGraphSettings settings, UnaryOperator<String> formatter) {
        // The names come from the settings argument, not the wrapped graph. For example, a null
        // local symbol and the symbol "IBM" give one name, formatter("IBM"), and when every
        // fallback is null the formatter receives "".
        String symbol = settings.isCustomSpread() ? String.valueOf(settings.getSpreadHolder())
                : settings.getLocalSymbol() != null ? settings.getLocalSymbol()
                : settings.getSymbol() != null ? settings.getSymbol() : settings.getName();
        return new String[] {formatter.apply(symbol == null ? "" : symbol)};
    }
}
