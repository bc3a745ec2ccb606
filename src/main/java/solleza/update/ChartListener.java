/*
 * Connects a live updater to its chart: start begins drawing and stop ends it.
 */
package solleza.update;

/**
 * Draws a chart series from the live market data of its contract while started; the gap-fill
 * manager fills the bars missed while it was not.
 */
public interface ChartListener {

    void start(GapFillManager gapFill);

    void stop();
}
