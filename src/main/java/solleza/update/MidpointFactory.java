/*
 * Both update paths only call resetState, so a study with this rule discards its state instead of
 * computing anything.
 */
package solleza.update;

/**
 * The rule of a study whose source is not market data (StudyUpdater.errorUpdater): it keeps no
 * value, so nothing is drawn for such a source.
 */
class MidpointFactory extends UpdateRule {

    @Override
    void applyUpdate(StudyUpdater st) {
        resetState(st);
    }

    @Override
    void processUpdate(StudyUpdater st) {
        resetState(st);
    }

    @Override
    public String toString() {
        return "error,";
    }
}
