/*
 * Tracks the source record's ask and bid over a window. Two TimeWeightedValue states, the second
 * for the ask and the third for the bid, each hold a start date, a level and an accumulated sum of
 * level times milliseconds. clearSeries replaces both states and resetWindow sets their end dates.
 * applyUpdate opens a window from the current quote. processUpdate folds each usable quote into
 * its state. getFirstValue and getLastValue turn the sums into time-weighted averages.
 */
package solleza.update;

import java.util.Date;

import jclient.record.MarketRecord;

import jutils.ArrayUtils;
import jutils.TradingTime;
import obtator.jutils.DebugFlags;

class TimeWeightedUpdate extends UpdateRule {

    TimeWeightedUpdate() {
    }

    @Override
    protected void clearSeries(StudyUpdater st) {
        // Fresh states replace the old ones, dropping any sums accumulated so far.
        StudyUpdater.setSecondState(st, (new TimeWeightedValue(null)));
        StudyUpdater.setThirdState(st, (new TimeWeightedValue(null)));
    }

    @Override
    protected void resetWindow(StudyUpdater st, Date date) {
        // The end date set here is where the next applyUpdate starts both states.
        StudyUpdater.getSecondState(st).setEndDate(date);
        StudyUpdater.getThirdState(st).setEndDate(date);
    }

    // time-weighted average of the ask since the window end date
    @Override
    double getFirstValue(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        double value = super.getFirstValue(st);
        Date now = new Date(TradingTime.currentTime());
        Date date = StudyUpdater.getSecondState(st).getEndDate();
        if (!alt) {
            // Without an end date or a start date there is no window, so the plain sum slot is
            // returned.
            if (date == null) {
                return value;
            }
            date = StudyUpdater.getSecondState(st).getStartDate();
        }
        if (!alt) {
            if (date == null) {
                return value;
            }
            date = now;
        }
        long time = date.getTime();
        long endTime = StudyUpdater.getSecondState(st).getEndDate().getTime();
        if (!alt) {
            // When now equals the end date the sum slot is returned, which also keeps elapsed from
            // being zero in the division below.
            if (time == endTime) {
                return value;
            }
            time = now.getTime();
            endTime = StudyUpdater.getSecondState(st).getEndDate().getTime();
        }
        // Elapsed time runs from the end date, which applyUpdate copied into the start date. The
        // open segment since the last quote is weighted by the record's current ask.
        double elapsed = time - endTime;
        double sinceStart = now.getTime() - StudyUpdater.getSecondState(st).getStartDate().getTime();
        double level = st.getSourceDetails().getAsk();
        double result = level;
        if (alt) {
            return result;
        }
        if (ArrayUtils.isValid(result)) {
            double weighted = level * sinceStart;
            value = Double.MAX_VALUE;
            result = elapsed;
            if (alt) {
                return result;
            }
            if (result != 0.0) {
                // Example: window start 0 ms, ask 100 until a quote of 102 at 6000 ms gives
                // accumulated 600000. At 10000 ms the weighted part is 102 × 4000 = 408000, so the
                // average is 1008000 / 10000 = 100.8. An invalid ask returns the sum slot instead.
                value = (StudyUpdater.getSecondState(st).getAccumulated() + weighted) / elapsed;
            }
        }
        result = value;
        return result;
    }

