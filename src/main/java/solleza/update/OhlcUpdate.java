/*
 * Plots the primary count, the secondary count and their total from the order details on series 0,
 * 1 and 2. A count equal to Integer.MAX_VALUE is skipped. The total sums only the known counts and
 * is plotted when at least one is known and there are exactly three series. Each insert is flagged
 * by the update's flag or, failing that, by that series' addItem result.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.freechartbridge.ChartSeries;

import java.util.Date;

import jclient.Contract2;
import jclient.OrderDetails;

public class OhlcUpdate extends TorleRelUpdate {

    public OhlcUpdate(HmdsChartView chartView, Contract2 contract, ChartSeries[] series) {
        super(torlerel.TorleRelTypes.OHLC, chartView, contract, series);
    }

    @Override
    protected void onUpdate(GraphUpdate update) {
        boolean alt = AbstractUpdater.altFlow;
        OhlcUpdate self = this;
        if (!alt) {
            // Nothing is plotted while the updater is busy.
            if (self.isBusy()) {
                return;
            }
            self = this;
        }
        OrderDetails details = self.getSource();
        // running sum of both counts, Integer.MAX_VALUE while nothing is known
        int total = Integer.MAX_VALUE;
        int probe = details.getPrimaryCount();
        int sentinel = Integer.MAX_VALUE;
        if (!alt) {
            // An unknown primary count leaves series 0 untouched and the total unknown.
            if (probe != sentinel) {
                total = details.getPrimaryCount();
                ChartSeries series = getCharts()[0];
                Date date = update.getStartDate();
                double value = details.getPrimaryCount();
                boolean flagged = update.isFlagged();
                if (!alt) {
                    // addItem is called only for an unflagged update; a flagged update inserts
                    // with flag true without asking the series.
                    if (!flagged) {
                        flagged = getCharts()[0].addItem(update.getStartDate(), details.getPrimaryCount());
                        if (!alt) {
                            if (!flagged) {
                                flagged = false;
                            } else {
                                flagged = true;
                            }
                        }
                    } else {
                        flagged = true;
                    }
                }
                series.insertPointSorted(false, date, value, flagged);
            }
            probe = details.getSecondaryCount();
            sentinel = Integer.MAX_VALUE;
        }
        if (!alt) {
            if (probe != sentinel) {
                int previous = total;
                if (!alt) {
                    // The total adds the counts that are known: primary 40 and secondary 15 give
                    // 55, while an unknown primary and secondary 15 give 15.
                    if (previous != Integer.MAX_VALUE) {
                        total += details.getSecondaryCount();
                        if (alt) {
                            previous = details.getSecondaryCount();
                            total = previous;
                        }
                    } else {
                        previous = details.getSecondaryCount();
                        total = previous;
                    }
                } else {
                    total = previous;
                }
                ChartSeries series = getCharts()[1];
                Date date = update.getStartDate();
                double value = details.getSecondaryCount();
                boolean flagged = update.isFlagged();
                if (!alt) {
                    if (!flagged) {
                        flagged = getCharts()[1].addItem(update.getStartDate(), details.getSecondaryCount());
                        if (!alt) {
                            if (!flagged) {
                                flagged = false;
                            } else {
                                flagged = true;
                            }
                        }
                    } else {
                        flagged = true;
                    }
                }
                series.insertPointSorted(false, date, value, flagged);
            }
            probe = total;
            sentinel = Integer.MAX_VALUE;
        }
        ChartSeries[] charts;
        check:
        {
            if (!alt) {
                // With both counts unknown the total stays Integer.MAX_VALUE and series 2 is not
                // touched.
                if (probe == sentinel) {
                    return;
                }
                charts = getCharts();
                if (alt) {
                    break check;
                }
                // Series 0 and 1 were already written above; the total needs a third series.
                probe = charts.length;
                sentinel = 3;
            }
            if (probe != sentinel) {
                return;
            }
            charts = getCharts();
        }
        ChartSeries series = charts[2];
        Date date = update.getStartDate();
        double value = total;
        boolean flagged = update.isFlagged();
        if (!alt) {
            if (!flagged) {
                flagged = getCharts()[2].addItem(update.getStartDate(), total);
                if (!alt) {
                    if (!flagged) {
                        flagged = false;
                    } else {
                        flagged = true;
                    }
                }
            } else {
                flagged = true;
            }
        }
        series.insertPointSorted(false, date, value, flagged);
    }
}
