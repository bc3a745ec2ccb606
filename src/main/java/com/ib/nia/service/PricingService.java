/*
 * Turns the session model's state into results for one client. publish copies the subscribed ids,
 * then for each looks up the contract, its RightModel in the organizer and the store's price,
 * classifies it and works out its risk. It then hands the client whole maps of prices and
 * statuses. ServiceRegistry calls publish after changes carrying a PRICE_CHANGES flag. risk
 * derives its values by pricing the option again with bumped inputs.
 */
package com.ib.nia.service;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PositionStatus;
import com.ib.nia.model.data.PriceData;
import com.ib.nia.model.data.RiskData;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.data.VolModel;
import com.ib.nia.model.organizer.ExpiryCurve;
import com.ib.nia.model.organizer.RightModel;
import com.ib.nia.model.organizer.StrikeNode;

/**
 * Prices the contracts its client subscribed from the option model of the session (NiaService):
 * each time the model's prices or curves change it hands the client the prices, risk and status of
 * those contracts, unless it is suspended.
 */
public class PricingService {

    /** the change flags (TaskScheduler) after which the prices are handed on: prices, curves */
    static final int PRICE_CHANGES = 16 | 8;

    private final ServiceClient client;
    /**
     * Insertion-ordered, so the maps handed to the client list contracts in the order they were
     * first subscribed; subscribing twice keeps one entry.
     */
    private final Set<ContractID> subscribed = new LinkedHashSet<>();
    private boolean suspended;

    PricingService(ServiceClient client) {
        this.client = client;
    }

    public synchronized void subscribe(ContractID conid) {
        subscribed.add(conid);
    }

    public synchronized void unsubscribe(ContractID conid) {
        subscribed.remove(conid);
    }

    public synchronized void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public synchronized boolean isSuspended() {
        return suspended;
    }

    /** Hands the client what the model gives for the subscribed contracts now. */
    public void publish() {
        Set<ContractID> ids;
        synchronized (this) {
            if (suspended) {
                return;
            }
            // A copy taken under the lock. Pricing and the client callbacks below therefore run
            // without holding it, and subscribe calls meanwhile do not disturb the loop.
            ids = new LinkedHashSet<>(subscribed);
        }
        NiaService nia = NiaService.getInstance();
        Map<ContractID, PriceData> prices = new LinkedHashMap<>();
        Map<ContractID, PositionStatus> statuses = new LinkedHashMap<>();
        for (ContractID conid : ids) {
            Contract contract = nia.getRefStore().getContract(conid);
            RightModel option = contract == null ? null : nia.getOrganizer().getRightModel(contract);
            // NaN marks a contract the model does not price: no contract, no RightModel, or a NaN
            // from the model itself.
            double modelPrice = option == null ? Double.NaN : option.getModelPrice();
            PriceData data = new PriceData(conid, nia.getRefStore().getPrice(conid), modelPrice);
            prices.put(conid, data);
            // Example: no market price and no RightModel gives PENDING; a RightModel with a NaN
            // model price gives NOT_MODELED; a contract with only a market price (an underlying)
            // gives PRICED.
            if (data.getPrice() == null && option == null) {
                statuses.put(conid, PositionStatus.PENDING);
            } else if (option != null && Double.isNaN(modelPrice)) {
                statuses.put(conid, PositionStatus.NOT_MODELED);
            } else {
                statuses.put(conid, PositionStatus.PRICED);
            }
            // Risk goes out per contract, before the price and status maps. A contract with
            // neither a RightModel nor a price gets no risk call.
            if (option != null) {
                client.onRiskData(conid, risk(option));
            } else if (data.getPrice() != null) {
                client.onRiskData(conid, RiskData.UNDERLYING);
            }
        }
        client.onPriceData(prices);
        client.onPositionStatus(statuses);
    }

    /**
     * @return the option's risk at its curve's volatility: from the model price with the
     *         underlying's price moved by 1%, the volatility by 0.01 and a day less to expiry
     */
    static RiskData risk(RightModel option) {
        // Expects the option under a StrikeNode under an ExpiryCurve; any other shape throws
        // ClassCastException.
        ExpiryCurve curve = (ExpiryCurve) option.getParent().getParent();
        double strike = ((StrikeNode) option.getParent()).getStrike().doubleValue();
        VolModel volModel = curve.getModel();
        // Without a vol model the vol is NaN, and every value computed below is NaN too.
        double vol = volModel == null ? Double.NaN : volModel.evaluate(strike);
        double spot = curve.getUnderlyingPrice();
        double years = curve.getTimeToExpiry();
        double rate = curve.getInterest();
        boolean call = OptionContract.Right.CALL.equals(option.getRight());
        OptionModel model = curve.getSeries().getOptionModel();
        double h = spot * 0.01;
        double day = 1.0 / 365;
        // Keeps the lower vol bump positive. At vol 0.005 it becomes 1e-4 rather than -0.005, and
        // the vega difference is divided by the actual width, here 0.0149.
        double low = Math.max(vol - 0.01, 1e-4);
        double p0 = model.price(curve.forwardFor(spot), strike, years, rate, vol, call);
        double up = model.price(curve.forwardFor(spot + h), strike, years, rate, vol, call);
        double down = model.price(curve.forwardFor(spot - h), strike, years, rate, vol, call);
        double volUp = model.price(curve.forwardFor(spot), strike, years, rate, vol + 0.01, call);
        double volDown = model.price(curve.forwardFor(spot), strike, years, rate, low, call);
        double later = model.price(curve.forwardFor(spot), strike, years - day, rate, vol, call);
        // Central differences. For spot 100, h is 1, so delta is (price at 101 minus price at 99)
        // / 2 and gamma is (up - 2*p0 + down) / 1. Theta is the one-day price change divided by
        // 1/365.
        return new RiskData((up - down) / (2 * h), (up - 2 * p0 + down) / (h * h), (volUp - volDown) / (vol + 0.01 - low),
                (later - p0) / day);
    }
}
