/*
 * Base for window hotkey handlers, built in one of three ways: with an order origin, with a hotkey
 * scope whose shared manager it uses, or with an explicit client and an order source stamped on
 * its tickets. Each constructor sets the remaining fields to defaults (no client, DEFAULT source,
 * DEFAULT scope), and getClient falls back to the application singleton when no client was given.
 * The current selection is found through the permanent focus owner inside the handler's frame.
 * createTicket turns the selected contracts into new orders that are shown on the page and have
 * their tickets opened.
 */
package trader.common.hotkey;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;

import trader.order.OrderOrigin;
import trader.order.OrderSource;
import trader.order.OrderTicket;

/**
 * The hotkey target of a window: subclasses give the window's frame and hotkey manager, and the
 * contexts of its quote table (primary) and order table (secondary).
 */
public abstract class HotkeyHandler extends HotkeyTarget implements HotkeyRegistry {

    /** Client property set on the root pane of a window whose hotkeys are handled here. */
    public static final String HOTKEY_ROOT_KEY = "HotkeyHandler.root";

    /** The handler of windows that have none: no frame, no hotkeys, no contexts. */
    public static final HotkeyHandler NONE = new HotkeyHandler(OrderOrigin.DEFAULT) {
        // A null frame makes getSelection, and therefore getContract, always return null for
        // windows without a handler.
        @Override
        public JFrame getFrame() {
            return null;
        }
    };

    private final ClientApp m_client;
    private final OrderSource m_source;
    private final HotkeyScope m_scope;

    protected HotkeyHandler(OrderOrigin origin) {
        super(origin);
        m_client = null;
        m_source = OrderSource.DEFAULT;
        m_scope = HotkeyScope.DEFAULT;
    }

    /** A handler for the windows of a hotkey scope. */
    protected HotkeyHandler(HotkeyScope scope) {
        super(OrderOrigin.DEFAULT);
        m_client = null;
        m_source = OrderSource.DEFAULT;
        m_scope = scope;
    }

    /** Orders of this handler carry the source, so the tool can find them again. */
    protected HotkeyHandler(ClientApp client, OrderSource source) {
        super(OrderOrigin.DEFAULT);
        m_client = client;
        m_source = source;
        m_scope = HotkeyScope.DEFAULT;
    }

    public HotkeyScope getHotkeyScope() {
        return m_scope;
    }

    public OrderSource getOrderSource() {
        return m_source;
    }

    @Override
    public ClientApp getClient() {
        // A client passed to the constructor takes precedence; handlers built without one use the
        // application singleton.
        return m_client != null ? m_client : super.getClient();
    }

    /** @return the hotkey manager of the handler's scope; windows with their own manager override this */
    @Override
    public HotkeyMgr getHotkeyMgr() {
        // Scope managers are shared, so all handlers of one scope run the same hotkeys;
        // getHotkeyManager also routes here.
        return m_scope.getHotkeyMgr();
    }

    @Override
    public HotkeyMgr getHotkeyManager() {
        return getHotkeyMgr();
    }

    public Context getQuoteTableContext() {
        return getPrimaryContext();
    }

    public Context getOrderTableContext() {
        return getSecondaryContext();
    }

    /** @return the selection of the focused component of the handler's window (the one keeping focus while a popup menu holds it for a moment), or null */
    protected SelectionCallback getSelection() {
        JFrame frame = getFrame();
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        // Focus in another window, no focus at all, or a handler without a frame gives no
        // selection, so another window's selection is never used.
        if (focus == null || frame == null || !frame.isAncestorOf(focus)) {
            return null;
        }
        return HotkeyAction.findSelectionCallback(focus);
    }

    /**
     * Runs the window's dialog for the orders of the selection (changing their order type); a
     * window without one logs it.
     */
    public void runWithSelection(SelectionCallback selection) {
        jutils.ArrayUtils.logWarning("Changing the order type is not available in this window");
    }

    /** @return the contract selected in the handler's window, or null when nothing is */
    public Contract2 getContract() {
        SelectionCallback selection = getSelection();
        return selection == null ? null : selection.getSelectedContract();
    }

    /**
     * Adds an order on the side for each selected contract, sized and typed by the order presets of
     * its security type, shows it on the page and opens its ticket.
     *
     * @param side FIX side code: '1' buy, '2' sell
     */
    public void createTicket(SelectionState[] states, char side) {
        for (SelectionState state : states) {
            Contract2 contract = state.getTicker();
            // Rows without a real contract are skipped, so the rest of a mixed selection still
            // gets tickets.
            if (Contract2.isEmpty(contract)) {
                continue;
            }
            SelectionModel order = new SelectionModel(contract, getOrigin());
            order.setSide(side);
            order.setOrderSource(m_source);
            // The preset is looked up with a null first argument and the contract's security type;
            // without a preset, quantity and type are not set here.
            belvalio.OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, contract.getSecType());
            if (preset != null) {
                order.setOrderDefault(preset);
                order.setQuantity(preset.getShares());
                order.setOrderType(preset.getOrderType());
            }
            // The steps run in this order: register with the order manager, add to the page,
            // record a ticket keyed by the order id, then show the entry window with the order.
            getOrderManager().orderAdded(order);
            showOnPage(order);
            getClient().getOrderTickets().add(new OrderTicket(order.getOrderId(), contract));
            getClient().getWindowManager().getEntryWindow().show(contract, order); // the order's ticket
        }
    }
}
