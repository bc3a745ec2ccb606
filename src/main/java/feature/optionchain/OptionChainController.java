/*
 * Ties one OptionChainContent to the objects that run the chain: an event dispatcher holding the
 * shown contract and security definition, a hotkey handler, a selection provider, a mouse
 * listener, a tab panel and a content panel created on first request, and an optional linked
 * SpreadBuilder. Security definitions flow from selectChoices and updateContract into the
 * dispatcher and, when a builder is linked, into the builder. Picked contracts become builder legs
 * through selectContract and updateRow. Most methods read the static legacyMode once at entry and,
 * outside legacy mode, null-check or lazily create the member they use.
 */
package feature.optionchain;

import feature.optionchain.ui.OptionChainContentPanel;
import feature.optionchain.ui.OptionChainCustomViewSupport;
import feature.optionchain.ui.OptionChainHotkeyHandler;
import feature.optionchain.ui.OptionChainTabPanel;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;

import jfix.LegSide;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionGroup;
import pelbetec.selection.SelectionHandler;

import elrelin.ChoiceList;

import belvalio.IContentProvider;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabContractMenu;

import trader.common.hotkey.HotkeyTargetBase;
import trader.configuration.data.TraderConfig;
import trader.option.gui.OptionChainTable;
import trader.tab.TabModel;

import feature.configure.plugins.generic.PluginKeys;
import feature.group.WindowGroupManager;
import feature.spreadbuilder.SpreadBuilder;

import obtator.jutils.DebugFlags;
import obtator.trader.common.DialogCallback;

public class OptionChainController implements WintabContext, DialogCallback, IContentProvider {

    private final HotkeyTargetBase hotkeyHandler;
    private final OptionChainEventDispatcher events;
    private final OptionChainContent content;
    /**
     * Built by the first getTabable call outside legacy mode and set back to null by destroy;
     * getTabContent and isActive read it without creating it.
     */
    private OptionChainTabPanel panel;
    /**
     * Built by the first getViewModel call outside legacy mode; resetViewModel drops it so the
     * next call builds a new one.
     */
    private OptionChainContentPanel viewModel;
    private final OptionChainSelection selectionProvider;
    /**
     * Null while no builder is linked; set by getSpreadBuilder or linkSpreadBuilder and cleared by
     * unlinkSpreadBuilder. The selection guard, the table hotkeys, cell decoration and row states
     * all change behaviour depending on whether it is set.
     */
    private SpreadBuilder spreadBuilder;
    private final OptionChainMouseListener mouseListener;
    // Switches the alternate control flow; toggled in the constructor when DebugFlags.enabled is set.
    public static boolean legacyMode;
  
    @Override
    public OptionChainTabPanel getTabable() {
        // The flag is copied once so the whole call follows one branch; outside legacy mode the
        // panel is created on first use and then reused.
        boolean legacyMode = OptionChainController.legacyMode;
        OptionChainTabPanel panel = this.panel;
        if (!legacyMode) {
            if (panel == null) {
                this.panel = new OptionChainTabPanel(this);
            }
            panel = this.panel;
        }
        return panel;
    }
    
    public boolean hasSpreadBuilder() {
        return spreadBuilder != null;
    }
    
    public boolean hasPanel() {
        return panel != null;
    }

    @Override
    public WintabContractMenu getSettings() {
        return getTabable().getContractMenu();
    }

    @Override
    public TraderConfig getConfig() {
        return getApplication().getSettings().getTraderSettings().getOptionChainConfig();
    }

    @Override
    public SelectionCallback getSelectionProvider() {
        return selectionProvider;
    }

    /** A contract picked by a buy or sell hotkey: it becomes a leg of that side in the linked spread builder. */
    public void selectContract(Contract2 c, jfix.FixContext side, SelectionGroup sg) {
        // Only SELL maps to a sell leg; any other side, null included, gives BUY. Without a linked
        // builder, updateRow ignores the pick outside legacy mode.
        updateRow(c, side == jfix.FixContext.SELL ? LegSide.SELL : LegSide.BUY, sg);
    }

    // guess: the chain's view keeps the same shown/compact state as a spread builder's
    private final feature.spreadbuilder.SpreadBuilderState view = new feature.spreadbuilder.SpreadBuilderState();

    /** How the chain's view is shown (its panel sets it when shown or hidden). */
    public feature.spreadbuilder.SpreadBuilderState getView() {
        return view;
    }

    /** The strikes picked in the chain's table. */
    public OptionChainSelection getStrikeSelection() {
        return selectionProvider;
    }

    /** The chain's contract model: its event dispatcher. */
    @Override
    public OptionChainEventDispatcher getModel() {
        return getTab();
    }

    @Override
    public OptionChainEventDispatcher getTab() {
        return events;
    }

    @Override
    public OptionChainContent getContent() {
        return content;
    }

    @Override
    public HotkeyTargetBase getHotkeyTarget() {
        return hotkeyHandler;
    }

    /** The host of the chain shown in the tab. */
    public feature.optionchain.ui.OptionChainHost getHost() {
        return getTabable().getView().getHost();
    }

