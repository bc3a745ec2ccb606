/*
 * Runnable that calls repaint on its PanelOwner each time it runs.
 */
package veldaren;

class RepaintTask implements Runnable {
    final PanelOwner panel;

    RepaintTask(PanelOwner panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.repaint();
    }
}
