/*
 * Callback that, when an indicator fires, subscribes the wrapped callback to the owner's indicator
 * manager under a series name.
 */
package solleza;

import com.ib.support.indicator.IndicatorCallback;

import solleza.indicator.IndicatorNames;

class NamedIndicatorCallback implements IndicatorCallback {
    final String name;
    final IndicatorCallback callback;
    final ChartContext owner;

    NamedIndicatorCallback(ChartContext owner, String name, IndicatorCallback callback) {
        this.owner = owner;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onIndicator(int index) {
        // The stored name is converted to a series name first; the index argument is not used.
        String in = IndicatorNames.toSeriesName(name);
        owner.getIndicatorManager().subscribe(in, callback);
    }
}
