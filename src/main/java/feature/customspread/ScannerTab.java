/*
 * Adapts the Callback interface to a wrapped Listener, forwarding each completed spread to it
 * unchanged so one list type can hold listeners of either kind.
 */
package feature.customspread;

import jutils.Callback;
import jutils.Listener;

/** Lets a Listener of spreads sit in a jutils.ListenerList, which takes Callbacks. */
class ScannerTab implements Callback<CustomSpread> {
    final Listener<CustomSpread> listener;

    ScannerTab(Listener<CustomSpread> listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(CustomSpread spread) {
        listener.onComplete(spread);
    }
}
