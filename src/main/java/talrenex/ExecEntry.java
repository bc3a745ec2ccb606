/*
 * Wraps one execution record for the trade log model's queue and answers row questions by going
 * through the record to the order it filled. The three markers hold no record, so they are only
 * fit for identity tests; any order query on a marker fails on the null record.
 */
package talrenex;

import jclient.Contract2;
import jclient.SelectionModel;

/**
 * An entry of the trade log's model: an execution record. RESET, NOTIFY and BATCH_END are marker
 * entries (no record) put on the model's queue and compared by identity.
 */
public class ExecEntry {
	/**
	 * Each marker is its own instance, so == tells them apart even though all three hold null.
	 */
	public static final ExecEntry RESET = new ExecEntry( null);
	public static final ExecEntry NOTIFY = new ExecEntry( null);
	public static final ExecEntry BATCH_END = new ExecEntry( null);

	private final ExecRecord record;

	public ExecEntry( ExecRecord record) {
		this.record = record;
	}

	/** The execution record; its visibility says whether the entry's details are shown. */
	public ExecRecord getDetails() {
		return record;
	}

	private SelectionModel order() {
		return record.getDetails();
	}

	/** The filled order's id. */
	public int getId() {
		return order().getId();
	}

	// guess: the key a selection listener takes for an entry is its contract
	public Contract2 getContractKey() {
		return order().getContract();
	}

	/** The filled order still works (partly filled). */
	public boolean isOpen() {
		return order().isActive();
	}

	/** The order can still be acted on (modified or cancelled). */
	public boolean isActionable() {
		return order().isModifiable();
	}

	/** side, quantity and contract of the execution, as the row label shows it. */
	public String getDescription() {
		SelectionModel o = order();
		// A buy execution of 100 shows as "BOT 100 " followed by the contract's display name; the
		// quantity is the execution's, not the order's.
		return ( o.isBuy() ? "BOT " : "SLD ") + record.getExecution().getQuantity() + " " + o.getContract().getDisplayName();
	}
}