    /** The chain's contract selector: the event dispatcher holding the contract shown. */
    public OptionChainEventDispatcher getSymbolSelector() {
        return events;
    }

    /** Whether the chain's tab or its sidecar view is on screen. */
    public boolean isShowing() {
        // The content panel and the tab panel exist independently, so either one being on screen
        // counts.
        return (panel != null && panel.isShowing()) || (viewModel != null && viewModel.isShowing());
    }

    /** Whether the chain's tab exists and is on screen. */
    public boolean isActive() {
        return panel != null && panel.isShowing();
    }

    /** The default action of the chain (a double click on a row): the selected rows' default trade action. */
    public void executeDefaultAction() throws trader.action.ActionException {
        // The event's source is the tab panel, created if needed, and its command is the plugin
        // key from getTitle.
        trader.action.Action2.DEFAULT_ACTION.actionPerformed(
                new java.awt.event.ActionEvent(getTabable(), java.awt.event.ActionEvent.ACTION_PERFORMED, getTitle()));
    }

    /** Takes the chosen chain (a security definition) as the chain's contract definition; force: even if not permitted. */
    public void selectChoices(ChoiceList choices, boolean force) {
        // Passes true when force is set, and otherwise the dispatcher's current permission; for
        // example, force=false on a non-permitted chain stores permitted=false.
        updateContract(choices, force || getTab().isPermitted()); // guess: force stands for the permission
    }

    @Override
    public TransferHandler getTransferHandler() {
        return getApplication().getMainWindow().getDragSupport().getTransferHandler();
    }

    @Override
    public HotkeyMgr getHotkeyManager() {
        return getConfig().getHotkeyMgr();
    }

    @Override
    public String getTitle() {
        return PluginKeys.OPTION_CHAIN;
    }

    @Override
    public Context getSelectionContext() {
        return Context.OPTION_CHAIN;
    }

    @Override
    public ApplicationMode getAppMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    public WintabColorSchemaStyle getColorScheme() {
        return WintabColorSchemaStyle.IBIS_BLACK;
    }
    
    public String getStyleName() {
        return "Classic";
    }

    /**
     * With a linked builder, the contract comes from the builder's own tab model; otherwise it
     * comes from this controller's dispatcher, which starts as Contract2.EMPTY.
     */
    public Contract2 getContract() {
        boolean legacyMode = OptionChainController.legacyMode;
        SpreadBuilder tabContainer = spreadBuilder;
        if (!legacyMode) {
            if (tabContainer == null) {
                return getTab().getModel();
            }
            tabContainer = spreadBuilder;
        }
        return tabContainer.getTab().getModel();
    }
    
    @Override
    public void setSelection(SelectionGroup sg) {
        // do nothing
    }

    public final ClientApp getApplication() {
        return ClientApp.getInstance();
    }
    
    /**
     * Outside legacy mode, a null content is replaced by a fresh OptionChainContent. The hotkey
     * handler must be built before the selection provider, which takes it as an argument.
     */
    public OptionChainController(OptionChainContent content) {
        boolean legacyMode = OptionChainController.legacyMode;
        this.mouseListener = new OptionChainMouseListener(this);
        OptionChainContent content2 = content;
        if (!legacyMode) {
            content2 = content2 != null ? content : new OptionChainContent();
        }
        this.content = content2;
        this.events = new OptionChainEventDispatcher(this);
        this.hotkeyHandler = new feature.optionchain.ui.OptionChainHotkeyHandler(this);
        this.selectionProvider = new OptionChainSelection(this, hotkeyHandler, Context.OPTION_CHAIN);
        // Selections reach the window group manager only through OptionChainSelectionGuard, which
        // drops them while a spread builder is linked.
        selectionProvider.setSelectionHandler(wrapListener(WindowGroupManager.getInstance()));
        // The flip uses the value read at entry. Because the flag is static, with
        // DebugFlags.enabled each new controller inverts the mode for every controller.
        if (DebugFlags.enabled) OptionChainController.legacyMode = !legacyMode;
    }
    
    public void bindTable(OptionChainTable table) {
        selectionProvider.attachTable(table);
        // The OptionChainHotkeys object is not kept; it receives the table and the config's hotkey
        // manager at construction.
        new OptionChainHotkeys(this, getHotkeyManager(), table);
    }

    public void onShow() {
    }

    @Override
    public void destroy() {
        // In legacy mode only the dispatcher is destroyed. Outside it, the panel is destroyed and
        // nulled first, then the builder is unlinked and the selection provider destroyed, so a
        // later getTabable builds a new panel.
        boolean legacyMode = OptionChainController.legacyMode;
        OptionChainController optionChainController = this;
        if (!legacyMode) {
            if (optionChainController.panel != null) {
                panel.destroy();
                panel = null;
            }
            unlinkSpreadBuilder();
            selectionProvider.destroy();
            optionChainController = this;
        }
        optionChainController.events.destroy();
    }
    
    private SelectionHandler wrapListener(SelectionHandler sh) {
        return new OptionChainSelectionGuard(this, sh);
    }

