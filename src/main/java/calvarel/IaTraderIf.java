/*
 * Holds only nested types: the hedge error codes that
 * RiskNavAdapterIf.reportHedgeOrderCreationError carries, and Pos, a fixed pair of a contract id
 * and a whole-number size.
 */
package calvarel;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The trading side of the risk navigator: what it reports back about the orders it asked for.
 * (The position value it hands around is the nested class Pos.)
 */
public interface IaTraderIf {

    /**
     * Why a hedge order could not be made. The constants are the names of the hedge service's own
     * error codes (feature.hedgesvc.HedgeError; jalvatra/portfolio/HedgeOrderListener maps them by
     * name).
     */
    enum HedgeOrderErrorCode {
        /**
         * Because the hedge service's codes are mapped onto these by name, renaming or removing a
         * constant breaks that lookup.
         */
        NOT_CONNECTED, REJECTED
    }

    /**
     * contain a ConID and a size
     */
    public class Pos {
    	/**
    	 * Pos defines no equals or hashCode, so two instances with the same id and size are
    	 * different keys in a map or set.
    	 */
    	private final ContractID conId;
    	private final int size;
	
    	/**
    	 * Fields are final and set once; size is a whole-number int.
    	 */
    	public Pos(final ContractID conId, final int size) {
    		this.conId = conId;
    		this.size = size;
    	}

    	public ContractID getConId() {
    		return conId;
    	}

    	public int getSize() {
    		return size;
    	}
    }
}
