/*
 * Plots per-bar changes in volume and trade count, taken from the contract's order details. Each
 * update is skipped while busy or when it repeats the previous bar's start date. Otherwise deltas
 * are computed against the totals stored at the last bar. The volume delta goes to series 0 and
 * the trades delta to series 1. With exactly three series, their sum goes to series 2.
 * Integer.MAX_VALUE marks an unknown total or delta throughout.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.freechartbridge.ChartSeries;

import java.util.Date;

import jclient.Contract2;
import jclient.OrderDetails;

public class CumulativeUpdate extends TorleRelUpdate {

    /**
     * Cumulative volume and trade count read at the last bar, or Integer.MAX_VALUE while none is
     * known; the next bar's deltas are measured from them.
     */
    private int lastVolume;
    private int lastTrades;
    /**
     * Last update handled; its start date is compared with the next update's so a bar is not
     * plotted twice.
     */
    private GraphUpdate lastUpdate;

    public CumulativeUpdate(HmdsChartView chartView, Contract2 contract, ChartSeries[] series) {
        super(torlerel.TorleRelTypes.CUMULATIVE, chartView, contract, series);
        // Starting at the unknown marker makes the first bar only record a baseline, with no
        // delta.
        lastVolume = (0x7fffffff);
        lastTrades = (0x7fffffff);
    }

    @Override
    protected void onUpdate(GraphUpdate update) {
        boolean alt = AbstractUpdater.altFlow;
        CumulativeUpdate self = this;
        if (!alt) {
            // While the updater is busy the update is dropped, leaving the stored totals
            // unchanged.
            if (self.isBusy()) {
                return;
            }
            self = this;
        }
        if (!alt) {
            // the same bar is only plotted once
            if (self.lastUpdate != null && update.getStartDate().equals(lastUpdate.getStartDate())) {
                return;
            }
            self = this;
        }
        OrderDetails details = self.getSource();
        // Stored before the deltas are known, so a bar dropped below for an unknown delta is still
        // skipped if it arrives again.
        lastUpdate = update;
        // A delta stays Integer.MAX_VALUE unless both the current and the stored total are known.
        int volumeDelta = Integer.MAX_VALUE;
        int tradesDelta = Integer.MAX_VALUE;
        int probe = details.getVolume();
        int sentinel = Integer.MAX_VALUE;
        if (!alt) {
            if (probe != sentinel) {
                int volume = details.getVolume();
                CumulativeUpdate target = this;
                if (!alt) {
                    // Example: stored volume 1000 and current volume 1250 give a delta of 250.
                    // With no stored volume, the current one only becomes the baseline here.
                    if (target.lastVolume != Integer.MAX_VALUE) {
                        volumeDelta = volume - lastVolume;
                        if (alt) {
                            target = this;
                            target.lastVolume = volume;
                        }
                    } else {
                        target = this;
                        target.lastVolume = volume;
                    }
                } else {
                    target.lastVolume = volume;
                }
            }
            probe = details.getTradeCount();
            sentinel = Integer.MAX_VALUE;
        }
        check:
        {
            if (!alt) {
                if (probe != sentinel) {
                    int trades = details.getTradeCount();
                    CumulativeUpdate target = this;
                    if (!alt) {
                        if (target.lastTrades != Integer.MAX_VALUE) {
                            tradesDelta = trades - lastTrades;
                            if (alt) {
                                target = this;
                                target.lastTrades = trades;
                            }
                        } else {
                            target = this;
                            target.lastTrades = trades;
                        }
                    } else {
                        target.lastTrades = trades;
                    }
                }
                // The three-series layout also plots the sum of both deltas; any other length
                // plots only series 0 and 1.
                probe = getCharts().length;
                if (alt) {
                    break check;
                }
                sentinel = 3;
            }
            if (probe == sentinel) {
                int left = volumeDelta;
                int right = Integer.MAX_VALUE;
                deltas:
                {
                    if (!alt) {
                        // With three series, a bar is dropped when either delta is unknown, before
                        // the totals are stored at the end.
                        if (left == right) {
                            return;
                        }
                        left = tradesDelta;
                        if (alt) {
                            break deltas;
                        }
                        right = Integer.MAX_VALUE;
                    }
                    if (left == right) {
                        return;
                    }
                    // The changed flag is the update's own flag or, failing that, the first
                    // addItem that returns true. addItem is tried on series 0, then 1, then 2, and
                    // stops at the first true.
                    left = update.isFlagged() ? 1 : 0;
                }
                if (!alt) {
                    if (left == 0) {
                        left = getCharts()[0].addItem(update.getStartDate(), volumeDelta) ? 1 : 0;
                        if (!alt) {
                            if (left == 0) {
                                left = getCharts()[1].addItem(update.getStartDate(), tradesDelta) ? 1 : 0;
                                if (!alt) {
                                    if (left == 0) {
                                        left = getCharts()[2].addItem(update.getStartDate(), volumeDelta + tradesDelta) ? 1 : 0;
                                        if (!alt) {
                                            if (left == 0) {
                                                left = 0;
                                            } else {
                                                left = 1;
                                            }
                                        }
                                    } else {
                                        left = 1;
                                    }
                                }
                            } else {
                                left = 1;
                            }
                        }
                    } else {
                        left = 1;
                    }
                }
                int totalChanged = left;
                // Only the sum series gets the changed flag; the two delta series are inserted
                // with false.
                getCharts()[0].insertPointSorted(false, update.getStartDate(), volumeDelta, false);
                getCharts()[1].insertPointSorted(false, update.getStartDate(), tradesDelta, false);
                getCharts()[2].insertPointSorted(false, update.getStartDate(), volumeDelta + tradesDelta, totalChanged != 0);
                // The current totals become the baseline for the next bar's deltas.
                lastVolume = details.getVolume();
                lastTrades = details.getTradeCount();
                if (!alt) {
                    return;
                }
            }
            // Two-series path: the changed flag comes from the update's flag or from addItem on
            // series 0, then 1.
            probe = update.isFlagged() ? 1 : 0;
        }
        if (!alt) {
            if (probe == 0) {
                probe = getCharts()[0].addItem(update.getStartDate(), volumeDelta) ? 1 : 0;
                if (!alt) {
                    if (probe == 0) {
                        probe = getCharts()[1].addItem(update.getStartDate(), tradesDelta) ? 1 : 0;
                        if (!alt) {
                            if (probe == 0) {
                                probe = 0;
                            } else {
                                probe = 1;
                            }
                        }
                    } else {
                        probe = 1;
                    }
                }
            } else {
                probe = 1;
            }
        }
        int changed = probe;
        ChartSeries volumeSeries = getCharts()[0];
        Date volumeDate = update.getStartDate();
        int volumeValue = volumeDelta;
        double volumePoint;
        if (!alt) {
            // Here an unknown delta is plotted as 0.0 instead of dropping the bar.
            if (volumeValue == Integer.MAX_VALUE) {
                volumePoint = 0.0;
            } else {
                volumeValue = volumeDelta;
                volumePoint = volumeValue;
            }
        } else {
            volumePoint = volumeValue;
        }
        volumeSeries.insertPointSorted(false, volumeDate, volumePoint, false);
        ChartSeries tradesSeries = getCharts()[1];
        Date tradesDate = update.getStartDate();
        int tradesValue = tradesDelta;
        double tradesPoint;
        if (!alt) {
            if (tradesValue == Integer.MAX_VALUE) {
                tradesPoint = 0.0;
            } else {
                tradesValue = tradesDelta;
                tradesPoint = tradesValue;
            }
        } else {
            tradesPoint = tradesValue;
        }
        // Only the trades series gets the changed flag.
        tradesSeries.insertPointSorted(false, tradesDate, tradesPoint, changed != 0);
        lastVolume = details.getVolume();
        lastTrades = details.getTradeCount();
    }
}
