/*
 * Works like the plain named indicator callback, except that the subscription also carries the
 * stored callback options. On each onIndicator call it converts the name to a series name and
 * subscribes the wrapped callback with those options.
 */
package solleza;

import com.ib.support.indicator.IndicatorCallback;

import solleza.indicator.IndicatorNames;

import jutils.CallbackOptions;

class NamedIndicatorCallbackWithOptions implements IndicatorCallback {
    final String name;
    final IndicatorCallback callback;
    final CallbackOptions options;
    final ChartContext owner;

    NamedIndicatorCallbackWithOptions(ChartContext owner, String name, IndicatorCallback callback, CallbackOptions options) {
        this.owner = owner;
        this.name = name;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void onIndicator(int index) {
        String in = IndicatorNames.toSeriesName(name);
        // This runs on every call, with no check for an earlier subscription, and the index is
        // ignored.
        owner.getIndicatorManager().subscribeWithOptions(in, callback, options);
    }
}
