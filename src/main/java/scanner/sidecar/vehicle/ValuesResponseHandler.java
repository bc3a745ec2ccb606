/*
 * Receives a histogram response on whichever thread completes it and moves the handling to the
 * event thread. There it gives the response to the panel's range slider and scans the
 * comma-separated values for their minimum and maximum. Those become the panel's low and high, and
 * then the field text is refreshed.
 */
package scanner.sidecar.vehicle;

import jutils.ArrayUtils;

import scanner.histogram.ScanHistogramResponse;

/**
 * Takes the values the server sent for a filter (the histogram of the filter's values over the
 * scanned contracts) into its panel: the slider shows them and the fields get their range as
 * hints.
 */
class ValuesResponseHandler implements jutils.Callback<ScanHistogramResponse> {
    final FilterEditPanel panel;

    ValuesResponseHandler(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onComplete(ScanHistogramResponse response) {
        // Moves to the event thread because onResponse touches the panel's Swing components.
        javax.swing.SwingUtilities.invokeLater(() -> onResponse(response));
    }

    void onResponse(ScanHistogramResponse response) {
        // Nothing happens for a null response, a response with error text, or a panel that has no
        // slider.
        if (response == null || ArrayUtils.isNotEmpty(response.getErrorText()) || FilterEditPanel.getRangeSlider(panel) == null) {
            return;
        }
        FilterEditPanel.getRangeSlider(panel).setResponse(response);
        // Starting at plus and minus infinity leaves low above high when no value parses, and the
        // check below uses that to skip the update.
        double low = Double.POSITIVE_INFINITY;
        double high = Double.NEGATIVE_INFINITY;
        String values = response.getValues();
        if (values != null) {
            // For example, "3, 1.5,x,7" gives low 1.5 and high 7; the spaces are trimmed and x is
            // skipped.
            for (String value : values.split(",")) {
                try {
                    double v = Double.parseDouble(value.trim());
                    low = Math.min(low, v);
                    high = Math.max(high, v);
                } catch (NumberFormatException e) {
                    // a value that is not a number is not part of the range
                }
            }
        }
        // A single parsed value gives low equal to high, which still updates the fields.
        if (low <= high) {
            FilterEditPanel.setLowValue(panel, low);
            FilterEditPanel.setHighValue(panel, high);
            FilterEditPanel.fillFieldText(panel);
        }
    }
}
