/*
 * Formats each value the slider reports through the panel's static helpers and writes the text
 * into that panel's label. It keeps no state besides the panel.
 */
package scanner.sidecar.vehicle;

import java.util.function.DoubleConsumer;

/**
 * Shows the value under the range slider's handle in the filter panel's label while the user drags
 * it, formatted as the panel formats its low value.
 */
class SliderValueListener implements DoubleConsumer {
    final FilterEditPanel panel;

    SliderValueListener(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(double value) {
        FilterEditPanel.showLabelText(panel, FilterEditPanel.formatLowValue(panel, value));
    }
}
