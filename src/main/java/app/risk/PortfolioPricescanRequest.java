/*
 * Captures a portfolio once, at construction, as the inputs of an aggregated price scan. Positions
 * with no contract or an invalid size are skipped, a Param is built for each remaining contract
 * and its chain of underlyings, and a price is recorded where a valid one exists. Every getter
 * afterwards answers from these maps, so later changes to the portfolio are not seen. Param and
 * Position read the wrapped Contract2 and DebugFlags only when asked.
 */
package app.risk;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calvarel.ia.PriceVarianceRelation;

import jclient.Contract2;

import jfix.SecType;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.BasicPositionIf;
import sollerex.ContractParameterIf;

/**
 * An aggregated price scan of a risk portfolio (PricescanRunner.runPricescan): its positions with
 * their contracts (and the contracts' underlyings), priced at the positions' last market prices,
 * on today's date, in the portfolio's base currency (USD when it names none).
 */
// guess: no exchange rates, implied volatilities or interest rates are known here: other
// currencies convert at 1, volatilities are left to the server, rates are 0
public class PortfolioPricescanRequest implements AggregatedPricescanRequestIf {
    private final Currency baseCurrency;
    /**
     * Read from the clock when the request is made, so the scan's base date is the moment of
     * construction.
     */
    private final Expiry baseDate = new Expiry(new GregorianCalendar());
    private final List<BasicPositionIf> positions = new ArrayList<BasicPositionIf>();
    /**
     * Keyed by ContractID, underlyings included, so getContractParam also answers for an
     * underlying that is not itself a position.
     */
    private final Map<ContractID, Param> params = new HashMap<ContractID, Param>();
    /**
     * Holds only valid prices, and only for the positions' own contracts; an underlying that is
     * not itself held has no price and counts as price-invalid.
     */
    private final Map<ContractID, Double> prices = new HashMap<ContractID, Double>();

    public PortfolioPricescanRequest(Portfolio portfolio) {
        baseCurrency = portfolio.getBaseCurrency() != null ? portfolio.getBaseCurrency() : Currency.DEFAULT;
        for (DebugFlags position : portfolio.getPositions()) {
            Contract2 contract = position.getContract();
            if (contract == null || !DebugFlags.isValidValue(position.getSize())) {
                continue;
            }
            Param param = paramOf(contract);
            // a what-if position (read from a file) has no market price of its own: its contract's last price is used
            double price = DebugFlags.isValidValue(position.getMarketPrice()) || !contract.hasMarketData()
                    ? position.getMarketPrice() : contract.getMarketData().getLast();
            // A position with no valid price still joins the scan; only its price entry is
            // skipped.
            if (DebugFlags.isValidValue(price)) {
                prices.put(param.getConid(), price);
            }
            positions.add(new Position(position, param));
        }
    }

    /** The contract's parameters, and those of its underlyings up the chain. */
    private Param paramOf(Contract2 contract) {
        ContractID id = new ContractID(contract.getConid());
        Param param = params.get(id);
        if (param == null) {
            param = new Param(contract);
            // Stored before recursing, so a chain that leads back to a contract already seen stops
            // there, and shared underlyings get a single Param; for example, an option on a future
            // on an index yields three entries.
            params.put(id, param);
            if (contract.getUnderlying() != null && contract.getUnderlying().getConid() != contract.getConid()) {
                paramOf(contract.getUnderlying());
            }
        }
        return param;
    }

    static AssetType assetTypeOf(SecType type) {
        if (type == SecType.OPT) return AssetType.OPT;
        if (type == SecType.FOP) return AssetType.FOP;
        if (type == SecType.WAR || type == SecType.IOPT) return AssetType.WAR;
        if (type == SecType.FUT) return AssetType.FUT;
        if (type == SecType.IND || type == SecType.IDX) return AssetType.IND;
        // Every other SecType, and null, gives null.
        return null;
    }

    @Override public List<BasicPositionIf> getPositions() { return positions; }
    @Override public Expiry getBaseDate() { return baseDate; }
    @Override public Currency getBaseCurrency() { return baseCurrency; }
    @Override public ContractID getSelectedUnderlyingConid() { return null; }
    @Override public PriceVarianceRelation getPrimaryInfo(ContractID conid) { return null; }

    @Override
    public String getDebugStringForContract(ContractID conid) {
        Param param = params.get(conid);
        // An unknown id falls back to its string form.
        return param == null ? String.valueOf(conid) : param.getLabel();
    }

    @Override public boolean isPriceInvalidCategory(ContractID conid) { return !prices.containsKey(conid); }
    @Override public ContractParameterIf getContractParam(ContractID conid) { return params.get(conid); }
    @Override public Double getPrice(ContractID conid) { return prices.get(conid); }
    @Override public Double getImpliedVolatility(ContractID conid) { return null; }
    @Override public double getConversionRate(Currency cur) { return 1; }
    @Override public InterestRate getInterestRate(Currency cur) { return new InterestRate(cur, 0); }

