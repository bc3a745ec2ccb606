package calvarel;

import com.ib.jolt.ref.contract.ContractID;

/**
 * contain a ConID and a size
 */
public class IaTraderIf$Pos {
	private final ContractID conId;
	private final int size;
	
	/**
	 * Fields are final and set once; size is a whole-number int.
	 */
	public IaTraderIf$Pos(final ContractID conId, final int size) {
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
