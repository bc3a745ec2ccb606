/*
 * Holds the shared lookup tag for charts and one routine that points each position-showing graph
 * of a chart at an account data source. The routine chooses the source set by whether the graph is
 * the primary one.
 */
package jclient;

import java.util.Set;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.WhatToShow;

/**
 * What a chart subscribes to, as the chart dialogs name it: the tag of its lookups and the
 * sources of its account data.
 */
public final class ChartSubscriptions {

    /** The tag a chart's contract lookups and details requests go under. */
    public static final String CHART = "chart";

    private ChartSubscriptions() {
    }

    /** The sources a chart's account data (the graphs showing the position) comes from. */
    public static final class AccountSources {

        private AccountSources() {
        }

        /**
         * The chart's graphs that show account data take the first of the sources: the primary
         * graph from primarySources, the other graphs from otherSources.
         */
        public static void apply(TwsChartSettings chart, TwsGraphSettings primary, Set<WhatToShow> primarySources,
                Set<WhatToShow> otherSources) {
            for (TwsGraphSettings graph : chart.getGraphs().values()) {
                // Compared by identity, so primary must be the very object held in the chart's
                // graph map.
                Set<WhatToShow> sources = graph == primary ? primarySources : otherSources;
                if (graph.hasPositionFlag() && sources != null && !sources.isEmpty()) {
                    // The "first" source is whatever the set's iterator yields first, which
                    // depends on the set's own ordering. Graphs without the position flag, and
                    // null or empty sets, are left unchanged.
                    graph.setWhatToShow(sources.iterator().next());
                }
            }
        }
    }
}
