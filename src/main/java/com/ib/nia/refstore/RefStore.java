/*
 * Holds, in separate maps, the data the option model reads: prices, dividends, reference fields,
 * links, descriptions, interest curves, channels and vol models. Contracts live in their own
 * ContractCache, which locks itself. Every other map is read and written only inside methods
 * synchronized on the store, so one lock covers them all. Channels fall back to AUTO when unset,
 * and a kept vol model is handed out only to a caller naming the channel its series currently
 * uses.
 */
package com.ib.nia.refstore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.nia.model.data.SeriesKey;
import com.ib.nia.model.data.VolModel;

/**
 * The reference data the option model is built from: contracts, their prices and dividends, the
 * interest curves of each currency, the links and descriptions of underlyings, the channel of each
 * vol curve and interest curve, and the vol models made. The base calendar is the time the store
 * values from.
 */
public class RefStore {

    /**
     * Locks on itself rather than on the store, which is why getContract and getContractCache are
     * not synchronized.
     */
    private final ContractCache contracts = new ContractCache();
    private final Map<ContractID, ContractPrice> prices = new HashMap<>();
    private final Map<ContractID, DividendSchedule> dividends = new HashMap<>();
    private final Map<ContractID, Map<String, String>> referenceData = new HashMap<>();
    private final Map<ContractID, ContractID> linkedIds = new HashMap<>();
    private final Map<ContractID, String> underlyingInfo = new HashMap<>();
    private final Map<Currency, InterestCurve> interestCurves = new HashMap<>();
    private final Map<Currency, ChannelRef> currencyChannels = new HashMap<>();
    private final Map<SeriesKey, ChannelRef> seriesChannels = new HashMap<>();
    private final Map<SeriesKey, VolModel> volModels = new HashMap<>();
    /**
     * The reference passed in is kept as given, not copied; callers only ever get clones of it
     * through getCalendar.
     */
    private final GregorianCalendar calendar;

    public RefStore(GregorianCalendar calendar) {
        this.calendar = calendar;
    }

    public ContractCache getContractCache() {
        return contracts;
    }

    public Contract getContract(ContractID conid) {
        return contracts.get(conid);
    }

    /** Forgets the prices and data of a contract no node uses any more. */
    public synchronized void release(ContractID conid) {
        // Only prices and reference fields are dropped; the contract, its dividends, links,
        // underlying description and channels stay.
        prices.remove(conid);
        referenceData.remove(conid);
    }

    public synchronized ContractPrice getPrice(ContractID conid) {
        return prices.get(conid);
    }

    public synchronized void putPrice(ContractPrice price) {
        // Keyed by the price's own conid, so a newer price for the same contract replaces the
        // older one.
        prices.put(price.getConid(), price);
    }

    /** @return how the contract's prices are marked */
    public MarkPriceType getPriceContext(Contract contract) {
        // The contract is not looked at: every contract gets REAL.
        return MarkPriceType.REAL;
    }

    public synchronized DividendSchedule getDividend(ContractID conid) {
        return dividends.get(conid);
    }

    public synchronized void putDividend(ContractID conid, DividendSchedule schedule) {
        dividends.put(conid, schedule);
    }

    /** @return the reference fields stored for the contract (empty when none) */
    public synchronized Map<String, String> loadReferenceData(ContractID conid) {
        // An unknown conid gets a new empty map stored under it, and the stored map itself is
        // returned, so a caller's puts into it stay in the store until release.
        return referenceData.computeIfAbsent(conid, key -> new HashMap<>());
    }

    /** @return the contract linked to the underlying (an index's ETF); null for none */
    public synchronized ContractID getLinkedId(ContractID conid) {
        return linkedIds.get(conid);
    }

    public synchronized void setLinkedId(ContractID conid, ContractID linked) {
        // One link per conid; setting it again replaces the earlier link.
        linkedIds.put(conid, linked);
    }

    /** @return the description of the underlying; null for none */
    public synchronized String getUnderlyingInfo(ContractID conid) {
        return underlyingInfo.get(conid);
    }

    public synchronized void setUnderlyingInfo(ContractID conid, String info) {
        underlyingInfo.put(conid, info);
    }

    /** @return the currencies with an interest curve, in code order */
    public synchronized Collection<Currency> getCurrencies() {
        // The TreeSet sorts the keys by Currency's natural ordering. The list is a copy, so curves
        // added later do not show in it.
        return new ArrayList<>(new TreeSet<>(interestCurves.keySet()));
    }

    public synchronized InterestCurve getInterestCurve(Currency currency) {
        return interestCurves.get(currency);
    }

    public synchronized void putInterestCurve(InterestCurve curve) {
        // Keyed by the curve's own currency, so a new curve for a currency replaces the old one.
        interestCurves.put(curve.getCurrency(), curve);
    }

    /** @return the channel of the currency's interest curve: AUTO unless set */
    public synchronized ChannelRef getChannel(Currency currency) {
        return currencyChannels.getOrDefault(currency, ChannelRef.AUTO);
    }

    public synchronized void setChannel(Currency currency, ChannelRef channel) {
        currencyChannels.put(currency, channel);
    }

    /** @return the channel of the series' vol curve: AUTO unless set */
    public synchronized ChannelRef getChannel(SeriesKey key) {
        return seriesChannels.getOrDefault(key, ChannelRef.AUTO);
    }

    public synchronized void setChannel(SeriesKey key, ChannelRef channel) {
        seriesChannels.put(key, channel);
    }

    /** @return the vol model last kept for the series when it comes from that channel; null when none is kept */
    public synchronized VolModel obtainVolModel(SeriesKey key, ChannelRef channel) {
        // Example: with no channel set for the series, asking with AUTO returns the kept model and
        // asking with MANUAL returns null; after setChannel(key, MANUAL) it is the other way
        // round. A channel change does not drop the kept model.
        return channel.equals(getChannel(key)) ? volModels.get(key) : null;
    }

    public synchronized void put(VolModel model) {
        // Keyed by the model's own series key; a later model for the series replaces the earlier
        // one whatever channel is set.
        volModels.put(model.getSeriesKey(), model);
    }

    public GregorianCalendar getCalendar() {
        // A clone, so moving the returned calendar leaves the store's base time as it was.
        return (GregorianCalendar) calendar.clone();
    }
}
