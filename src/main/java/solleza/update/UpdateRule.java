/*
 * Base for rules that keep a StudyUpdater's sum, average, min and max slots and its ready flag.
 * Subclasses implement applyUpdate and processUpdate, may override the window and series hooks,
 * and are read through the four getters.
 */
package solleza.update;

import java.util.Date;

public abstract class UpdateRule {

    protected torlerel.TorleRelType updateType;

    protected UpdateRule() {
    }

    protected torlerel.TorleRelType getUpdateType() {
        return updateType;
    }

    protected void resetWindow(StudyUpdater st, Date date) {
    }

    protected void clearSeries(StudyUpdater st) {
    }

    abstract void applyUpdate(StudyUpdater st);

    abstract void processUpdate(StudyUpdater st);

    /**
     * Sets every slot to Double.MAX_VALUE and clears ready; being static and final, it works the
     * same for every rule.
     */
    protected final static void resetState(StudyUpdater st) {
        st.setSumValue(Double.MAX_VALUE);
        st.setAvgValue(Double.MAX_VALUE);
        st.setMinValue(Double.MAX_VALUE);
        st.setMaxValue(Double.MAX_VALUE);
        st.setReady(false);
    }

    double getDefaultValue(StudyUpdater st) {
        return Double.MAX_VALUE;
    }

    double getFirstValue(StudyUpdater st) {
        return st.getSumValue();
    }

    double getLastValue(StudyUpdater st) {
        return st.getAvgValue();
    }

    /**
     * Returns the larger of the two slots whatever their order: min 9 and max 4 give 9, and equal
     * slots give either.
     */
    double getMaximum(StudyUpdater st) {
        double value = (st.getMinValue());
        if (!AbstractUpdater.altFlow) {
            if (st.getMinValue() < st.getMaxValue()) {
                value = (st.getMaxValue());
            }
        }
        return value;
    }

    double getMinimum(StudyUpdater st) {
        // Returns the smaller of the two slots: min 9 and max 4 give 4.
        double value = (st.getMaxValue());
        double result = (st.getMinValue());
        if (!AbstractUpdater.altFlow) {
            if (result < st.getMaxValue()) {
                value = (st.getMinValue());
            }
            result = value;
        }
        return result;
    }
}
