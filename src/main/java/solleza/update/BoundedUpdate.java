/*
 * Records one computed value per update into a StudyUpdater's sum, average, min and max slots.
 * Subclasses supply the value (computeValue), two gates (isActive, then canUpdate) and a closing
 * hook (finishUpdate). applyUpdate resets the slots and enables the study. processUpdate then
 * seeds the empty slots, stores the average, adjusts the bounds and disables the study again.
 * Every slot reading goes through a compute* method.
 */
package solleza.update;

import jutils.ArrayUtils;

abstract class BoundedUpdate extends UpdateRule {

    /** The tick the rule reads its value from, for rules fed by one kind of tick. */
    protected torlerel.TickType m_kind;

    private BoundedUpdate() {
    }

    /**
     * Produces the value that one processUpdate step records; resolveValue also falls back to it.
     */
    protected abstract double computeValue(StudyUpdater st);

    /**
     * Second gate, asked only after isActive passed; false ends processUpdate with the study
     * untouched.
     */
    protected abstract boolean canUpdate(StudyUpdater st);

    /**
     * First gate: false makes processUpdate return before anything is computed.
     */
    protected abstract boolean isActive(StudyUpdater st);

    /**
     * Runs last on every processUpdate that passes both gates, including when the value fails
     * ArrayUtils.isValid.
     */
    protected abstract void finishUpdate(StudyUpdater st);

    protected double resolveValue(double value, StudyUpdater st) {
        double result = value;
        if (!AbstractUpdater.altFlow) {
            // A value that passes ArrayUtils.isValid is kept; otherwise the subclass computes one.
            // When AbstractUpdater.altFlow is set, the given value is returned as is.
            result = ArrayUtils.isValid(result) ? value : computeValue(st);
        }
        return result;
    }

    @Override
    void applyUpdate(StudyUpdater st) {
        // Clearing the slots first means the next processUpdate finds them all unset and seeds
        // them from its value.
        resetState(st);
        st.setEnabled(true);
    }

    @Override
    void processUpdate(StudyUpdater st) {
        boolean alt = AbstractUpdater.altFlow;
        boolean ok = isActive(st);
        BoundedUpdate rule;
        StudyUpdater target;
        check:
        {
            // Both gates must pass, isActive first and canUpdate second.
            if (!alt) {
                if (!ok) {
                    return;
                }
                rule = this;
                target = st;
                if (alt) {
                    break check;
                }
                ok = rule.canUpdate(target);
            }
            if (!ok) {
                return;
            }
            rule = this;
            target = st;
        }
        double value = rule.computeValue(target);
        // Seeding runs before the bound checks, so a slot that was unset ends equal to the value
        // and the comparisons below leave it as it is.
        seedValue(st, value);
        // Ready, disabled and the average are set before the bounds, so they hold even when the
        // value turns out invalid.
        st.setReady(true);
        st.setEnabled(false);
        st.setAvgValue(value);
        // An invalid value skips both bound checks and goes straight to finishUpdate.
        int cmp = ArrayUtils.isValid(value) ? 1 : 0;
        if (!alt) {
            if (cmp != 0) {
                double min = st.getMinValue();
                // The min slot is raised to the value when below it: slot 5 and value 7 give cmp
                // -1, so the slot becomes 7; slot 9 stays 9.
                cmp = min < value ? -1 : min == value ? 0 : 1;
                if (!alt) {
                    if (cmp < 0) {
                        st.setMinValue(value);
                    }
                    cmp = ArrayUtils.isValid(value) ? 1 : 0;
                }
            } else {
                cmp = ArrayUtils.isValid(value) ? 1 : 0;
            }
        }
        StudyUpdater current;
        if (!alt) {
            if (cmp == 0) {
                finishUpdate(st);
                return;
            }
            current = st;
            if (alt) {
                current.setMaxValue(value);
                finishUpdate(st);
                return;
            }
            double max = current.getMaxValue();
            // The max slot is lowered to the value when above it: slot 9 and value 7 give cmp 1,
            // so the slot becomes 7.
            cmp = max > value ? 1 : max == value ? 0 : -1;
        }
        if (cmp > 0) {
            current = st;
            current.setMaxValue(value);
        }
        finishUpdate(st);
    }

    // The readings of the study slots go through these hooks, so the rules built on this one can
    // adjust them; each hook gives the base rule's reading unless overridden.
    @Override
    double getMaximum(StudyUpdater st) {
        return computeMax(st);
    }

    @Override
    double getMinimum(StudyUpdater st) {
        return computeMin(st);
    }

    @Override
    double getFirstValue(StudyUpdater st) {
        // The first value goes through computeTimeAvg, which by default returns computeSum, the
        // base sum slot.
        return computeTimeAvg(st);
    }

    @Override
    double getLastValue(StudyUpdater st) {
        return computeAvg(st);
    }

    /**
     * Each compute* method reads UpdateRule's own slot logic through super, so an override of one
     * reading can still fall back to it.
     */
    double computeMax(StudyUpdater st) {
        return super.getMaximum(st);
    }

    double computeMin(StudyUpdater st) {
        return super.getMinimum(st);
    }

    double computeSum(StudyUpdater st) {
        return super.getFirstValue(st);
    }

    double computeAvg(StudyUpdater st) {
        return super.getLastValue(st);
    }

    /** @return the first value of the study: its sum, unless a rule weighs it by time */
    double computeTimeAvg(StudyUpdater st) {
        return computeSum(st);
    }

    // fills every value that is not yet valid with the given one
    protected void seedValue(StudyUpdater st, double d) {
        // Checks the slots in the order sum, min, max, and sets each only when it fails
        // ArrayUtils.isValid; the average slot is never seeded here.
        boolean alt = AbstractUpdater.altFlow;
        boolean valid = ArrayUtils.isValid(st.getSumValue());
        if (!alt) {
            if (!valid) {
                st.setSumValue(d);
            }
            valid = ArrayUtils.isValid(st.getMinValue());
        }
        StudyUpdater target;
        if (!alt) {
            if (!valid) {
                st.setMinValue(d);
            }
            target = st;
            if (alt) {
                target.setMaxValue(d);
                return;
            }
            valid = ArrayUtils.isValid(target.getMaxValue());
        }
        if (valid) {
            return;
        }
        target = st;
        target.setMaxValue(d);
    }

    BoundedUpdate(RuleAccess access) {
        this();
    }
}
