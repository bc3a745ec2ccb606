/*
 * Receives the delta response for one combo. It ignores replies once the requester's current combo
 * is a different object. Otherwise it sends the sink a DeltaResult holding a reference price and a
 * delta.
 */
package trader.option.combo;

import jalrotor.models.Callback;

import jalrorio.ComboData;
import jalrorio.LegData;
import jalrorio.dn.DeltaResponseListener;

import jutils.ArrayUtils;

/**
 * Handles the delta response for one combo and hands the sink a DeltaResult holding the
 * underlying price and the delta.
 */
class UnderlyingPriceHandler implements DeltaResponseListener {

    final jalrorio.ComboBuilder combo;
    final Callback sink;
    final DeltaRequester owner;

    UnderlyingPriceHandler(DeltaRequester owner,jalrorio.ComboBuilder combo, Callback sink) {
        this.owner=owner;
        this.combo = combo;
        this.sink = sink;
    }

    @Override
    public void onDelta(double underlyingPrice, double delta){
        ArrayUtils.log(" response with delta= " + delta + " underlyingPrice = " + underlyingPrice);

        // The check is by identity, so a rebuilt combo with the same legs still discards replies
        // to the older request.
        if (this.combo != DeltaRequester.getCombo(owner)) {
            // Ignore responses for a combo that is no longer current.
            return;
        }

        DeltaResult result = new DeltaResult();

        // Double.MAX_VALUE means no underlying price came back, so the combo quote's market price
        // is used.
        result.reference = underlyingPrice == Double.MAX_VALUE ? DeltaRequester.quoteOf(this.combo).getComboInfo().getMarketPrice() : underlyingPrice;

        // A single leg's delta is scaled by its ratio and negated for right '1'. Example: delta
        // 0.4 with ratio 3 gives -1.2 for right '1' and 1.2 otherwise.
        if (delta != Double.MAX_VALUE && this.combo.getLegCount() == 1) {
            LegData leg = this.combo.getLeg(0);
            boolean putOptionPosition = leg.hasRight('1');
            double directionSign = putOptionPosition ? -1 : 1;
            delta = directionSign * leg.getRatio() * delta;
        }
        result.delta = delta;

        sink.execute(result);
    }

    @Override
    public void onError(String message) {
        ArrayUtils.logError(" response with " + message);

        if (this.combo != DeltaRequester.getCombo(owner)) {
            return;
        }

        DeltaResult result = new DeltaResult();

        // On error the reference falls back to the market price, and Double.MAX_VALUE marks the
        // delta as unknown.
        result.reference = DeltaRequester.quoteOf(combo).getComboInfo().getMarketPrice();
        result.delta = Double.MAX_VALUE;

        sink.execute(result);
    }

}
