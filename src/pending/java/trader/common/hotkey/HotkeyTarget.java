package trader.common.hotkey;

import java.awt.Component;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.Contract2;
import jclient.SelectionModel;

import jutils.ArrayUtils;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionState;

import syvivio.OrderType;

import trader.order.OrderManager;
import trader.order.OrderOrigin;

/**
 * What hotkeys act on: a hotkey context that also carries out the order operations on the
 * selected orders. New orders go to the session's order manager, which reports them to the order
 * book; changes to sent orders are passed to it as well.
 */
public abstract class HotkeyTarget extends HotkeyContext implements HotkeyProcessor {

    /** The target of windows that have none. */
    public static final HotkeyTarget NONE = HotkeyHandler.NONE;

    private final Set<Contract2> m_locked = new CopyOnWriteArraySet<Contract2>();
    private volatile boolean m_orderWizard;

    protected HotkeyTarget(OrderOrigin origin) {
        super(origin);
    }

    protected OrderManager getOrderManager() {
        return getClient().getOrderManager();
    }

    @Override
    public void cancelOrder(SelectionModel order) {
        if (order.isCancelable()) {
            getOrderManager().cancel(order);
        }
    }

    @Override
    public void deactivateOrder(SelectionModel order) {
        if (order.isActive()) {
            getOrderManager().deactivate(order);
        }
    }

    /** Sends the changes made to an order. */
    @Override
    public void replaceOrder(SelectionModel order) {
        if (order.hasChanges() && order.isModifiable()) {
            getOrderManager().transmit(order);
            order.applyChanges();
        }
    }

    /** Removes an order that was never sent. */
    @Override
    public void clearOrder(SelectionModel order) {
        if (!order.isSubmitted()) {
            getOrderManager().remove(order);
        }
    }

    /** Cancels a working order, removes one that was never sent. */
    @Override
    public void deleteOrder(SelectionModel order) {
        if (order.isCancelable()) {
            cancelOrder(order);
        } else {
            clearOrder(order);
        }
    }

    /** Adds an unsent copy of the order, of this target's origin. */
    @Override
    public void duplicateOrder(SelectionModel order) {
        if (!order.isDuplicatable()) {
            return;
        }
        SelectionModel copy = new SelectionModel(order.getContract(), getOrigin());
        copy.setAccount(order.getAccount());
        copy.setSide(order.getSide());
        copy.setQuantity(order.getQuantity());
        copy.setOrderType(order.getOrderType());
        copy.setPrice(order.getLimitPrice());
        copy.setAuxPrice(order.getAuxPrice());
        copy.setTif(order.getTif());
        getOrderManager().orderAdded(copy);
    }

    /**
     * Attaches an unsent stop order to the order: the other side, the same size, stopping at the
     * order's limit price.
     */
    @Override
    public void addAutoStop(SelectionModel order) {
        SelectionModel stop = new SelectionModel(order.getContract(), getOrigin());
        stop.setAccount(order.getAccount());
        stop.setSide(order.isBuy() ? '2' : '1');
        stop.setQuantity(order.getQuantity());
        stop.setOrderType(OrderType.STOP);
        stop.setAuxPrice(order.getLimitPrice());
        stop.setTif(order.getTif());
        stop.setParent(order);
        getOrderManager().orderAdded(stop);
    }

    /**
     * Switches the order wizard on or off for the selection; pages whose context allows no wizard
     * refuse it. The wizard window itself is not part of this target.
     */
    public void toggleOrderWizard(SelectionState[] states, Component comp) {
        if (states == null || states.length == 0 || !getPrimaryContext().canShowOrderWizard()) {
            ArrayUtils.logWarning("The Order Wizard is not allowed on this page");
            return;
        }
        m_orderWizard = !m_orderWizard;
    }

    public boolean isOrderWizardOn() {
        return m_orderWizard;
    }

    /** Locks the contract of the order against further hotkeys until unlock frees it. */
    @Override
    public void lockItem(SelectionModel order) {
        m_locked.add(order.getContract());
    }

    @Override
    public void unlock(Contract2 contract) {
        m_locked.remove(contract);
    }

    public boolean isLocked(Contract2 contract) {
        return m_locked.contains(contract);
    }

    @Override
    public void dispatchAll(HotkeyAction action, SelectionState[] states) throws HotkeyException {
        runAction(action, states);
    }

    @Override
    public void dispatchTrading(HotkeyAction action, SelectionState[] states) throws HotkeyException {
        if (getClient().isTradingEnabled()) {
            runAction(action, states);
        }
    }
}
