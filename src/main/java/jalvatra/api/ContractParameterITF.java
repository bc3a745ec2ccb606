/*
 * Describes a contract to callers of the engine. getUnderlying gives one step down the chain of
 * underlyings, and getGenericUltimateUnderlying gives the end of that chain. Attributes are read
 * by descriptor, so callers check isExtendedAttributeSupported before relying on a value.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.ProductPortfolioITF.ProductCategory;

/**
 * A contract as the risk engine describes it: its id, asset type, product category, underlyings
 * and attributes (ContractParameterDescriptors).
 */
public interface ContractParameterITF {
    ContractID getConid();
    Contract.AssetType getAssetType();
    ProductCategory getProductCategory();
    /** The direct underlying, null when there is none. */
    ContractParameterITF getUnderlying();
    /** The last underlying of the chain (the contract itself when it has none). */
    ContractParameterITF getGenericUltimateUnderlying();
    <T> T getExtendedAttribute(ExtendedAttributeDescriptor<T> ead);
    boolean isExtendedAttributeSupported(ExtendedAttributeDescriptor<?> ead);
}
