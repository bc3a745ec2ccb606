/*
 * A callback that changes one graph in place, as ContractKey, IbnMatchFlag and SourceUpdate do.
 */
package belvalio.chart;

/**
 * A change made to each graph a filter picks.
 */
interface DirectionComparator {
    void apply(TwsGraphSettings graph);
}
