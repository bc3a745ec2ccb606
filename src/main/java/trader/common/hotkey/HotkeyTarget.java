/*
 * Carries out the order operations of a hotkey context and routes every change through the
 * session's order manager. Guard checks on the order's state decide whether an operation applies.
 * New orders are built as SelectionModel objects carrying this target's origin, registered with
 * the manager and then usually added to the page from getDataSource. The class also keeps a set of
 * locked contracts, an order-wizard flag and a family of window-opening methods that refuse by
 * default with a HotkeyException. Both dispatch methods end in runAction, which subclasses
 * override to actually perform actions.
 */
package trader.common.hotkey;

import java.awt.Component;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.ClientApp;
import jclient.ClosePosition;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PageTableModel;
import jclient.PriceType;
import jclient.SelectionModel;

import jalrotor.def.AccountSpec;

import jutils.ArrayUtils;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionState;

import syvivio.OrderType;

import trader.order.EditorType;
import trader.order.OrderCallback;
import trader.order.OrderManager;
import trader.order.OrderOrigin;
import trader.order.OrderResult;
import trader.order.OrderTicket;

/**
 * What hotkeys act on: a hotkey context that also carries out the order operations on the
 * selected orders. New orders go to the session's order manager, which reports them to the order
 * book; changes to sent orders are passed to it as well.
 */
public abstract class HotkeyTarget extends HotkeyContext implements HotkeyProcessor {

    /**
     * The copy-on-write set gives lock-free reads to isLocked from any thread and copies on each
     * lock or unlock; duplicates collapse, so a contract locked twice needs only one unlock.
     */
    private final Set<Contract2> m_locked = new CopyOnWriteArraySet<Contract2>();
    /**
     * Volatile so that a toggle is seen on other threads.
     */
    private volatile boolean m_orderWizard;

    protected HotkeyTarget(OrderOrigin origin) {
        super(origin);
    }

    protected OrderManager getOrderManager() {
        return getClient().getOrderManager();
    }

    @Override
    public void cancelOrder(SelectionModel order) {
        // Only cancelable orders reach the manager, so cancelling an already finished order does
        // nothing.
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
        // Nothing is sent when there are no changes or the order can no longer be modified; the
        // changes are applied to the local model only after transmit is called.
        if (order.hasChanges() && order.isModifiable()) {
            getOrderManager().transmit(order);
            order.applyChanges();
        }
    }

    /** Removes an order that was never sent. */
    @Override
    public void clearOrder(SelectionModel order) {
        // A submitted order is left alone here; it has to be cancelled instead, which is the
        // branch deleteOrder picks.
        if (!order.isSubmitted()) {
            getOrderManager().remove(order);
        }
    }

    /** Cancels a working order, removes one that was never sent. */
    @Override
    public void deleteOrder(SelectionModel order) {
        // An order that is neither cancelable nor unsent is left untouched by both branches.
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
        // The copy takes this target's origin, not the source order's. No parent, attributes or
        // order source are carried over; the copy is added unsent and shown on the page.
        SelectionModel copy = new SelectionModel(order.getContract(), getOrigin());
        copy.setAccount(order.getAccount());
        copy.setSide(order.getSide());
        copy.setQuantity(order.getQuantity());
        copy.setOrderType(order.getOrderType());
        copy.setPrice(order.getLimitPrice());
        copy.setAuxPrice(order.getAuxPrice());
        copy.setTif(order.getTif());
        getOrderManager().orderAdded(copy);
        showOnPage(copy);
    }

    /**
     * Attaches an unsent stop order to the order: the other side, the same size, stopping at the
     * order's limit price.
     */
    @Override
    public void addAutoStop(SelectionModel order) {
        SelectionModel stop = new SelectionModel(order.getContract(), getOrigin());
        stop.setAccount(order.getAccount());
        // FIX side codes: a buy ('1') gets a sell stop ('2'), and anything else gets a buy stop.
        stop.setSide(order.isBuy() ? '2' : '1');
        stop.setQuantity(order.getQuantity());
        stop.setOrderType(OrderType.STOP);
        // The trigger is the parent's limit price, e.g. a buy limit at 50.00 gets a sell stop
        // triggered at 50.00.
        stop.setAuxPrice(order.getLimitPrice());
        stop.setTif(order.getTif());
        stop.setParent(order);
        // Unlike duplicateOrder, this does not add the stop to the page.
        getOrderManager().orderAdded(stop);
    }

