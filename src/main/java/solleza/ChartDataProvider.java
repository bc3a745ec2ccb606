package solleza;

/**
 * Gives the value of a chart's data at a time (for example the price a P&L is computed at).
 */
public interface ChartDataProvider {

    /** @return the value at the time, in milliseconds */
    double getValueAt(long time);
}
