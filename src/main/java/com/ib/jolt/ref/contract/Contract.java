package com.ib.jolt.ref.contract;

/**
 * A contract of the reference data: what is priced and risk-scanned, of one asset type.
 */
public abstract class Contract {

    /** The asset types of priced positions. */
    public enum AssetType {
        FUT,
        IND,
        WAR
    }

    public abstract AssetType getAssetType();
}
