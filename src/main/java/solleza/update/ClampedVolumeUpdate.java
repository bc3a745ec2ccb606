/*
 * A volume-weighted study whose value and volume factor both come from the updater's source
 * details. Each of min, max, avg and sum is first computed by the superclass and then passed
 * through applyLimit. applyLimit returns Double.MAX_VALUE when the details are empty, and
 * resolveValue's result otherwise. Outside code creates instances only through the AccessMarker
 * constructor, which delegates to the private one.
 */
package solleza.update;

class ClampedVolumeUpdate extends VolumeWeightedUpdate {

    private ClampedVolumeUpdate() {
        super(null);
    }

    protected double applyLimit(double update, StudyUpdater updater) {
        // Empty details override whatever value the superclass computed.
        if (updater.getSourceDetails().isEmpty()) {
            return Double.MAX_VALUE;
        }
        return resolveValue(update, updater);
    }

    @Override
    double computeMax(StudyUpdater updater) {
        return applyLimit(super.computeMax(updater), updater);
    }

    @Override
    double computeMin(StudyUpdater updater) {
        return applyLimit(super.computeMin(updater), updater);
    }

    @Override
    double computeAvg(StudyUpdater updater) {
        return applyLimit(super.computeAvg(updater), updater);
    }

    @Override
    double computeSum(StudyUpdater updater) {
        return applyLimit(super.computeSum(updater), updater);
    }

    @Override
    protected double computeValue(StudyUpdater updater) {
        return updater.getSourceDetails().getValue();
    }

    @Override
    protected int volumeFactor(StudyUpdater updater) {
        // The number of entries in the details is the weight that finishUpdate applies to each
        // value.
        return updater.getSourceDetails().size();
    }

    /**
     * With UpdateFlags.flag clear, the study is active when the details carry a bid, an ask or a
     * last price, checked in that order.
     */
    @Override
    protected boolean isActive(StudyUpdater updater) {
        for (;; ) {
            if (updater.getSourceDetails().hasBid()) {
                return true;
            }
            if (UpdateFlags.flag) {
                return false;
            }
            if (updater.getSourceDetails().hasAsk()) {
                return true;
            }
            if (UpdateFlags.flag) {
                return false;
            }
            boolean lHasLast = updater.getSourceDetails().hasLast();
            if (UpdateFlags.flag) {
                return lHasLast;
            }
            if (lHasLast) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean canUpdate(StudyUpdater updater) {
        // With UpdateFlags.flag clear, updates are allowed only when the source details are
        // non-empty.
        boolean lEmpty = updater.getSourceDetails().isEmpty();
        if (!UpdateFlags.flag) {
            return (!lEmpty);
        }
        return lEmpty;
    }

    ClampedVolumeUpdate(AccessMarker methodInputStream) {
        this();
    }
}
