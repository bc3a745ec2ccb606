/*
 * Checked exception for contracts the RiskFeeder cannot handle, built from an asset type, a
 * security type or a plain message; ForexPositionLoadTask catches it around createRiskPosition.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.Contract;

import jfix.SecType;

public class UnsupportedJalvaTraException extends Exception
{

    public UnsupportedJalvaTraException(Contract.AssetType assetType)
    {
        super(assetType + "is not supported in RiskFeeder");
    }

    public UnsupportedJalvaTraException(SecType secType)
    {
        super(secType + "is not supported in RiskFeeder");
    }

    public UnsupportedJalvaTraException(String message)
    {
        super(message);
    }
}
