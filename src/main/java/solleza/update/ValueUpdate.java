/*
 * Study whose value is the last price or mid price, depending on its tick kind, scaled by 1.0 in a
 * live session and by ModelConstants.SCALE_FACTOR otherwise; any other kind gives
 * Double.MAX_VALUE. Min, max, avg and sum from the superclass pass through resolveValue.
 * applyUpdate resets the range, and finishUpdate adds size-weighted samples, so the range step
 * becomes a running size-weighted average. The study is active only when the source includes
 * GENERIC changes, and canUpdate is always true.
 */
package solleza.update;

import torlerel.GenericTicks;
import torlerel.TickType;

import jclient.record.RecordChangeEnum;

import jutils.ArrayUtils;

import optionmodel.ModelConstants;

class ValueUpdate extends BoundedUpdate {

    private ValueUpdate(TickType type) {
        super(null);
        m_kind = type;
    }

    @Override
    double computeMax(StudyUpdater updater) {
        return resolveValue(super.computeMax(updater), updater);
    }

    @Override
    double computeMin(StudyUpdater dp) {
        return resolveValue(super.computeMin(dp), dp);
    }

    @Override
    double computeAvg(StudyUpdater updater) {
        return resolveValue(super.computeAvg(updater), updater);
    }

    @Override
    double computeSum(StudyUpdater dp) {
        return resolveValue(super.computeSum(dp), dp);
    }

    @Override
    protected double computeValue(StudyUpdater dp) {
        return valueFor(dp);
    }

    @Override
    protected boolean canUpdate(StudyUpdater dp) {
        return true;
    }

    @Override
    protected boolean isActive(StudyUpdater dp) {
        return dp.getSource().includes(RecordChangeEnum.GENERIC);
    }

    @Override
    void applyUpdate(StudyUpdater dp) {
        // Range low holds the weighted sum and range high the total size; both start at zero. The
        // step is seeded with the current value, or 0 when that value is invalid.
        resetState(dp);
        dp.setRangeLow(0.);
        dp.setRangeHigh(0.);
        double v = computeValue(dp);
        if (!UpdateFlags.flag) {
            v = ArrayUtils.isValid(v) ? computeValue(dp) : 0.;
        }

        dp.setRangeStep(v);
        dp.setEnabled(false);
    }

    @Override
    protected void finishUpdate(StudyUpdater dp) {
        double v = computeValue(dp);
        double size = dp.getSourceDetails().size();
        if (!UpdateFlags.flag) {
            // The update is skipped when either the value or the size is invalid.
            if (!ArrayUtils.isValid(computeValue(dp)) || !ArrayUtils.isValid(size)) {
                return;
            }

            // Example: a value of 100 at size 2, then 103 at size 1, gives low 303 and high 3, so
            // the step is 101.
            dp.setRangeLow(dp.getRangeLow() + v * size);
            dp.setRangeHigh(dp.getRangeHigh() + size);
            dp.setRangeStep(dp.getRangeLow() / dp.getRangeHigh());
        }
    }

    @Override
    protected void seedValue(StudyUpdater updater, double value) {
        // With the flag clear, each of sum, min and max that is not yet valid takes the given
        // value, and valid ones are kept. For example, a valid sum of 5 stays 5 while an invalid
        // min becomes the value.
        boolean lCarryCentered = UpdateFlags.flag;

        // Fill in whichever of sum, min and max is not yet valid
        boolean lIsValid = ArrayUtils.isValid(updater.getSumValue());
        if (!lCarryCentered) {
            if (!lIsValid) {
                updater.setSumValue(value);
            }

            lIsValid = ArrayUtils.isValid(updater.getMinValue());
        }
        if (!lCarryCentered && !lIsValid) {
            updater.setMinValue(value);
        }

        if (!lCarryCentered) {
            lIsValid = ArrayUtils.isValid(updater.getMaxValue());
        }

        if (!lIsValid) {
            updater.setMaxValue(value);
        }
    }

    /**
     * The scale depends on whether the client's session is live.
     */
    private double scaleFactor() {
        return (StudyUpdater.getClient().getSession().isLive()) ? 1.0 : ModelConstants.SCALE_FACTOR;
    }

    private double valueFor(StudyUpdater updater) {
        // Pick the price that matches this update's tick kind
        TickType kind = m_kind;
        // With the flag clear, LAST maps to the last price and MID to the mid price. Both are
        // scaled.
        TickType expected = GenericTicks.LAST;
        if (!UpdateFlags.flag) {
            if (kind == expected) {
                return updater.getSource().getQuote().getLastPrice() * scaleFactor();
            }
            kind = m_kind;
            expected = GenericTicks.MID;
        }
        if (kind == expected) {
            return updater.getSource().getMidPrice() * scaleFactor();
        }
        return Double.MAX_VALUE;
    }

    ValueUpdate(TickType type, AccessMarker marker) {
        this(type);
    }
}
