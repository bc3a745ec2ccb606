/*
 * Holds the state behind one spread builder: the option combo of legs, the flow line that carries
 * the spread's order, the derived order target and a set of status listeners. A combo status
 * change is queued onto the Swing event thread and re-derives the target. A new target gets an
 * order created without auto-submit, and its callback prices that order and installs it as the
 * flow line's order. Contract changes and order installs run as DebugFlags.runOnEdt tasks that
 * reach the private methods through the static bridges at the end. Changes are announced to
 * listeners as OptionSpreadEvent values, followed by a UI refresh.
 */
package feature.spreadbuilder;

import jalrotor.def.AccountSpec;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.SelectionModel;
import jclient.order.OcoScope;

import jfix.LegInfo;

import elrelin.ChoiceList;

import pelbetec.selection.SelectionGroup;

import trader.action.TradeAction;
import trader.common.FontUtils;
import trader.option.combo.ComboLeg;
import trader.option.combo.OptionCombo;
import trader.order.OrderCallback;
import trader.order.OrderListener;
import trader.order.OrderOrigin;
import trader.order.OrderState;
import trader.order.entry.OrderDialog;
import trader.permticket.flowline.Flowline;

import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

import veldaren.wintab.WintabSelectionSource;
import veldaren.wintab.WintabSettingsModelView;
import veldaren.wintab.WintabStatusListener;
import veldaren.wintab.WintabToggle;

import obtator.trader.common.DialogCallback;

/**
 * Keeps the spread combo, its order and the status listeners of a spread builder.
 */
