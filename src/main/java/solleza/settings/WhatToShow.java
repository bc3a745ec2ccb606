/*
 * Declares the name a graph's data goes under in requests and whether that data carries volume.
 */
package solleza.settings;

/**
 * What a chart graph shows of its contract (its trades, its quotes, the account's values), by the
 * name the data request gives the server (see {@link WhatToShowTypes}).
 */
public interface WhatToShow {
    String getName();

    /** Whether the data has volume, so the graph can show a volume pane and daily P&L. */
    boolean hasVolume();
}
