/*
 * Base for volume-weighted studies. Range low holds the sum of value times volume factor, range
 * high the sum of factors, and range step their ratio. This bookkeeping happens only when the
 * source record set's field units include VOLUME. applyUpdate runs the superclass, zeroes the sums
 * and seeds the step. finishUpdate adds one sample when the value is valid and the factor is
 * nonzero.
 */
package solleza.update;

import jclient.record.MarketDataUnit;

import jutils.ArrayUtils;

abstract class VolumeWeightedUpdate extends BoundedUpdate {
    private VolumeWeightedUpdate() {
        super(null);
    }

    @Override
    void applyUpdate(StudyUpdater updater) {
        boolean lFlag = UpdateFlags.flag;
        super.applyUpdate(updater);

        if (!lFlag) {
            // Without VOLUME units, the range fields keep whatever the superclass set.
            if (!updater.getSource().getRecordSet().getFields().getUnits().contains(MarketDataUnit.VOLUME)) {
                return;
            }

            updater.setRangeLow(0.);
            updater.setRangeHigh(0.);
        }

        // Empty details seed the step with 0. Otherwise the step is the current value, or 0 when
        // that value is invalid.
        boolean lUseValue = updater.getSourceDetails().isEmpty();
        if (!lFlag) {
            if (lUseValue) {
                updater.setRangeStep(0.);
                return;
            }
            lUseValue = ArrayUtils.isValid(computeValue(updater));
        }

        double weight;
        if (lUseValue) {
            weight = computeValue(updater);
        } else {
            weight = 0.;
        }

        updater.setRangeStep(weight);
    }

    @Override
    protected void finishUpdate(StudyUpdater updater) {
        boolean lInactive;

        double update = computeValue(updater);
        int m = volumeFactor(updater);

        for (;; ) {
            // With the flag clear, an invalid value or a zero factor leaves the sums untouched.
            lInactive = ArrayUtils.isValid(update);
            if (UpdateFlags.flag) {
                break;
            }
            if (!lInactive) {
                return;
            }
            lInactive = ArrayUtils.isNonZero(m);
            break;
        }


        for (;;) {
            if (!lInactive) {
                return;
            }
            StudyUpdater state = updater;
            if (UpdateFlags.flag) {
                break;
            }
            if (state.getSource().getRecordSet().getFields().getUnits().contains(MarketDataUnit.VOLUME)) {
                break;
            }
            return;
        }

        // Example: starting from 0 and 0, a value of 50 with factor 4 gives 200, 4 and a step of
        // 50. Adding a value of 60 with factor 1 then gives 260, 5 and a step of 52.
        updater.setRangeLow(updater.getRangeLow() + update * m);
        updater.setRangeHigh(updater.getRangeHigh() + m);
        updater.setRangeStep(updater.getRangeLow() / updater.getRangeHigh());
    }

    /**
     * Weight that each sample's value is multiplied by and added to the running factor total.
     */
    protected abstract int volumeFactor(StudyUpdater updater);

    VolumeWeightedUpdate(AccessMarker methodInputStream) {
        this();
    }
}
