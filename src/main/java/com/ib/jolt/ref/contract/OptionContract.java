/*
 * Holds the fixed reference data of one option and maps its style to an asset type: an option on a
 * future reports FOP, while STANDARD and VOP options both report OPT. Identity rests on the conid
 * alone, so options with the same conid compare and hash alike whatever their strike, expiry or
 * underlyings. VopContract reuses the constructor with the style fixed to VOP.
 */
package com.ib.jolt.ref.contract;

import java.math.BigDecimal;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * An option of the reference data: a right on its direct underlying (a stock, an index or a
 * future) at a strike until its last trading day, of a style, exercise style and premium type.
 * Its generic ultimate underlying is what the option is finally written on (for an option on a
 * future: the future's own underlying).
 */
public class OptionContract extends Contract {

    public enum Right {
        CALL,
        PUT
    }

    /** What the option is written on and how it is priced. */
    public enum OptStyle {
        /** An option on a stock or an index. */
        STANDARD,
        /** An option on a future. */
        FOP,
        /** An option whose underlying is priced from reference futures (VopContract). */
        VOP
    }

    /** When the option can be exercised. */
    public enum ExStyle {
        AMERICAN,
        EUROPEAN
    }

    /** When the premium is paid. */
    public enum PremiumType {
        /** Paid when the option is bought. */
        UPFRONT,
        /** Settled day by day, as a future is. */
        FUTURES_STYLE
    }

    private final ContractID conid;
    private final Currency settlementCurrency;
    private final Expiry lastTradingDay;
    private final BigDecimal strike;
    private final Right right;
    private final OptStyle optStyle;
    private final ExStyle exStyle;
    private final PremiumType premiumType;
    private final Contract directUnderlying;
    private final Contract genericUltimateUnderlying;

    /**
     * Stores every argument as given, with no null checks or validation. The conid must not be
     * null because equals and hashCode dereference it. The optStyle passed here alone decides the
     * asset type reported.
     */
    public OptionContract(ContractID conid, Currency settlementCurrency, Expiry lastTradingDay, BigDecimal strike, Right right,
            OptStyle optStyle, ExStyle exStyle, PremiumType premiumType, Contract directUnderlying, Contract genericUltimateUnderlying) {
        this.conid = conid;
        this.settlementCurrency = settlementCurrency;
        this.lastTradingDay = lastTradingDay;
        this.strike = strike;
        this.right = right;
        this.optStyle = optStyle;
        this.exStyle = exStyle;
        this.premiumType = premiumType;
        this.directUnderlying = directUnderlying;
        this.genericUltimateUnderlying = genericUltimateUnderlying;
    }

    /** FOP for an option on a future, OPT otherwise. */
    @Override
    public AssetType getAssetType() { return this.optStyle == OptStyle.FOP ? AssetType.FOP : AssetType.OPT; }

    @Override
    public ContractID getConid() { return this.conid; }

    @Override
    public Currency getSettlementCurrency() { return this.settlementCurrency; }

    public Expiry getLastTradingDay() { return this.lastTradingDay; }

    public BigDecimal getStrike() { return this.strike; }

    public Right getRight() { return this.right; }

    public OptStyle getOptStyle() { return this.optStyle; }

    public ExStyle getExStyle() { return this.exStyle; }

    public PremiumType getPremiumType() { return this.premiumType; }

    public Contract getDirectUnderlying() { return this.directUnderlying; }

    public Contract getGenericUltimateUnderlying() { return this.genericUltimateUnderlying; }

    /**
     * Equal to any OptionContract, a VopContract included, that has the same conid; strike, expiry
     * and right are not compared.
     */
    @Override
    public boolean equals(Object o) { return o instanceof OptionContract && ((OptionContract) o).conid.equals(this.conid); }

    @Override
    public int hashCode() { return this.conid.hashCode(); }

    /**
     * Prints style, conid, last trading day as yyyyMMdd, strike and right, e.g. "FOP <conid>
     * <yyyyMMdd> 2500.00 CALL". The strike prints through BigDecimal.toString, so a value of scale
     * 2 keeps its two decimals.
     */
    @Override
    public String toString() { return this.optStyle + " " + this.conid + " " + this.lastTradingDay + " " + this.strike + " " + this.right; }
}
