/*
 * Delta-neutral price model that turns a delta into a hedge quantity and price and writes them
 * onto the owner's hedge leg. refresh picks the source of that delta. A user-set target quantity
 * wins. A missing or already hedged combo blanks the hedge. A single leg is quoted through a
 * QuoteCallback with its signed ratio. Any other combo has its delta requested with a
 * QuoteCallback of ratio 1. adjustHedge computes the values and updates the leg only while this
 * model is the owner's active hedge. buildCombo adds an underlying block with the hedge figures to
 * the combo that ComboPriceModel builds.
 */
package trader.option.combo;

import jclient.Contract2;

import jalrorio.ComboData;
import jalrorio.ComboKind;
import jalrorio.ComboLegDefinitionData;
import jalrorio.LegData;

import jfix.OrderSide;

import belvalio.DNUnderlyingInfo;

class HedgeAdjuster extends ComboPriceModel {

    final OptionCombo owner;

    /**
     * Integer.MAX_VALUE and Double.MAX_VALUE mark a value as unknown, or for the target fields as
     * not set by the user.
     */
    private int                   hedgeQty    = Integer.MAX_VALUE;
    private double hedgePrice  = Double.MAX_VALUE;
    private int                   targetQty   = Integer.MAX_VALUE;
    private double targetPrice = Double.MAX_VALUE;
    /**
     * The QuoteCallback most recently started by refresh. adjustHedge clears it.
     */
    private QuoteCallback pendingOrder;

    private HedgeAdjuster(OptionCombo owner) {
        super(owner, null);
        this.owner = owner;
    }

    /**
     * Computes the hedge quantity and price and applies them to the hedge leg.
     */
    void adjustHedge(double quantity, double price) {
        // Example: quantity 0.357 with multiplier 100 gives (int) 35.7 = 35, and -0.357 gives -35,
        // because the cast truncates toward zero. With a positive multiplier, quantity
        // Double.MAX_VALUE overflows to infinity and the cast yields Integer.MAX_VALUE, so the
        // hedge stays unknown.
        pendingOrder = null;
        hedgeQty = this.targetQty != Integer.MAX_VALUE ? this.targetQty : (int) (quantity * OptionCombo.getMultiplier(owner));
        hedgePrice = this.targetPrice != Double.MAX_VALUE ? this.targetPrice : price;
        // Neither a target nor the given price is known, so the underlying's market price is used.
        if (hedgePrice == Double.MAX_VALUE) {
            hedgePrice = OptionCombo.getUnderlying(owner).getComboInfo().getMarketPrice();
        }
        if (OptionCombo.getHedge(this.owner) != this) {
            // Only the active model updates the hedge leg.
            return;
        }
        // A positive quantity buys, and zero or a negative quantity sells. An unknown quantity
        // sets the ratio to Integer.MAX_VALUE, which ComboLeg treats as unusable.
        OptionCombo.getHedgeLeg(this.owner).setRatio(Math.abs(hedgeQty));
        OptionCombo.getHedgeLeg(this.owner).setSide(hedgeQty > 0 ? OrderSide.BUY : OrderSide.SELL);
        if (hedgeQty != Integer.MAX_VALUE) {
            // Calls ComboPriceModel's refresh, not this class's override, which would call
            // adjustHedge again.
            super.refresh();
            return;
        }

        // An unknown hedge leaves nothing to price, so the pending request is dropped.
        OptionCombo.setPendingRequest(owner, null);
    }

    public boolean setTargetPrice(double price) {
        if (targetPrice != price) {
            targetPrice = price;
            return true;
        } else {
            return false;
        }
    }

    public boolean setTargetQty(int hedgeShares) {
        if (targetQty != hedgeShares) {
            targetQty = hedgeShares;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected jalrorio.ComboBuilder buildCombo() {
        jalrorio.ComboBuilder combo = super.buildCombo();
        if (combo == null) {
            // No original combo is present.
            return null;
        }
        Contract2    instrument = OptionCombo.getUnderlying(owner);

        int multiplier = OptionCombo.getMultiplier(owner);
        // Attaches the underlying's contract id, the hedge delta and the hedge price to mark the
        // combo as delta neutral.
        DNUnderlyingInfo underlyingInfo = new DNUnderlyingInfo();
        underlyingInfo.setContractId(instrument.getContractId());
        underlyingInfo.setDelta(hedgeQty / multiplier);
        underlyingInfo.setPrice(hedgePrice);
        combo.setUnderlyingInfo(underlyingInfo);
        combo.setType(4);
        combo.setKind(ComboKind.DELTA_NEUTRAL);

        return combo;
    }

    @Override
    public void refresh() {
        // Drops any earlier request before a new delta source is chosen.
        OptionCombo.setPendingRequest(owner, null);

        if (this.targetQty != Integer.MAX_VALUE) {
            // A user-set quantity takes precedence.
            adjustHedge(this.targetQty, this.targetPrice);
            return;
        }

        ComboData combo = OptionCombo.getCombo(owner);
        if (combo == null) {
            // Double.MAX_VALUE for both arguments leaves the quantity unknown, so adjustHedge
            // clears the pending request.
            adjustHedge(Double.MAX_VALUE, Double.MAX_VALUE);
            return;
        }
        if (combo.isHedged()) {
            // If it's double hedging, then blank.
            adjustHedge(Double.MAX_VALUE, Double.MAX_VALUE);
            return;
        }
        if (combo.getLegCount() == 1) {
            // A single leg is quoted directly.
            LegData leg = combo.getLeg(0);
            // A sell leg passes its ratio negated: selling 3 gives -3, buying 3 gives 3.
            this.pendingOrder = new QuoteCallback(this, OrderSide.isSell(leg.getSideCode()) ? -leg.getRatio() : leg.getRatio());
            this.pendingOrder.subscribe(leg.getContract());
            return;
        }

        // Request the delta of the whole combo.
        ComboData copy = combo;
        copy.setSimplifyAction(ComboLegDefinitionData.LegSimplifyAction.NONE);
        copy.requestDelta(false, false, this.pendingOrder = new QuoteCallback(this, 1));
    }

    static int getHedgeQty(HedgeAdjuster model) {
        return model.hedgeQty;
    }

    static double getHedgePrice(HedgeAdjuster model) {
        return model.hedgePrice;
    }

    HedgeAdjuster(OptionCombo owner, AccessMarker marker) {
        this(owner);
    }

    static QuoteCallback getPendingOrder(HedgeAdjuster adjuster) {
        return adjuster.pendingOrder;
    }

}