    // time-weighted average of the bid since the window end date
    @Override
    double getLastValue(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        double value = super.getLastValue(st);
        Date now = new Date(TradingTime.currentTime());
        Date date = StudyUpdater.getThirdState(st).getEndDate();
        if (!alt) {
            // Same as getFirstValue, but over the third state and the record's bid.
            if (date == null) {
                return value;
            }
            date = StudyUpdater.getThirdState(st).getStartDate();
        }
        if (!alt) {
            if (date == null) {
                return value;
            }
            date = now;
        }
        long time = date.getTime();
        long endTime = StudyUpdater.getThirdState(st).getEndDate().getTime();
        if (!alt) {
            if (time == endTime) {
                return value;
            }
            time = now.getTime();
            endTime = StudyUpdater.getThirdState(st).getEndDate().getTime();
        }
        double elapsed = time - endTime;
        double sinceStart = now.getTime() - StudyUpdater.getThirdState(st).getStartDate().getTime();
        double level = st.getSourceDetails().getBid();
        double result = level;
        if (alt) {
            return result;
        }
        if (ArrayUtils.isValid(result)) {
            double weighted = level * sinceStart;
            value = Double.MAX_VALUE;
            result = elapsed;
            if (alt) {
                return result;
            }
            if (result != 0.0) {
                value = (StudyUpdater.getThirdState(st).getAccumulated() + weighted) / elapsed;
            }
        }
        result = value;
        return result;
    }

