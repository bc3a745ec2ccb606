/*
 * Price listener that, on every price change or update, copies the display text of the owner's
 * contract price field into the owner's price label.
 */
package feature.optionhedger;

import jclient.PriceListener;

class LabelUpdater implements PriceListener {
    final LegendOffsets owner;

    LabelUpdater( LegendOffsets owner) {
        this.owner = owner;
    }

    @Override
    public void onPriceChanged(double price) {
        updateLabel();
    }

    @Override
    public void onUpdate() {
        updateLabel();
    }

    private void updateLabel() {
        LegendOffsets.getPriceLabel(owner).setText(LegendOffsets.getContract(owner).getMarketData().getPriceField().getDisplayText());
    }

}
