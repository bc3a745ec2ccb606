/*
 * Runnable that calls ComboOrderPanel.updateMultiplier for its panel each time it runs.
 */
package jalrorio;

class MultiplierRunnable implements Runnable {
    final ComboOrderPanel panel;

    MultiplierRunnable(ComboOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ComboOrderPanel.updateMultiplier(panel);
    }
}
