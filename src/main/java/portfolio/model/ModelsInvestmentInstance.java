/*
 * Defines what can be done to an investment in progress and the states that gate it: ready to act
 * on, submitted and finished.
 */
package portfolio.model;

/**
 * An investment in models under way: the orders made for the accounts, and what the user does
 * with them.
 */
public interface ModelsInvestmentInstance {

    enum ActionType {
        /** Send the orders. */
        Transmit,
        /** Keep the orders without sending them. */
        Save,
        /** Drop the orders. */
        Cancel
    }

    void perform(ActionType action);

    /** The orders are made and may be acted on. */
    boolean isReady();

    /**
     * True once the orders have been sent.
     */
    boolean isSubmitted();

    /** Transmitted or cancelled: nothing more happens to it. */
    boolean isFinished();
}
