/*
 * When run, reaches the filter panel through the listener's panel field and has it recompute the
 * slider range.
 */
package scanner.sidecar.vehicle;

/**
 * Shows the filter's slider range again once the volatility units setting changed.
 */
class VolatilityUnitsUpdate implements Runnable {
    final VolatilityUnitsListener listener;

    VolatilityUnitsUpdate(VolatilityUnitsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.panel.updateSliderRange();
    }
}
