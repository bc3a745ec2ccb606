/*
 * Callback that, on each indicator event, subscribes the wrapped callback to the owner's indicator
 * manager under the stored name as is, with no series-name conversion and ignoring the index.
 */
package solleza;

import com.ib.support.indicator.IndicatorCallback;

class SeriesIndicatorCallback implements IndicatorCallback {
    final String name;
    final IndicatorCallback callback;
    final ChartContext owner;

    SeriesIndicatorCallback(ChartContext owner, String name, IndicatorCallback callback) {
        this.owner = owner;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onIndicator(int index) {
        owner.getIndicatorManager().subscribe(name, callback);
    }
}