    /** What the scan needs of a contract. */
    private class Param implements ContractParameterIf {
        private final Contract2 contract;

        Param(Contract2 contract) {
            this.contract = contract;
        }

        @Override public ContractID getConid() { return new ContractID(contract.getConid()); }
        /**
         * A contract with no currency is taken to be in the base currency.
         */
        @Override public Currency getCurrency() { return contract.getCurrency() == null ? baseCurrency : new Currency(contract.getCurrency()); }
        @Override public Currency getForeignCurrency() { return null; }

        @Override
        public BigDecimal getStrike() {
            // && binds tighter than ||, so options and warrants of a known type get a strike, and
            // so do futures, which carry whatever getStrike holds; every other type gets null.
            return contract.getSecType() != null && contract.getSecType().isOptionOrWarrant() || contract.getSecType() == SecType.FUT
                    ? BigDecimal.valueOf(contract.getStrike()) : null;
        }

        /**
         * A zero or negative multiplier counts as 1: 0 gives 1, while 100 stays 100.
         */
        @Override public double getMultiplier() { return contract.getMultiplier() > 0 ? contract.getMultiplier() : 1; }

        @Override
        public Expiry getExpiry() {
            String expiry = contract.getExpiry();
            // Fewer than 6 chars cannot hold a year and a month, so there is no expiry.
            if (expiry == null || expiry.length() < 6) {
                return null;
            }
            try {
                GregorianCalendar calendar = new GregorianCalendar();
                // Eight or more chars are cut to 8 and read as year, month and day; 6 or 7 chars
                // are read as year and month only, with the day falling on the first of the month.
                calendar.setTime(new SimpleDateFormat(expiry.length() >= 8 ? "yyyyMMdd" : "yyyyMM").parse(expiry.substring(0, Math.min(8, expiry.length()))));
                return new Expiry(calendar);
            } catch (ParseException e) {
                // Unparseable text gives no expiry instead of an exception.
                return null;
            }
        }

        @Override
        public Right getRight() {
            if (contract.getSecType() == null || !contract.getSecType().isOptionOrWarrant()) {
                return null;
            }
            char right = contract.getRight();
            // Either put code gives Put; every other char, unknown ones included, is taken as
            // Call.
            return right == jfix.PutCallCodes.PUT || right == jfix.PutCallCodes.FIX_PUT ? Right.Put : Right.Call;
        }

        @Override public String getLabel() { return contract.getDescription(); }

        @Override
        public ContractID getUnderlyingConid() {
            Contract2 underlying = contract.getUnderlying();
            // A contract listed as its own underlying counts as having none, the same stop that
            // paramOf uses.
            return underlying == null || underlying.getConid() == contract.getConid() ? null : new ContractID(underlying.getConid());
        }

        @Override public AssetType getAssetType() { return assetTypeOf(contract.getSecType()); }
        @Override public double getCorrelation() { return 1; }
        @Override public double getBeta(ContractID conid) { return 1; }

        @Override
        public ContractParameterIf getGenericUltimateUnderlying() {
            Param param = this;
            ContractID up = param.getUnderlyingConid();
            // Climbs while the next underlying has a Param in this request; the topmost one found
            // is returned, or this Param when there is none above it.
            while (up != null && params.containsKey(up)) {
                param = params.get(up);
                up = param.getUnderlyingConid();
            }
            return param;
        }

        @Override public boolean hasEconomicValueRule() { return false; }
    }

    /** A position of the portfolio as the scan reads it. */
    private static class Position implements BasicPositionIf {
        private final DebugFlags position;
        private final Param param;

        Position(DebugFlags position, Param param) {
            this.position = position;
            this.param = param;
        }

        @Override public ContractID getConid() { return param.getConid(); }
        @Override public ContractID getGenericUltimateUnderid() { return param.getGenericUltimateUnderlying().getConid(); }
        @Override public AssetType getAssetType() { return param.getAssetType(); }
        @Override public double getMultiplier() { return param.getMultiplier(); }
        /**
         * The position's own market price, not the last-price fallback kept in the prices map.
         */
        @Override public double getPrice() { return position.getMarketPrice(); }
        /**
         * BigDecimal.valueOf goes through the double's string form, so 1.1 stays 1.1 rather than
         * becoming its binary expansion.
         */
        @Override public BigDecimal getSize() { return BigDecimal.valueOf(position.getSize()); }
        @Override public double getValue() { return position.getValue(); }
        @Override public Currency getCurrency() { return param.getCurrency(); }
    }
}
