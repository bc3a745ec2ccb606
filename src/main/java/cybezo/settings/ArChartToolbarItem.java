/*
 * A plain ArrayList subclass, so it keeps the toolbar items in insertion order and is
 * serializable.
 */
package cybezo.settings;

import java.util.ArrayList;

/**
 * The items of a chart window's toolbar, in the order they are shown.
 */
public class ArChartToolbarItem extends ArrayList<ChartActionHolder> {
    private static final long serialVersionUID = 1L;
}
