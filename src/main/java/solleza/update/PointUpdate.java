/*
 * Draws one value per date on the first series. addPoint does nothing while busy. It removes the
 * point at the date when the value is Double.MAX_VALUE. Otherwise it inserts the value, scaled by
 * optionmodel.ModelConstants.SCALE_FACTOR unless the owner's display options use raw values.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.freechartbridge.ChartSeries;

import java.util.Date;

import jclient.Contract2;

public abstract class PointUpdate extends TorleRelUpdate {

    protected PointUpdate(torlerel.TorleRelType type, HmdsChartView chartView, Contract2 contract, ChartSeries[] series) {
        super(type, chartView, contract, series);
    }

    protected void addPoint(Date date, double d) {
        boolean alt = AbstractUpdater.altFlow;
        int state = isBusy() ? 1 : 0;
        if (!alt) {
            if (state != 0) {
                return;
            }
            // Only exactly Double.MAX_VALUE gives 0; positive infinity gives 1 and NaN gives -1,
            // and both of those are plotted.
            state = d > Double.MAX_VALUE ? 1 : d == Double.MAX_VALUE ? 0 : -1;
        }
        if (!alt) {
            // Double.MAX_VALUE marks a missing value: drop the point
            if (state == 0) {
                getCharts()[0].removeItem(date);
                if (!alt) {
                    return;
                }
            }
            state = getRecipient().getOwner().getGraphSettings().getDisplayOptions().usesRawValues() ? 1 : 0;
        }
        int raw = state;
        getCharts()[0].insertPoint(false, date, raw != 0 ? d : d * optionmodel.ModelConstants.SCALE_FACTOR);
    }
}
