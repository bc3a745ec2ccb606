/*
 * Runnable that carries an enabled flag into the controller's observing state, so setEnabled can
 * apply it later through runOnEdt.
 */
package feature.tape;

class ObservingStatusTask implements Runnable {
    final boolean enabled;
    final TapeController controller;

    ObservingStatusTask(TapeController controller, boolean enabled) {
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        TapeController.setObservingOf(this.controller, this.enabled);
    }
}
