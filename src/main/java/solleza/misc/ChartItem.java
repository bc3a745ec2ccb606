package solleza.misc;

import solleza.update.SymbolStamp;

/**
 * An item a chart's data model holds, such as one of its series: it belongs to one graph, whose
 * settings it gives, and it is stamped with its symbol and the time it last changed.
 */
public interface ChartItem extends GraphSource, SymbolStamp {
}