public class SpreadBuilderController implements WintabSettingsModelView, WintabToggle,
        WintabSelectionSource, DialogCallback
{
    private SpreadBuilder parent;

    /**
     * Created once in the constructor; its order is what getSettings returns and what the leg,
     * price and margin operations act on.
     */
    private Flowline flowline;

    private final OptionCombo spreadCombo
            = new OptionCombo(new OptionSpreadViewModel.OptionSpreadComboLayout(), false);

    /**
     * Copy-on-write so that fireEvent can iterate while listeners are added or removed; adding the
     * same listener twice keeps one entry.
     */
    private final Set<WintabStatusListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * The callback of the latest placed order; LegOrderCallback compares itself with it to drop
     * outdated results, and it is null while there is no target.
     */
    private OrderCallback comboOrderCallback;
    /**
     * Placeholder order for the underlying, made by ensureOrder and disposed when the underlying
     * changes; onOrderStatus puts it in place of an empty order.
     */
    private SelectionModel currentOrder;

    /**
     * The last target from updateOrderContract (combo contract or single ratio-one leg), not the
     * underlying that getContract returns.
     */
    private Contract2 contract;

    /**
     * Registered on the combo in the constructor, so every combo status change re-derives the
     * order target.
     */
    private final WintabStatusListener eventListener = new ControllerListener(this);
    private final OrderListener orderListener = new OrderEventListener(this);

    public Flowline getFlowline()
    {
        return flowline;
    }

    public OptionCombo getCombo() { return spreadCombo; }
    public SpreadBuilder getOwner() { return parent; }

    /**
     * A ResetAction labelled RESET; getClearAction returns this same object.
     */
    private final TradeAction stockAction
            = new ResetAction(this, LabelKeys.RESET.getText());
    /**
     * A RemoveAction labelled REMOVE; getSubmitAction returns this same object.
     */
    private final TradeAction deltaNeutralAction
            = new RemoveAction(this, LabelKeys.REMOVE.getText());
    /**
     * A CheckMarginAction labelled CHECK_MARGIN, returned by getResetAction.
     */
    private final TradeAction resetAction
            = new CheckMarginAction(this, LabelKeys.CHECK_MARGIN.getText());

    public TradeAction getStockAction() { return stockAction; }
    public TradeAction getDeltaNeutralAction() { return deltaNeutralAction; }
    public TradeAction getResetAction() { return resetAction; }

    private static ClientApp getTradingApi()
    {
        return ClientApp.getInstance();
    }

    private OptionSpreadConfig getSpreadConfig()
    {
        return getTradingApi().getSettings().getTradingSettings().getOptionSpreadConfig();
    }

    public SpreadBuilderController(SpreadBuilder parent)
    {
        this.parent = parent;
        flowline = new Flowline(getSpreadConfig().getFlowlineSettings(), true);
        spreadCombo.addListener(eventListener);
    }

    /**
     * True when the contract already matches the underlying: two empty contracts match, otherwise
     * only the same reference does. setContract treats true as nothing to change.
     */
    @Override
    public boolean canSelect(Contract2 newContract)
    {
        if (Contract2.isEmpty(newContract)) return Contract2.isEmpty(getContract());
        return newContract == getContract();
    }

    @Override
    public void destroy()
    {
        // the leg order never sent leaves the session with the builder (as LegOrderCallback drops an earlier one)
        if (!SelectionModel.isEmpty(getSettings()) && !getSettings().isSubmitted()) getTradingApi().getOrderManager().remove(getSettings());
        spreadCombo.destroy();
    }

    @Override
    public void setModel(Contract2 contract)
    {
        // Contracts that are neither options nor futures return here without queuing anything.
        if (!canTrade(contract)) return;
        // The change itself runs later in ContractRefreshTask, which calls setContract.
        DebugFlags.runOnEdt(new ContractRefreshTask(this,contract));
    }

    /**
     * Null while the flow line is inactive; otherwise a new AccountSpec for the account of the
     * flow line's order.
     */
    @Override
    public AccountSpec getAccount() { return isActive() ? new AccountSpec(flowline.getOrder().getAccount()) : null; }
    @Override
    public boolean isActive() { return flowline.isActive(); }

    /**
     * Without an order nothing is cancelled and the legs stay; otherwise the order is cancelled
     * with SPREAD_BUILDER origin and then the legs are cleared.
     */
    private void cancelLegs()
    {
        if (SelectionModel.isEmpty(getSettings())) return;
        getTradingApi().getOrderManager().cancel(getSettings(), OrderOrigin.SPREAD_BUILDER);
        getCombo().clearLegs();
    }

    /**
     * Submits only when the order has a contract that is not the underlying by reference, such as
     * the combo or a single leg, and passes orderListener so a fill clears the legs.
     */
    private void checkPosition()
    {
        if (SelectionModel.isEmpty(getSettings())) return;
        if (Contract2.isNull(getSettings().getContract())) return;
        if (getSettings().getContract() != getContract()) getTradingApi()
                .getOrderManager().submit(getSettings(), orderListener);
    }

    /**
     * Same guards as checkPosition, but runs a margin check with OcoScope.NONE instead of
     * submitting.
     */
    protected void onCheckMargin()
    {
        if (SelectionModel.isEmpty(getSettings())) return;
        if (Contract2.isNull(getSettings().getContract())) return;
        if (getSettings().getContract() != getContract()) getTradingApi()
                .getOrderManager().checkMargin(getSettings(), OcoScope.NONE);
    }

    /**
     * Double.MAX_VALUE means no price. The combo price is tried only for an order on the combo
     * contract; otherwise, or if that gives none, the contract's rounded midpoint is used. If that
     * still equals Double.MAX_VALUE, permanent true requests a midpoint and writes
     * Double.MAX_VALUE, while permanent false writes nothing.
     */
    private void updatePrice(SelectionModel order, boolean permanent)
    {
        double px = Double.MAX_VALUE;
        if (order.getContract() == spreadCombo.getComboContract())
        {
            px = getCombo().getPrice();
        }
        if (px == Double.MAX_VALUE) px =
                order.getContract().getPriceRule().round(order.getContract().getMarketData().getMidpoint());
        if (permanent && px == Double.MAX_VALUE)
        {
            // Requests BIDASK_MIDPOINT with the argument 2000; the answer is queued to the event
            // thread by EdtRunnable and retries through PriceUpdateTask with permanent false.
            order.getContract().getMarketData().request(PriceType.BIDASK_MIDPOINT,
                    2000, wrapRunnable(new PriceUpdateTask(this, order)));
        }
        // a missing price is only written when the update comes from an order result
        if (permanent || px != Double.MAX_VALUE) order.setPrice(px);
    }

    /**
     * Static entry for ControllerRefreshTask into the private target derivation.
     */
    static void refreshAll(SpreadBuilderController controller)
    {
        controller.updateOrderContract();
    }

    /**
     * Target is the combo contract when non-empty, else the instrument of the combo's only
     * ratio-one leg, else null, with that leg's LegInfo kept for the order's action.
     */
    private void updateOrderContract()
    {
        Contract2 target = null;
        LegInfo unitLeg = LegInfo.DEFAULT;
        boolean found = false;
        if (!Contract2.isEmpty(spreadCombo.getComboContract()))
        {
            target = spreadCombo.getComboContract();
        }
        if (Contract2.isEmpty(target))
        {
            ComboLeg leg = spreadCombo.onlyLegWithRatioOne();
            if (leg != null)
            {
                target = leg.getInstrument();
                unitLeg = leg.getLegInfo();
                found = true;
            }
        }
        // Example: a single ratio-one leg on contract X with X already current still sets found,
        // so a new callback and order are made again; an unchanged combo contract makes no new
        // order.
        if (contract != target || found)
        {
            contract = target;
            if (!Contract2.isEmpty(target))
            {
                comboOrderCallback = new LegOrderCallback(this, unitLeg);
                // A new callback object for each placement makes results from earlier placements
                // fail the identity check in LegOrderCallback.
                placeOrder(target, comboOrderCallback);
            }
            else
            {
                comboOrderCallback = null;
                // EMPTY goes through setSettings, so onOrderStatus may put the placeholder in its
                // place.
                setSettings(SelectionModel.EMPTY);
            }
        }
    }

    private static OrderCallback wrapCallback(OrderCallback handler)
    {
        return new EdtOrderCallback(handler);
    }

    /**
     * The order is created without auto-submit or preview and tagged with the builder's tool id;
     * the result comes back through EdtOrderCallback.
     */
    private void placeOrder(Contract2 target, OrderCallback handler)
    {
        OrderCreator creator = new OrderCreator(OrderOrigin.SPREAD_BUILDER);
        creator.setAutoSubmit(false);
        creator.setPreview(false);
        creator.getAttributes().setToolId(getOwner().getToolId());
        getTradingApi().getOrderManager().createOrder(target, creator, wrapCallback(handler));
    }

    /**
     * Keeps one placeholder for the underlying or EMPTY: it returns when the current one already
     * matches by reference, otherwise disposes it and makes a new one, installing it only while
     * the flow line holds no order.
     */
    public void ensureOrder()
    {
        Contract2 target = Contract2.orEmpty(getContract());
        if (currentOrder != null && currentOrder.getContract() == target) return;
        if (currentOrder != null) currentOrder.dispose();
        currentOrder = new SelectionModel(target, OrderOrigin.DEFAULT);
        if (SelectionModel.isEmpty(getSettings()))
        {
            onOrderStatus(currentOrder, OrderState.DEFAULT);
        }
    }

    @Override public final void setSettings(SelectionModel order)
    {
        placeOrderWithStatus(order, OrderState.DEFAULT);
    }

    /**
     * An open flow line dialog is first given CANCEL for the order it now holds; the new order is
     * then installed by a queued OrderStatusTask.
     */
    public final void placeOrderWithStatus(SelectionModel order, OrderState status)
    {
        if (getFlowline().isDialogOpen())
        {
            getFlowline().getDialog().perform(getSettings(), OrderDialog.Action.CANCEL);
        }
        DebugFlags.runOnEdt(new OrderStatusTask(this,order, status));
    }

    /**
     * canSelect true means the target is already the underlying, so nothing changes. Otherwise the
     * placeholder is dropped, the combo and the chain model take the target, CONTRACT is fired,
     * and ensureOrder builds a new placeholder.
     */
    private void setContract(Contract2 target)
    {
        if (canSelect(target)) return;
        if (currentOrder != null)
        {
            currentOrder.dispose();
            currentOrder = null;
        }
        spreadCombo.setUnderlying(target);
        getOwner().getChain().getModel().setContract(target);
        fireEvent(this, OptionSpreadEvent.Type.CONTRACT);
        ensureOrder();
    }

    /**
     * Non-empty and an option or a future; any other security type, such as a stock, is refused.
     */
    public boolean canTrade(Contract2 contract)
    {
        return !Contract2.isEmpty(contract)
            && (contract
            .getSecType().isOption()
                || (contract
                    .getSecType().isFuture()));
    }

    @Override
    public void addListener(WintabStatusListener listener) { listeners.add(listener); }
    @Override
    public void removeListener(WintabStatusListener listener) { listeners.remove(listener); }

    /**
     * Listeners are called in turn on the caller's thread, and the UI is refreshed once after all
     * of them.
     */
    void fireEvent(Object source, OptionSpreadEvent.Type type)
    {
        OptionSpreadEvent event = new OptionSpreadEvent(source, type);
        for (WintabStatusListener listener : listeners)
            listener.onStatusChange(event);
        FontUtils.refreshUi();
    }

    @Override
    public Contract2 getContract()
    {
        // The underlying lives in the combo; the contract field instead holds the derived order
        // target.
        return spreadCombo.getUnderlying();
    }

    public void applyOrderFilter(ChoiceList order, boolean clear)
    {
        spreadCombo.applyChoices(order, clear);
    }

    /**
     * If the combo accepts legs, one is added with ratio 1; a failed add fires nothing and a
     * successful one fires LEG_INSERTED with the group as source. A refused leg fires
     * LEG_REJECTED.
     */
    public void addLeg(Contract2 legContract, LegInfo legInfo, SelectionGroup group)
    {
        if (spreadCombo.canAddLeg())
        {
            if (!spreadCombo.addLeg(legContract, legInfo, 1, false)) return;
            fireEvent(group, OptionSpreadEvent.Type.LEG_INSERTED);
            return;
        }
        fireEvent(group, OptionSpreadEvent.Type.LEG_REJECTED);
    }

    public LegInfo getLegInfo(Contract2 contract)
    {
        return spreadCombo.getLegInfo(contract);
    }

    public void refreshOrderView()
    {
        getCombo().refresh();
    }

    @Override
    public SelectionModel getSettings() { return flowline.getOrder(); }

    @Override
    public Contract2 getModel() { return getContract(); }

    /** The order the builder's rows select: the spread's order. */
    public SelectionModel getSelectionModel() { return getSettings(); }

    private double netValue = Double.MAX_VALUE;

    /** The net value of the spread the user typed (Double.MAX_VALUE while none). */
    public double getNetValue() { return netValue; }

    /**
     * Fires ORDER_STATUS even when the value is unchanged.
     */
    public void setNetValue(double value)
    {
        netValue = value;
        fireEvent(this, OptionSpreadEvent.Type.ORDER_STATUS);
    }

    /** The actions of the builder's panel: its title (brings the builder's frame up), clear and submit. */
    public javax.swing.Action getTitle() { return titleAction; }
    public javax.swing.Action getClearAction() { return stockAction; }
    public javax.swing.Action getSubmitAction() { return deltaNeutralAction; }

    private final TradeAction titleAction = new FrameAction(this, LabelKeys.TITLE.getText());

    /** The frame the builder is shown in; null while it is not shown. */
    public javax.swing.JFrame getFrame()
    {
        // Null while the owner has no panel, or when its window is not a JFrame.
        java.awt.Window window = getOwner().getWindow();
        return window instanceof javax.swing.JFrame ? (javax.swing.JFrame) window : null;
    }

    /** Picks the underlying from the contract entry of the builder's tab. */
    public trader.common.data.ContractCallback getContractListener() { return contractListener; }

    private final trader.common.data.ContractCallback contractListener = new ContractEntryListener(this);

    /** The spread's order (the flow line's order), as the builder's rows edit it. */
    public SelectionModel getSpreadOrder() { return getSettings(); }

    private final SpreadBuilderState state = new SpreadBuilderState();

    /** How the builder is shown. */
    public SpreadBuilderState getState() { return state; }

    /**
     * Always reports false, and setEnabled ignores its argument.
     */
    @Override
    public boolean isEnabled() { return false; }
    @Override
    public void setEnabled(boolean enabled)
    {
    }

    /**
     * Without an order, the combo's price; otherwise the order's price.
     */
    public double getPrice()
    {
        SelectionModel order = getSettings();
        if (SelectionModel.isEmpty(order))
            return getCombo().getPrice();
        return getSettings().getPrice();
    }

    /**
     * The combo always takes the price; the order takes it only when one is present.
     */
    public void setPrice(double price)
    {
        getCombo().setPrice(price);
        SelectionModel order = getSettings();
        if (SelectionModel.isEmpty(order)) return;
        getSettings().setPrice(price);
    }

    private static Runnable wrapRunnable(Runnable handler)
    {
        return new EdtRunnable(handler);
    }

    /**
     * An empty order is replaced by the placeholder when there is one, so the flow line shows the
     * underlying's order; ORDER_STATUS is fired after the flow line takes it.
     */
    private void onOrderStatus(SelectionModel order, OrderState status)
    {
        if (currentOrder != null
                && SelectionModel.isEmpty(order))
            order = currentOrder;
        flowline.setOrder(order, status);
        fireEvent(this, OptionSpreadEvent.Type.ORDER_STATUS);
    }

    /**
     * Static bridges that let the package's tasks and callbacks reach the private methods and the
     * pending callback.
     */
    static void cancelLegsFor(SpreadBuilderController controller)
    {
        controller.cancelLegs();
    }

    static void checkPositionFor(SpreadBuilderController controller)
    {
        controller.checkPosition();
    }

    static OrderCallback getPendingOrder(SpreadBuilderController controller)
    {
        return controller.comboOrderCallback;
    }

    static void updatePriceFor(SpreadBuilderController controller, SelectionModel order, boolean permanent)
    {
        controller.updatePrice(order, permanent);
    }

    static void setContractFor(SpreadBuilderController controller, Contract2 target)
    {
        controller.setContract(target);
    }

    static void onOrderStatusFor(SpreadBuilderController controller, SelectionModel order, OrderState status)
    {
        controller.onOrderStatus(order, status);
    }
}