    /**
     * Switches the order wizard on or off for the selection; pages whose context allows no wizard
     * refuse it. The wizard window itself is not part of this target.
     */
    public void toggleOrderWizard(SelectionState[] states, Component comp) {
        // An empty or null selection, or a primary context that disallows the wizard, leaves the
        // flag unchanged and only logs.
        if (states == null || states.length == 0 || !getPrimaryContext().canShowOrderWizard()) {
            ArrayUtils.logWarning("The Order Wizard is not allowed on this page");
            return;
        }
        // One flag for the whole target, not one per selection: each accepted call flips it.
        m_orderWizard = !m_orderWizard;
    }

    public boolean isOrderWizardOn() {
        return m_orderWizard;
    }

    /**
     * Adds an order for each selected contract, made from the action's order template: its side,
     * size, type, time in force, account and attributes, priced by the template's price types from the
     * contract's market data. Transmitted at once when the template says so.
     */
    public void createOrder(CreateOrderAction action, SelectionState[] states) {
        // A single creator is shared across the loop; its contract is set for each state before
        // that state's prices are read below.
        OrderCreator creator = action.getOrderCreator();
        SelectionModel template = creator.getOrder();
        for (SelectionState state : states) {
            if (!state.hasContract()) {
                continue;
            }
            creator.setContract(state.getContract());
            SelectionModel order = new SelectionModel(state.getContract(), getOrigin());
            // the order presets of the contract's security type give what the template leaves open
            belvalio.OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, state.getContract().getSecType());
            order.setOrderDefault(preset);
            // Account precedence: the template's account, else the account of the selection state,
            // else null.
            order.setAccount(template.getAccount() != null ? template.getAccount() : state.getAccount() != null ? state.getAccount().getAccount() : null);
            order.setSide(template.getSide());
            // A zero template quantity is taken as open: with a preset it becomes the preset's
            // shares (template 0, preset 100 gives 100); without a preset it stays 0.
            order.setQuantity(template.getQuantity() == 0 && preset != null ? preset.getShares() : template.getQuantity());
            // A null template type likewise takes the preset's order type, and stays null when
            // there is no preset.
            order.setOrderType(template.getOrderType() == null && preset != null ? preset.getOrderType() : template.getOrderType());
            double price = creator.getPrice(creator.getPriceType());
            // a limit price the template leaves open starts at the side's quote: the ask for a buy, the bid for a sell
            if (!jclient.OrderDetails.isValid(price) && creator.getPriceType() == PriceType.DEFAULT
                    && order.getOrderType() != null && order.getOrderType().hasLimitPrice()) {
                price = creator.getPrice(order.isBuy() ? PriceType.ASK : PriceType.BID);
            }
            order.setPrice(price);
            // PriceType.NONE means the template's fixed aux price is used; any other aux price
            // type is read from the creator like the limit price.
            order.setAuxPrice(creator.getAuxPriceType() == PriceType.NONE
                    ? template.getAuxPrice() : creator.getPrice(creator.getAuxPriceType()));
            order.setTif(template.getTif());
            // the template's attributes too (a solicitation/facilitation action sets its cross type there)
            template.attributes().values().forEach(a -> order.attributes().add(a.copy()));
            getOrderManager().orderAdded(order);
            showOnPage(order);
            // The order is transmitted only after it is registered and on the page, and only when
            // the creator asks; otherwise it stays unsent.
            if (creator.isTransmit()) {
                getOrderManager().transmit(order);
            }
        }
    }

    /** Shows a new order on the page the hotkey acted in, if it acted in one. */
    // guess: the order shows on the page the hotkey acted in (as OrderManager.createOrder does)
    protected void showOnPage(SelectionModel order) {
        // getDataSource defaults to the client's page model, so without an override new orders
        // land there; a null page skips only the display.
        PageTableModel page = getDataSource();
        if (page != null) {
            page.addOrder(order);
        }
    }

    /**
     * Opens an order ticket for each selected order; a selected contract without an order gets a
     * new unsent order, whose side the ticket sets.
     */
    public void openOrderTicket(SelectionList selection) {
        for (SelectionState state : selection.getItems()) {
            SelectionModel order = state.getOrder();
            // A selected row that already holds an order reuses it. A row with only a contract
            // gets a new unsent order, registered first so that its id exists for the ticket. A
            // row with neither is skipped.
            if (order == null) {
                if (!state.hasContract()) {
                    continue;
                }
                order = new SelectionModel(state.getContract(), getOrigin());
                getOrderManager().orderAdded(order);
            }
            getClient().getOrderTickets().add(new OrderTicket(order.getOrderId(), order.getContract()));
        }
    }

    /**
     * Opens an order ticket for a new order of the contract in the account, and tells the callback
     * of the order once it exists. A position close takes the opposite side and the size of the
     * account's position in the contract, at market. The ticket keeps only the order and its contract, so the
     * selection, editor and the three switches (whose meaning no caller shows; the margin hotkey
     * passes false, false, true) are not applied here.
     */
    public void openOrderTicket(AccountSpec account, Contract2 contract, boolean switch1, boolean switch2,
            ClosePosition closePosition, boolean switch3, EditorType editorType, SelectionList selection,
            OrderCallback callback) {
        SelectionModel order = new SelectionModel(contract, getOrigin());
        if (account != null) {
            order.setAccount(account.getAccount());
        }
        // Positions are read only for a position close; otherwise the empty list leaves side, size
        // and type unset here.
        for (app.risk.DebugFlags held : closePosition != null && closePosition.isPositionClose()
                ? jalrotor.PortfolioType.IB.portfolio().getPositionsByConid(contract.getConid()) : java.util.List.<app.risk.DebugFlags>of()) {
            // A position matches when no account was requested or its account code equals the
            // requested one, and flat positions are skipped. If several match, the last one wins,
            // e.g. a long 300 gives a sell ('2') of 300 at market.
            if ((account == null || account.getAccount() == null || account.getAccount().equals(held.getAccountCode())) && held.getSize() != 0) {
                order.setSide(held.getSize() > 0 ? '2' : '1');
                // The int cast drops any fractional part of the position size.
                order.setQuantity((int) Math.abs(held.getSize()));
                order.setOrderType(OrderType.MARKET); // no price to fill in: at market, as Close_all's orders (ClosePositionsDialog)
            }
        }
        getOrderManager().orderAdded(order);
        getClient().getOrderTickets().add(new OrderTicket(order.getOrderId(), contract));
        // The callback hears CREATED right after registration; a null callback is allowed.
        if (callback != null) {
            callback.onOrder(order, OrderResult.CREATED);
        }
    }

    // ---- windows opened for the selection --------------------------------------------------
    // Each window that offers one of these overrides it; elsewhere the hotkey is refused and
    // the caller reports it.

    private static HotkeyException unavailable(String what) {
        return new HotkeyException(what + " is not available in this window");
    }

    /**
     * Opens the session's order entry window (the persistent ticket) on the first selected
     * contract. Called from selection rules that cannot report a refusal, so a selection without a
     * contract is logged.
     */
    public void openPersistentTicket(SelectionList selection) {
        for (SelectionState state : selection.getItems()) {
            if (state.hasContract()) {
                Contract2 contract = state.getContract();
                // Only the first selected contract is used, and the entry window is shown later on
                // the event thread.
                ArrayUtils.invokeLater(() -> getClient().getWindowManager().getEntryWindow().show(contract));
                return;
            }
        }
        ArrayUtils.logWarning("Persistent ticket: no contract is selected");
    }

    public void openBookTrader(SelectionList selection) throws HotkeyException {
        throw unavailable("Book trader");
    }

    public void openScaleTrader(SelectionList selection) throws HotkeyException {
        throw unavailable("Scale trader");
    }

    public void openArbitrageCombo(SelectionList selection) throws HotkeyException {
        throw unavailable("Arbitrage combo");
    }

    /** Opens the combo window (jalrorio's combo templates) of the first selected contract's underlying and its options. */
    public void openComboDialog(SelectionList selection) throws HotkeyException {
        // firstContract throws when no selected row has a contract, so the combo window is opened
        // only with a real contract.
        jalrorio.ComboFrame.open(firstContract(selection, "Combo dialog"));
    }

    public void insertBlankRow(SelectionList selection) throws HotkeyException {
        throw unavailable("Insert blank row");
    }

    public void showIntegratedTicket(SelectionList selection) throws HotkeyException {
        throw unavailable("Integrated ticket");
    }

    /**
     * Opens the option chain of the first selected contract in the main window's chain tabs, linked to the selection's group; an
     * option's is its underlying's chain: its underlying, or when not known the stock (a future's option: the future) of its symbol.
     */
    public void openOptionChain(SelectionList selection) throws HotkeyException {
        Contract2 contract = firstContract(selection, "Option chain");
        // An option with no known underlying starts an asynchronous lookup by symbol and currency:
        // a future option (FOP) looks up the future, any other option looks up the stock. The
        // chain opens on the event thread once the lookup reports back, and this method returns at
        // once.
        if (contract.isOption() && !contract.hasUnderlying()) {
            new jclient.ContractLookup(contract.getSymbol(), contract.getCurrency(), contract.getSecType() == jfix.SecType.FOP ? jfix.SecType.FUT : jfix.SecType.STK, 0)
                    .addListener(underlying -> javax.swing.SwingUtilities.invokeLater(() -> ClientApp.getMainFrame().getOptionChainOpener().openChain(underlying, selection.getGroup())));
            return;
        }
        // A non-option opens its own chain; an option with a known underlying opens the
        // underlying's chain.
        ClientApp.getMainFrame().getOptionChainOpener().openChain(contract.isOption() ? contract.getUnderlying() : contract, selection.getGroup());
    }

    /** Hands the first selected contract to the session's spread builder module, which opens its window in the selection's group. */
    public void showSpreadBuilder(SelectionList selection) throws HotkeyException {
        ClientApp.getInstance().getFactories().getSpreadBuilder().addInstrument(firstContract(selection, "Spread builder"), selection.getGroup());
    }

    /**
     * Returns the contract of the first selected state that has one, in selection order, and
     * throws with the feature's name when none has one.
     */
    private static Contract2 firstContract(SelectionList selection, String what) throws HotkeyException {
        for (SelectionState state : selection.getItems()) {
            if (state.hasContract()) {
                return state.getContract();
            }
        }
        throw new HotkeyException(what + ": no contract is selected");
    }

    public void showOptionTrader(SelectionList selection) throws HotkeyException {
        throw unavailable("Option trader");
    }

    public void showAggBook(SelectionList selection) throws HotkeyException {
        throw unavailable("Aggregate book");
    }

    public void showDescription(SelectionList selection) throws HotkeyException {
        throw unavailable("Description");
    }

    public void showQuoteDetails(SelectionList selection) throws HotkeyException {
        throw unavailable("Quote details");
    }

    public void showOatsReports(SelectionList selection) throws HotkeyException {
        throw unavailable("OATS reports");
    }

    /** Opens the fundamentals report the section names of the first selected contract in a new frame. */
    public void showFundamentals(SelectionList selection, String section) throws HotkeyException {
        ClientApp.getInstance().getFeatures().getFundamentals().open(firstContract(selection, "Fundamentals"), section);
    }

    public void preBorrowShares(pelbetec.PreBorrowSharesAction action, SelectionList selection) throws HotkeyException {
        throw unavailable("Pre-borrow shares");
    }

    /**
     * Shows the contract of the selection in this window (a window that follows the selection);
     * called from the event queue, so a window that shows none logs it.
     */
    public void showContract(Contract2 contract) {
        ArrayUtils.logWarning(unavailable("Showing a contract").getMessage());
    }

    /** @param forSelection true for the executions of the selected contracts only */
    public void showExecutions(SelectionList selection, boolean forSelection) throws HotkeyException {
        throw unavailable("Executions");
    }

    /**
     * Sends every order of the window that is still waiting to be transmitted: the unsent orders
     * of the window's pages (a target without a window of its own: the active window's) and the
     * selected ones.
     */
    public void transmitAll(SelectionList selection) {
        // The LinkedHashSet drops duplicates, so an order that is both pending on a page and
        // selected is transmitted once; pages come first, then the selection.
        Set<SelectionModel> orders = new java.util.LinkedHashSet<SelectionModel>();
        java.util.Map<PageTableModel, jtable.basic.PageView> views = new java.util.LinkedHashMap<PageTableModel, jtable.basic.PageView>();
        // With no owner window, the active window is searched instead; if that is null too, no
        // pages are found and only the selected orders count.
        addPageViews(getOwner() != null ? getOwner() : java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), views);
        // Only the rows that pass the PENDING filter contribute orders.
        views.keySet().forEach(page -> page.rows(jclient.OrderFilter.PENDING).forEach(row -> orders.add(row.getOrder())));
        for (SelectionState state : selection.getItems()) {
            if (state.getOrder() != null) {
                orders.add(state.getOrder());
            }
        }
        for (SelectionModel order : orders) {
            // Each order is checked on its own, and orders that cannot be transmitted are skipped
            // without error.
            if (order.isTransmittable()) {
                getOrderManager().transmit(order);
            }
        }
    }

    /** Locks the contract of the order against further hotkeys until unlock frees it. */
    @Override
    public void lockItem(SelectionModel order) {
        // The lock is held per contract, not per order, so every order of that contract counts as
        // locked.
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
        // There is no trading check here: everything goes straight to runAction, which refuses by
        // default.
        runAction(action, states);
    }

    @Override
    public void dispatchTrading(HotkeyAction action, SelectionState[] states) throws HotkeyException {
        // When trading is disabled, the action is dropped silently, with no exception and no log.
        if (getClient().isTradingEnabled()) {
            runAction(action, states);
        }
    }
}
