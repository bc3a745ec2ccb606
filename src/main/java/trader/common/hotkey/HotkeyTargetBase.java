/*
 * Builds hotkey-made orders and opens their tickets for a window that has its own order defaults.
 * The window's own answers come through the inherited methods: which selections it takes, which
 * page it uses, and its focus context. Those answers are passed to the HotkeyHandler hooks.
 * createOrder fills an order creator from the defaults and a named preset, then hands the order to
 * the session's order manager on this target's page. TicketOpener then answers the outcome.
 */
package trader.common.hotkey;

import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PageTableModel;
import jclient.SelectionModel;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionState;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.order.OrderCallback;
import trader.order.OrderContext;
import trader.order.OrderDefaults;
import trader.order.OrderOrigin;
import trader.order.OrderResult;
import trader.order.OrderTicket;

/**
 * The hotkey target of a window whose orders are made with a set of order defaults of its own
 * (the option chain's): the window says which selections it handles and lends, which page its
 * orders go to, and what its focused table is; new orders are made by the session's order
 * manager on that page and shown in an order ticket.
 */
public abstract class HotkeyTargetBase extends HotkeyHandler {

    /**
     * Set once at construction and given to every creator that createOrder fills.
     */
    private final OrderDefaults m_defaults;

    protected HotkeyTargetBase(OrderDefaults defaults) {
        super(OrderOrigin.DEFAULT);
        m_defaults = defaults;
    }

    /** The context of the window's focused table; the selection context unless a window says. */
    public Context getFocusContext() {
        // Hands on to the inherited selection context, so a subclass that overrides neither method
        // gets the same context for both.
        return getSelectionContext();
    }

    /** Called when the window lets its target go; the target then does what it does on dispose. */
    public void release() {
        onDispose();
    }

    /** Whether the hotkeys of this target act on the selection. */
    public boolean canHandle(SelectionState[] states) {
        // Uses the same test as canTransfer, so a selection the hotkeys act on can always be
        // handed on too.
        return acceptsSelection(states);
    }

    /** Whether the selection may be handed on (dragged or copied) from this target's window. */
    public boolean canTransfer(SelectionState[] states) {
        return acceptsSelection(states);
    }

    /** The page new orders of this target go to. */
    public PageTableModel getPageModel() {
        // The inherited data source; createOrder reads this method rather than the source itself,
        // so an override here changes where new orders go.
        return getDataSource();
    }

    /**
     * Makes a new order of the contract from the creator with this target's order defaults and the
     * named preset the hotkey uses (its order type, its size when given in shares, its account), on
     * the target's page, and opens its ticket. The order context names where the order command
     * came from (its only member is that origin); the origin of the order is the creator's own,
     * fixed when the caller made it (new OrderCreator(OrderOrigin)), so nothing more is read from
     * the context here.
     */
    public void createOrder(OrderCreator creator, NamedDefaultKey type, Contract2 contract, OrderContext context) {
        // The defaults go on first so that the preset's settings below are the later ones set on
        // the creator.
        creator.setDefaults(m_defaults);
        // A null key and a key without a preset both leave the creator with the defaults alone.
        OrderDefault preset = type == null ? null : type.getPreset();
        if (preset != null) {
            // A null, empty or blank type name such as "  " leaves the order type unset here.
            if (preset.getOrderTypeName() != null && !preset.getOrderTypeName().trim().isEmpty()) { // a type the preset sets; else the creator's own
                creator.setOrderType(preset.getOrderType());
            }
            // A preset giving size in shares with 0 shares (or any other quantity type) leaves the
            // size unset here.
            if (preset.getQuantityType() == OrderDefault.DefaultQuantityType.Shares && preset.getShares() > 0) {
                creator.setSize(preset.getShares());
            }
            if (preset.getAccount() != null) {
                creator.getOrder().setAccount(preset.getAccount());
            }
        }
        // The callback runs once the manager has an outcome, opening the ticket only for a created
        // order.
        getOrderManager().createOrder(contract, creator, getPageModel(), new TicketOpener());
    }

    /** Opens the ticket of a created order; a refused one is logged. */
    private final class TicketOpener implements OrderCallback {
        @Override
        public void onOrder(SelectionModel order, OrderResult result) {
            if (result == OrderResult.CREATED) {
                // The ticket is keyed by the created order's id and contract and joins the
                // client's open tickets.
                getClient().getOrderTickets().add(new OrderTicket(order.getOrderId(), order.getContract()));
            } else {
                ArrayUtils.logWarning("The order was not created: " + result);
            }
        }
    }
}
