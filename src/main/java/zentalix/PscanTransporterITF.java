/*
 * Declares the transporter's request and observer methods, and the server-type enum. The enum's
 * prefix starts every query, and its type picks the base price of each parsed price set.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Sends price scan requests to the price scan server; answers reach the observers.
 */
public interface PscanTransporterITF
{
	void addPscanTransporterObserver( PscanTransporterObserverITF observer);

	void removePscanTransporterObserver( PscanTransporterObserverITF observer);

	void requestClosingVols( PscanServerType serverType, Set<ContractID> contractIds);

	/** Price sets for the contracts, priced from the given volatility and option price of each. */
	void requestTps( PscanServerType serverType, String account, Expiry expiry, Double spotPrice, Map<ContractID, DynPscanParams> paramsMap);

	void requestTps( PscanServerType serverType, String ibPscanArn, Expiry expiry, Double ibPscanConviction, Set<ContractID> contractIds);

	void requestTps( PscanServerType serverType, String ibPscanArn, Set<ContractID> contractIds);

	int usedPort();

	Properties usedURL();

	public enum PscanServerType
	{
		/**
		 * CLS sends "srvtype=cls&" and DYNAMIC sends "srvtype=dyn&".
		 */
		CLS("cls"),DYNAMIC("dyn");

	    private final String command_;

	    // switch read by the transporter's tasks and listeners; non-zero takes their alternate paths
	    public static int debugLevel;

	    PscanServerType(String command)
	    {

	        // For example, CLS stores "srvtype=cls&", a fragment ending in '&' so it can be joined
	        // with further parameters.
	        this.command_ = "srvtype="+command+"&";
	    }



	    public String command()
	    {
	        // send appends "sid=" straight after it, as in "srvtype=cls&sid=_V&conids=...".
	        return command_;
	    }
	    public TheoreticalPriceSet.BasePriceType getBasePriceType()
	    {
	        // Only DYNAMIC maps to Dynamic; every other server type uses Close.
	        return (this == DYNAMIC?TheoreticalPriceSet.BasePriceType.Dynamic:TheoreticalPriceSet.BasePriceType.Close);
	    }
	}
}
