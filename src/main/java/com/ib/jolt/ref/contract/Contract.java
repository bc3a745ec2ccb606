/*
 * Base of the reference contracts: each subclass gives its asset type, conid and settlement
 * currency, and isLikeOpt picks out the asset types that are priced like options.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * A contract of the reference data: what is priced and risk-scanned, of one asset type.
 */
public abstract class Contract {

    /** The asset types of priced positions. */
    public enum AssetType {
        FUT,
        IND,
        WAR,
        /** An option. */
        OPT,
        /** An option on a future. */
        FOP
    }

    public abstract AssetType getAssetType();

    /** The contract id. */
    public abstract ContractID getConid();

    /** The currency the contract settles in. */
    public abstract Currency getSettlementCurrency();

    /** Whether contracts of the asset type are priced like options: options, futures options and warrants. */
    public static boolean isLikeOpt(AssetType type) {
        // FUT and IND give false, and so does a null type.
        return type == AssetType.OPT || type == AssetType.FOP || type == AssetType.WAR;
    }
}
