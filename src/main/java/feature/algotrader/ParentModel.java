/*
 * Abstract Swing panel that fronts an algo ticket. Subclasses supply the algo models, the input
 * fields, the price and update sources, and the order's confirm and submit steps. AlgoOwner holds
 * one and starts the confirmation through it, while getConfirmState and restoreOrder let a
 * cancelled confirmation put the order back.
 */
package feature.algotrader;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.SelectionModel;

/**
 * The ticket panel of an algo order: the algo it sets up, and the order's confirmation and
 * submission. The conditions panel and the validator serve it.
 */
public abstract class ParentModel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The algo the ticket sets up (its contract, order and filled quantity). */
	public abstract AlgoModel algoModelOf();

	/** The algo of the kind chosen on the ticket. */
	public abstract AlgoModel getAlgoModel();

	/** Whether the ticket's order is locked to a parent order (its size then follows the price). */
	public abstract boolean isLocked();

	/** Reads the ticket's order state again. */
	public abstract void refreshTicket();

	/** Whether the ticket waits for the user to submit again. */
	public abstract void setWaiting(boolean waiting);

	/** Sends the ticket's order; confirm: ask the user first. */
	public abstract void submitOrder(boolean confirm);

	/** The order as it was when its confirmation was asked. */
	public abstract ConfirmState getConfirmState();

	/** Puts the order back as it was (the user cancelled the confirmation). */
	public abstract void restoreOrder(jclient.SelectionModel order);

	// ---- the ticket's fields and parts, as its validator (AlgoValidator) checks them

	public abstract JComponent getStartField();

	/** The total size of the algo's orders. */
	public abstract AlgoNumberField getQuantityField();

	/** The size of each order. */
	public abstract AlgoNumberField getIncrementField();

	/** The interval between orders, in the unit of getUnitCombo(). */
	public abstract IntervalField getIntervalField();

	/**
	 * The unit scales the interval field; for example, 5 with MINUTES is 5 × 60 = 300 seconds
	 * through TimeUnit.durationInSeconds.
	 */
	public abstract JComboBox<TimeUnit> getUnitCombo();

	/** The user name; needed while the warning label shows. */
	public abstract JComboBox<String> getUserCombo();

	/**
	 * Shown together with the user combo, whose name is then needed.
	 */
	public abstract JLabel getWarningLabel();

	/** The position constraint options (enabled: the algo is relative to a position). */
	public abstract JComponent getPositionOptions();

	/**
	 * Validators register with it to hear when the ticket is updated.
	 */
	public abstract UpdateSource getUpdateSource();

	/**
	 * Its price is Double.MAX_VALUE while there is none, and its binding is null while no contract
	 * is bound.
	 */
	public abstract TicketPriceSource getPriceSource();

	public abstract AlgoTicket getTicket();

	/** The order as the ticket holds it. */
	public abstract SelectionModel getState();

	/**
	 * Its limit is null while there is none.
	 */
	public abstract SizeRule getSizeRule();

	public abstract TimingOptions getTimingOptions();

	/**
	 * Checked before the ticket runs.
	 */
	public abstract Evaluator getEvaluator();
}
