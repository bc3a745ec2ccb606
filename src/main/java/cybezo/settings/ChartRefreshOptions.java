/*
 * Immutable pair of flags, set once in the constructor and read directly from the package-private
 * final fields.
 */
package cybezo.settings;

/**
 * How a chart view is reset when new data arrives: only its price scale, or its zoom and scroll
 * too; and whether it then shows the end (the latest bars) or the start of the data.
 */
class ChartRefreshOptions
{
    final boolean scaleOnly;
    final boolean toEnd;

    ChartRefreshOptions(boolean scaleOnly, boolean toEnd)
    {
        this.scaleOnly = scaleOnly;
        this.toEnd = toEnd;
    }
}
