/*
 * Base for studies whose value is averaged over time. Each updater's state is a TimeWeightedValue
 * kept as its first state. clearSeries installs a fresh one and resetWindow sets its end.
 * finishUpdate adds slope times elapsed milliseconds to the accumulated total, then records a new
 * slope and start time. applyUpdate seeds sum, avg, min, max and slope from the current value and
 * restarts the window at its end. computeTimeAvg combines the stored average with the accumulated
 * total.
 */
package solleza.update;

import java.util.Date;

import jutils.TradingTime;

abstract class TimeWeightedUpdate2 extends BoundedUpdate {

    private TimeWeightedUpdate2() {
        super(null);
    }

    @Override
    protected void clearSeries(StudyUpdater updater) {
        // A new TimeWeightedValue has no start or end, so canUpdate fails until finishUpdate sets
        // a start.
        StudyUpdater.setFirstState(updater, new TimeWeightedValue(null));
    }

    @Override
    protected void resetWindow(StudyUpdater updater, Date endDate) {
        StudyUpdater.getFirstState(updater).setEnd(endDate);
    }

    @Override
    double computeTimeAvg(StudyUpdater updater) {
        boolean lZpFlag = UpdateFlags.flag;
        TimeWeightedValue state = StudyUpdater.getFirstState(updater);
        Date today = new Date(TradingTime.now());
        double lsLowerBound = updater.getSumValue();

        Date lsUpperBound = state.getEnd();
        if (!lZpFlag) {
            // With the flag clear, the sum is returned unchanged when the window end or start is
            // unset, or when now equals the end. The last case avoids dividing by zero below.
            if (lsUpperBound == null) {
                return lsLowerBound;
            }

            lsUpperBound = state.getStart();
        }
        if (!lZpFlag) {
            if (lsUpperBound == null) {
                return lsLowerBound;
            }
            lsUpperBound = today;
        }

        long lStart = lsUpperBound.getTime();
        long lEnd = state.getEnd().getTime();
        if (!lZpFlag) {
            if (lStart == lEnd) {
                return lsLowerBound;
            }
            lStart = today.getTime();

            lEnd = state.getEnd().getTime();
        }

        // Example: end 1000, start 1500, now 2000, average 4, accumulated 3000. dCurrent is 500,
        // giving 2000 plus 3000 equals 5000, divided by 1000, which is 5.
        double dStart = lStart - lEnd;
        double dCurrent = today.getTime() - state.getStart().getTime();
        double dOldAccumulated = updater.getAvgValue() * dCurrent;
        double dTotalAccumulated = dOldAccumulated + state.getAccumulated();
        lsLowerBound = dTotalAccumulated / dStart;

        return lsLowerBound;
    }

    @Override
    protected boolean canUpdate(StudyUpdater updater) {
        TimeWeightedValue state = StudyUpdater.getFirstState(updater);
        return state.getStart() != null;
    }

    @Override
    protected void finishUpdate(StudyUpdater updater) {
        // With the flag clear, if a start exists and time has passed, the area since the start is
        // added: slope 2 over 300 ms adds 600. The slope is then reset to the current value.
        boolean lZpFlag = UpdateFlags.flag;
        TimeWeightedValue state = StudyUpdater.getFirstState(updater);
        Date today = new Date(TradingTime.now());
        TimeWeightedValue val = state;
        for (;; ) {
            if (lZpFlag) {
                break;
            }
            if (val.getStart() != null) {
                if (today.getTime() != state.getStart().getTime()) {
                    long t1 = today.getTime();
                    long t2 = state.getStart().getTime();
                    state.setAccumulated(state.getAccumulated() + (t1 - t2) * state.getSlope());
                }
            }
            state.setSlope(computeValue(updater));
            val = state;
            break;
        }

        // The start is stamped with the current trading time even when the flag is set.
        val.setStart(today);
    }

    @Override
    void applyUpdate(StudyUpdater updater) {
        // canUpdate reads the start before that start is overwritten by the end further down.
        TimeWeightedValue state = StudyUpdater.getFirstState(updater);
        if (!UpdateFlags.flag) {
            if (canUpdate(updater)) {
                updater.setSumValue(computeValue(updater));
                updater.setEnabled(false);
            } else {
                updater.setSumValue(Double.MAX_VALUE);
                updater.setEnabled(true);
            }
        } else {
            updater.setEnabled(true);
        }

        double sum = updater.getSumValue();
        updater.setAvgValue(sum);
        updater.setMinValue(sum);
        updater.setMaxValue(sum);
        // The window restarts at its previous end with nothing accumulated and the current sum as
        // its slope.
        state.setStart(state.getEnd());
        state.setAccumulated(0.0);
        state.setSlope(sum);

        updater.setReady(false);
    }

    TimeWeightedUpdate2(AccessMarker superclass) {
        this();
    }
}
