/*
 * Runnable that first updates the panel's slider range and then fills its field text, in that
 * order.
 */
package scanner.sidecar.vehicle;

/**
 * Fills, once the slider of a filter panel opened, its range and the hints of its fields.
 */
class DeferredRefresh implements Runnable {
    final FilterEditPanel panel;

    DeferredRefresh(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.updateSliderRange();
        FilterEditPanel.fillFieldText(panel);
    }
}
