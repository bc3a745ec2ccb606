/*
 * Gives the portfolio code one shared entry point to the risk feed. Each call goes straight to
 * JalvaTraManager's single instance, so events, published positions and removals all pass through
 * the same ordered feed thread and observer list.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.RiskPositionITF;

/**
 * The risk engine's event queue for the portfolios: events run one after the other on the risk
 * feed's thread (JalvaTraManager's), and changed positions go to the feed's position observers.
 */
public class JalvaTraController {
    /**
     * Created when the class loads, so getInstance always returns this one object and never needs
     * a lock.
     */
    private static final JalvaTraController INSTANCE = new JalvaTraController();

    public static JalvaTraController getInstance() {
        return INSTANCE;
    }

    /** Runs the event on the risk feed's thread, after those posted before it. */
    public void postEvent(Runnable event) {
        JalvaTraManager.getInstance().post(event);
    }

    /** The position changed (size, status): the position observers hear of it. */
    public void publishPosition(RiskPositionITF position) {
        JalvaTraManager.getInstance().publish(position);
    }

    public void removePosition(ContractID contractId, String account) {
        JalvaTraManager.getInstance().removePosition(contractId, account);
    }
}