    @Override
    void applyUpdate(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        boolean bidValid = hasValidBid(st);
        minBlock:
        {
            if (!alt) {
                // Without a valid bid the min slot opens at 0.0.
                if (!bidValid) {
                    st.setMinValue(0.0);
                    break minBlock;
                }
                st.setMinValue(st.getSourceDetails().getBid());
            }
            if (alt) {
                st.setMinValue(0.0);
            }
        }
        boolean askValid = hasValidAsk(st);
        maxBlock:
        {
            if (!alt) {
                // Without a valid ask the max slot opens at Double.MAX_VALUE.
                if (!askValid) {
                    st.setMaxValue(Double.MAX_VALUE);
                    break maxBlock;
                }
                st.setMaxValue(st.getSourceDetails().getAsk());
            }
            if (alt) {
                st.setMaxValue(Double.MAX_VALUE);
            }
        }
        // The study is enabled only when the bid or the ask was missing at open; processUpdate
        // disables it once a quote has both sides usable.
        boolean enabled = bidValid;
        if (!alt) {
            if (enabled) {
                enabled = askValid;
                if (!alt) {
                    if (enabled) {
                        enabled = false;
                    } else {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
        }
        st.setEnabled(enabled);
        // Each state restarts at its end date with nothing accumulated and the opening level: the
        // ask state takes the max slot, the bid state the min slot.
        StudyUpdater.getSecondState(st).setStartDate(StudyUpdater.getSecondState(st).getEndDate());
        StudyUpdater.getSecondState(st).setAccumulated(0.0);
        StudyUpdater.getSecondState(st).setLevel(st.getMaxValue());
        StudyUpdater.getThirdState(st).setStartDate(StudyUpdater.getThirdState(st).getEndDate());
        StudyUpdater.getThirdState(st).setAccumulated(0.0);
        StudyUpdater.getThirdState(st).setLevel(st.getMinValue());
        // Sum and avg take the opening max and min slots, and the average getters fall back to
        // these.
        st.setSumValue(st.getMaxValue());
        st.setAvgValue(st.getMinValue());
        // Ready stays false until processUpdate accumulates a first quote.
        st.setReady(false);
        if (DebugFlags.enabled) {
            AbstractUpdater.altFlow = !alt;
        }
    }

    @Override
    void processUpdate(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        boolean askAvailable = isAskAvailable(st);
        boolean result = askAvailable;
        if (!alt) {
            askBlock:
            {
                if (result) {
                    StudyUpdater target = st;
                    if (!alt) {
                        // The ask is skipped while the ask state has no start date, which
                        // applyUpdate copies from its end date.
                        if (StudyUpdater.getSecondState(target).getStartDate() == null) {
                            break askBlock;
                        }
                        target = st;
                    }
                    if (!alt) {
                        // The max slot follows the lowest ask seen: slot 101 and ask 100.5 give
                        // 100.5.
                        if (target.getMaxValue() > st.getSourceDetails().getAsk()) {
                            st.setMaxValue(st.getSourceDetails().getAsk());
                        }
                        // The segment that just ended is added at the old level before the new ask
                        // becomes the level.
                        accumulate(StudyUpdater.getSecondState(st), st.getSourceDetails().getAsk());
                        target = st;
                    }
                    target.setReady(true);
                }
            }
            result = hasUsableData(st);
        }
        boolean bidUsable = result;
        boolean check = bidUsable;
        if (!alt) {
            StudyUpdater target;
            if (check) {
                target = st;
                if (!alt) {
                    if (StudyUpdater.getThirdState(target).getStartDate() != null) {
                        StudyUpdater inner = st;
                        if (!alt) {
                            // The min slot follows the highest bid seen: slot 99 and bid 99.5 give
                            // 99.5.
                            if (inner.getMinValue() < st.getSourceDetails().getBid()) {
                                st.setMinValue(st.getSourceDetails().getBid());
                            }
                            accumulate(StudyUpdater.getThirdState(st), st.getSourceDetails().getBid());
                            inner = st;
                        }
                        inner.setReady(true);
                    }
                    target = st;
                }
            } else {
                target = st;
            }
            // Only an enabled study can be disabled here, and only when both the ask and the bid
            // were usable in this call.
            check = target.isEnabled();
        }
        if (!alt) {
            if (!check) {
                return;
            }
            check = askAvailable;
        }
        if (!alt) {
            if (!check) {
                return;
            }
            check = bidUsable;
        }
        if (check) {
            st.setEnabled(false);
        }
    }

    private void accumulate(TimeWeightedValue tw, double d) {
        Date date = (new Date(TradingTime.currentTime()));
        // Adds the time since the last quote times the level held during it. For example, start
        // 6000 ms, level 100 and now 9000 ms add 300000. The state then restarts now at the new
        // level.
        long time = (date.getTime() - tw.getStartDate().getTime());
        double value = (time * tw.getLevel());
        value += tw.getAccumulated();
        tw.setAccumulated(value);
        tw.setLevel(d);
        tw.setStartDate(date);
    }

    private boolean hasUsableData(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        // A bid is usable when the record enables bids and hasValidBid passes.
        boolean result = st.getSourceDetails().isBidEnabled();
        if (!alt) {
            if (!result) {
                return false;
            }
            result = hasValidBid(st);
        }
        if (alt) {
            return result;
        }
        if (result) {
            return true;
        }
        return false;
    }

    private boolean hasValidBid(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        MarketRecord record = st.getSourceDetails();
        // A bid is valid when either the primary or the secondary source is available and the bid
        // passes ArrayUtils.isValid.
        boolean result = record.isPrimaryAvailable();
        if (!alt) {
            if (!result) {
                result = record.isSecondaryAvailable();
                if (!alt) {
                    if (!result) {
                        return false;
                    }
                    result = ArrayUtils.isValid(record.getBid());
                }
            } else {
                result = ArrayUtils.isValid(record.getBid());
            }
        }
        if (alt) {
            return result;
        }
        if (result) {
            return true;
        }
        return false;
    }

    private boolean isAskAvailable(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        // The ask mirrors the bid checks: the record must enable asks and hasValidAsk must pass.
        boolean result = st.getSourceDetails().isAskEnabled();
        if (!alt) {
            if (!result) {
                return false;
            }
            result = hasValidAsk(st);
        }
        if (alt) {
            return result;
        }
        if (result) {
            return true;
        }
        return false;
    }

    private boolean hasValidAsk(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        MarketRecord record = st.getSourceDetails();
        boolean result = record.isPrimaryAvailable();
        if (!alt) {
            if (!result) {
                result = record.isSecondaryAvailable();
                if (!alt) {
                    if (!result) {
                        return false;
                    }
                    result = ArrayUtils.isValid(record.getAsk());
                }
            } else {
                result = ArrayUtils.isValid(record.getAsk());
            }
        }
        if (alt) {
            return result;
        }
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * Takes a RuleAccess it does not read and delegates to the no-argument constructor.
     */
    TimeWeightedUpdate(RuleAccess access) {
        this();
    }
}
