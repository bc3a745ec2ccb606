/*
 * Subclasses receive onModelChanged with the kind of change. Each kind carries a fixed switch
 * saying whether the data's first time must be fetched again.
 */
package com.ib.chart.charting;

/**
 * A chart's time set-up (trading hours, period, step) as models that follow it see it changing.
 */
public abstract class AbstractChartTimeModel {

    /** What changed in the time set-up. */
    public enum ModelChangeType {
        /** Regular trading hours were switched on or off: the data's first time may move. */
        RTH(true),
        /**
         * A new period or step keeps the first data time, so requestTickHeadTimeStamp returns
         * false for them; RTH and CONTRACT return true.
         */
        PERIOD(false),
        STEP(false),
        CONTRACT(true);

        private final boolean headTimestamp;

        ModelChangeType(boolean headTimestamp) {
            this.headTimestamp = headTimestamp;
        }

        /** Whether the time of the first data of the contract must be asked for again. */
        public boolean requestTickHeadTimeStamp() {
            return headTimestamp;
        }
    }

    public abstract void onModelChanged(ModelChangeType type);
}