    public SpreadBuilder getSpreadBuilder() {
        // Outside legacy mode, a missing builder is created bound to this controller. If a
        // non-empty contract is already shown, the new builder is given that contract plus the
        // current security definition and permission, so it starts in step with the chain. Legacy
        // mode returns the field as it is.
        boolean legacyMode = OptionChainController.legacyMode;
        SpreadBuilder result = spreadBuilder;
        if (!legacyMode) {
            if (result == null) {
                spreadBuilder = new SpreadBuilder(this);
                if (!legacyMode) {
                    if (!Contract2.isEmpty(getTab().getModel())) {
                        spreadBuilder.selectContract(getTab().getModel());
                        spreadBuilder.onOrderEvent(getTab().getSecurityDefinition(), getTab().isPermitted());
                    }
                }
            }
            result = spreadBuilder;
        }
        return result;
    }

    public void updateContract(ChoiceList secDef, boolean permitted) {
        // The dispatcher is updated first and fires no event; the builder hears of the change only
        // when one is linked (outside legacy mode).
        getTab().setSecurityDefinition(secDef, permitted);
        boolean legacyMode = OptionChainController.legacyMode;
        SpreadBuilder sb = spreadBuilder;
        if (legacyMode || sb != null) {
            sb = spreadBuilder;
            sb.onOrderEvent(secDef, permitted);
        }
    }

    public void updateRow(Contract2 c, LegSide state, SelectionGroup sg) {
        boolean legacyMode = OptionChainController.legacyMode;
        SpreadBuilder sb = spreadBuilder;
        if (legacyMode || sb != null) {
            sb = spreadBuilder;
            sb.addLeg(c, state, sg);
        }
    }

    /**
     * Relinking the same builder returns without events. Switching builders first unlinks the old
     * one (clearChain plus a LINK_STATUS event), then calls onLinkedContract on the new one and
     * fires LINK_STATUS again, so a switch yields two events.
     */
    public void linkSpreadBuilder(SpreadBuilder spreadBuilder) {
        boolean legacyMode = OptionChainController.legacyMode;
        SpreadBuilder sb = this.spreadBuilder;
        if (!legacyMode) {
            if (sb == spreadBuilder) {
                return;
            }
            unlinkSpreadBuilder();
            this.spreadBuilder = spreadBuilder;
            sb = this.spreadBuilder;
        }
        sb.onLinkedContract(this);
        events.fire(OptionChainEvent.Type.LINK_STATUS);
    }

    public void unlinkSpreadBuilder() {
        boolean legacyMode = OptionChainController.legacyMode;
        SpreadBuilder sb = this.spreadBuilder;
        if (legacyMode || sb != null) {
            // The field is cleared before clearChain, so hasSpreadBuilder already reports false
            // while the old builder is detaching.
            sb = this.spreadBuilder;
            this.spreadBuilder = null;
            sb.clearChain(this);
            events.fire(OptionChainEvent.Type.LINK_STATUS);
        }
    }

    public OptionChainCustomViewSupport getMouseListener() {
        return mouseListener;
    }

    public TabModel getTabContent() {
        // Unlike getTabable, this never creates the panel: outside legacy mode it returns null
        // when there is none.
        boolean legacyMode = OptionChainController.legacyMode;
        OptionChainTabPanel tabPanel = panel;
        if (!legacyMode) {
            if (tabPanel == null) {
                return null;
            }
            tabPanel = panel;
        }
        return tabPanel.getTabModel();
    }

    public OptionChainContentPanel getViewModel() {
        boolean legacyMode = OptionChainController.legacyMode;
        OptionChainContentPanel contentPanel = viewModel;
        if (!legacyMode) {
            if (contentPanel == null) {
                this.viewModel = new OptionChainContentPanel(this);
            }
            contentPanel = viewModel;
        }
        return contentPanel;
    }

    /**
     * True when either view object exists, whether or not it is showing; unlike isShowing,
     * existence alone counts.
     */
    public boolean hasViews() {
        boolean legacyMode = OptionChainController.legacyMode;
        OptionChainController optionChainController = this;
        if (!legacyMode) {
            if (optionChainController.panel != null) {
                return true;
            }
            optionChainController = this;
        }
        if (optionChainController.viewModel == null) {
            return false;
        }
        return true;
    }

    public void resetViewModel() {
        this.viewModel = null;
    }

    /**
     * Returns LegSide.NONE outside legacy mode when no builder is linked, and otherwise the
     * builder's leg side for the contract; OptionChainMouseListener.decorate colours cells from
     * it.
     */
    public LegSide getRowState(Contract2 c) {
        boolean legacyMode = OptionChainController.legacyMode;
        SpreadBuilder sb = spreadBuilder;
        if (!legacyMode) {
            if (sb == null) {
                return LegSide.NONE;
            }
            sb = spreadBuilder;
        }
        return sb.getLegState(c);
    }

    /**
     * Package-level access to the raw field, so OptionChainHotkeys and OptionChainSelectionGuard
     * can test for a builder without getSpreadBuilder creating one.
     */
    static SpreadBuilder getSpreadBuilderOf(OptionChainController occ) {
        return occ.spreadBuilder;
    }

}
