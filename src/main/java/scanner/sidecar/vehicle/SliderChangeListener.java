/*
 * Relays every move of the histogram slider to the one filter panel given at construction and
 * keeps no other state.
 */
package scanner.sidecar.vehicle;

/**
 * Shows, while the slider moves, the range it points at in the filter fields (without applying
 * it).
 */
class SliderChangeListener implements HistogramMoveListener {
    final FilterEditPanel panel;

    SliderChangeListener(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onHistogramMoved() {
        // The slider is not read here, because the panel pulls the range from the slider itself.
        panel.updateFromSlider(false);
    }
}
