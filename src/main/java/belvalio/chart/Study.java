/*
 * Implemented per study and attached to a graph through setStudy. The per-graph methods take the
 * graph as an argument, so one study object can answer for several graphs.
 */
package belvalio.chart;

/**
 * What a study graph (an indicator drawn as a graph of its own) computes: its name, its inputs
 * for a graph, and the label it gives the graph.
 */
public interface Study {

    /** One input of a study: a contract, by its code and symbol. */
    interface Input {
        String getCode();

        String getSymbol();
    }

    String getName();

    Input[] getInputs(TwsGraphSettings graph);

    String formatLabel(TwsGraphSettings graph);
}
