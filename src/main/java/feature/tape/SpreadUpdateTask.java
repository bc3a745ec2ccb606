/*
 * Runnable that, when run, hands a stored custom spread to a spread action, passing null as the
 * action's first argument.
 */
package feature.tape;

import feature.customspread.CustomSpread;
import feature.customspread.SpreadAction;

class SpreadUpdateTask implements Runnable {
    final SpreadAction listener;
    final CustomSpread spread;
    final TimeSalesContentConverter converter;

    SpreadUpdateTask(TimeSalesContentConverter converter, SpreadAction listener, CustomSpread spread) {
        this.converter = converter;
        this.listener = listener;
        this.spread = spread;
    }

    @Override
    public void run() {
        this.listener.accept(null, this.spread);
    }
}
