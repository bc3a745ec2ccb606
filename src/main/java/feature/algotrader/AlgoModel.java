/*
 * Abstract base holding an algo's shared state, with plain unsynchronized getters and setters.
 * Subclasses say what kind of algo it is through the abstract queries and do the work in runAlgo,
 * reading the order, base value and filled quantity kept here. The AccDistFields object is shared
 * with the condition rows, which load and save it.
 */
package feature.algotrader;

import jclient.Contract2;
import jclient.SelectionModel;

import syvivio.OrderType;

/**
 * The model of an algo ticket: its contract, order, settings and state. The kind of algo
 * (accumulate/distribute...) runs it: runAlgo places the next part of the order.
 */
public abstract class AlgoModel {
	/** Debug switch of the conditions panel's loops (stop after the first condition); off. */
	public static boolean debugFlag;

	/**
	 * Made once and never replaced, so every caller of getAccDistFields sees the same settings
	 * object.
	 */
	private final AccDistFields fields = new AccDistFields();
	private Contract2 contract;
	private SelectionModel order;
	/**
	 * Double.MAX_VALUE is the no-value marker, the same one the ticket's number fields return for
	 * unreadable text.
	 */
	private double baseValue = Double.MAX_VALUE;
	private int filledQuantity;
	/**
	 * Starts false, and only setRunnable changes it.
	 */
	private boolean runnable;

	/** Places the next part of the order. */
	public abstract void runAlgo(SelectionModel order);

	public abstract boolean isGroupAlgo();

	public abstract boolean isSingleOrder();

	public abstract boolean usesLastPrice();

	public abstract OrderType getOrderType();

	public AccDistFields getAccDistFields() {
		return fields;
	}

	/** The contract the algo trades; empty (Contract2.isMissing) while none is picked. */
	public Contract2 hasContract() {
		// Returns the field as set; null until setContract is called.
		return contract;
	}

	public void setContract(Contract2 contract) {
		this.contract = contract;
	}

	public SelectionModel getOrder() {
		return order;
	}

	public void setOrder(SelectionModel order) {
		this.order = order;
	}

	/** The value the algo's prices are relative to; Double.MAX_VALUE while there is none. */
	public double getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	public int getFilledQuantity() {
		return filledQuantity;
	}

	public void setFilledQuantity(int filledQuantity) {
		this.filledQuantity = filledQuantity;
	}

	public boolean isRunnable() {
		return runnable;
	}

	public void setRunnable(boolean runnable) {
		this.runnable = runnable;
	}
}
