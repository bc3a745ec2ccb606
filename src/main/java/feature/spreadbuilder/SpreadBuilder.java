/*
 * Ties a spread builder to an option chain, a spread content and a SpreadBuilderController that
 * owns the combo of legs and its order. The private constructor creates the controller, links the
 * chain back to this builder, builds the hotkey context and draws a tool id. Of the public
 * constructors, one copies the chain's content into new content and the other builds a chain from
 * a copy of the given content. Contract, leg and order calls are forwarded to the controller.
 * setChain swaps the linked chain, and clearChain replaces it with a new chain built from its
 * content. The tab panel is created lazily, and createToolbar refills the components list.
 */
package feature.spreadbuilder;

import feature.group.GroupChange;
import feature.group.GroupEvent;
import feature.optionchain.OptionChainController;
import feature.spreadbuilder.ui.ComponentsProvider;
import feature.spreadbuilder.ui.SpreadBuilderHotkeyContext;
import feature.spreadbuilder.ui.SpreadBuilderPanel;
import feature.spreadbuilder.ui.SpreadBuilderSidecar;
import feature.spreadbuilder.ui.SpreadBuilderTab;

import norrivio.attribs.TradingToolId;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;

import jfix.LegInfo;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionGroup;

import ji18n.Language;

import elrelin.ChoiceList;

import belvalio.IContentProvider;
import belvalio.WindowGroup;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabContractMenu;

import jutils.UiColors;

import trader.action.TradeAction;
import trader.common.FontUtils;
import trader.common.hotkey.HotkeyContext;
import trader.common.tag.LabelKeys;
import trader.extendedentry.attached.AppFonts;
import trader.option.combo.OptionCombo;
import trader.tab.TabModel;

import obtator.trader.common.DialogCallback;

public class SpreadBuilder implements WintabContext, DialogCallback, IContentProvider
{
    private final HotkeyContext hotkeys;
    private final SpreadBuilderController controller;

    @Override
    public SpreadBuilderController getTab() { return controller; }

    /** The hotkeys act on the chain's table (its legs). */
    // guess: the builder has no hotkey target of its own
    @Override
    public trader.common.hotkey.HotkeyTarget getHotkeyTarget() { return chain.getHotkeyTarget(); }


    public void onDisplay() { }
    public WintabColorSchemaStyle getColorScheme() { return WintabColorSchemaStyle.IBIS_BLACK; }
    public String getStyleName() { return "Classic"; }

    public HotkeyContext getHotkeys()
    {
        return hotkeys;
    }

    @Override
    public TransferHandler getTransferHandler()
    {
        return getClientApp().getUi().getDragAndDrop().getTransferHandler();
    }

    @Override
    public HotkeyMgr getHotkeyManager()
    {
        return getConfig().getHotkeyManager();
    }

    @Override
    public WintabContractMenu getSettings()
    {
        // Goes through getPanel, so asking for the menu creates the panel if none exists yet.
        return getPanel().getMenuProvider();
    }

    @Override
    public String getTitle()
    {
        return LabelKeys.SPREAD_BUILDER.toString();
    }

    @Override
    public Context getSelectionContext()
    {
        return Context.SPREAD_BUILDER;
    }

    @Override
    public ApplicationMode getAppMode()
    {
        return ApplicationMode.FINANCIAL_DATA;
    }

    /**
     * Receives chain content from refreshContent and clearChain, which each write the copy() of a
     * chain's content into it.
     */
    private final OptionSpreadContent content;
    @Override
    public OptionSpreadContent getContent()
    {
        return content;
    }

    /**
     * Not final: setChain and clearChain replace it, each unlinking the old chain and linking the
     * new one to this builder.
     */
    private OptionChainController chain;
    public OptionChainController getChain()
    {
        return chain;
    }


    /**
     * Drawn once from TradingToolId.next(); the controller's placeOrder writes it into the
     * attributes of each order it creates.
     */
    private final long toolId;

    public long getToolId()
    {
        return toolId;
    }


    /**
     * The private constructor runs first, so the chain is already linked and the controller exists
     * when the chain's content is copied into the new content.
     */
    public SpreadBuilder(OptionChainController chain)
    {
        this(new OptionSpreadContent(), chain);
        refreshContent();
    }

    @Override
    public OptionSpreadConfig getConfig()
    {
        return getClientApp().getSettings().getTradingSettings().getOptionSpreadConfig();
    }

    /**
     * The new chain is built from what copy() returns for the content's chain content.
     */
    public SpreadBuilder(OptionSpreadContent content)
    {
        this(content, new OptionChainController(content.getChainContent().copy()));
    }

    private SpreadBuilder(OptionSpreadContent content, OptionChainController chain)
    {
        this.content = content;
        this.chain = chain;
        controller = new SpreadBuilderController(this);
        chain.linkSpreadBuilder(this);
        hotkeys = new SpreadBuilderHotkeyContext(this);
        toolId = TradingToolId.next();
    }

    public void setModel(Contract2 contract)
    {
        controller.setModel(contract);
    }

    /**
     * Only the first contract is used and buildAndExecute is ignored; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void selectContracts(Contract2[] contracts, boolean buildAndExecute)
    {
        controller.setModel(contracts[0]);
    }

    @Override
    public SelectionCallback getSelectionProvider() { return SelectionCallback.DEFAULT; }

    @Override
    public void setSelection(SelectionGroup group)
    {
        getClientApp().getUi().getSelectionManager().select(this, group);
    }

    public void onGroupEvent(GroupEvent e, GroupChange change)
    {
    }

    public void onLinkedContract(GroupEvent e)
    {
        // The controller's setModel drops contracts that are neither options nor futures, so such
        // a linked contract changes nothing.
        controller.setModel(e.getContract());
    }

    /** Linked to a chain: the builder follows the chain's contract. */
    public void onLinkedContract(OptionChainController linked)
    {
        controller.setModel(linked.getContract());
    }

    private static ClientApp getClientApp()
    {
        return ClientApp.getInstance();
    }

    private SpreadBuilderTab panel;

    @Override
    public SpreadBuilderTab getTabable()
    {
        return getPanel();
    }

    /**
     * Lazily creates the tab once; getTabable, getSettings and getWindowGroup all come through
     * here, so any of them creates the panel.
     */
    public SpreadBuilderTab getPanel()
    {
        if (panel == null) panel = new SpreadBuilderTab(this);
        return panel;
    }

    /**
     * Unlike getWindowGroup, this does not create the panel: it answers null while no panel
     * exists.
     */
    public Window getWindow()
    {
        if (panel == null) return null;
        return getPanel().getFrame();
    }

    /**
     * A panel with no frame maps to WindowGroup.GROUP_NONE.
     */
    public WindowGroup getWindowGroup()
    {
        TabModel group = getPanel().getFrame();
        if (group == null) return WindowGroup.GROUP_NONE;
        return group.getWindowGroup();
    }

    @Override
    public void destroy()
    {
        // Passing the current chain makes clearChain link a new chain built from its content and
        // unlink the old one before the controller is destroyed.
        clearChain(getChain());
        controller.destroy();
    }

    public SpreadBuilderSidecar createView()
    {
        return new SpreadBuilderSidecar(this);
    }

    public void onOrderEvent(ChoiceList order, boolean clear)
    {
        controller.applyOrderFilter(order, clear);
    }

    public void addLeg(Contract2 legContract, LegInfo legInfo, SelectionGroup group)
    {
        controller.addLeg(legContract, legInfo, group);
    }

    /** Adds the chain's row as a leg bought or sold (NONE adds nothing). */
    public void addLeg(Contract2 legContract, jfix.LegSide side, SelectionGroup group)
    {
        // NONE returns before any leg is made; SELL maps to OrderSide.SELL and any other side to
        // BUY, whose code seeds the LegInfo.
        if (side == jfix.LegSide.NONE) return;
        addLeg(legContract, new LegInfo((side == jfix.LegSide.SELL ? jfix.OrderSide.SELL : jfix.OrderSide.BUY).getCode()), group);
    }

    /** The chain's contract becomes the builder's underlying. */
    public void selectContract(Contract2 contract)
    {
        setModel(contract);
    }

    /**
     * The same chain does nothing. Otherwise the old chain is unlinked first, the content is
     * refreshed from the new chain, the new chain is linked, and the controller's listeners hear
     * LINK_STATUS.
     */
    public void setChain(OptionChainController newChain)
    {
        if (chain == newChain) return;
        chain.unlinkSpreadBuilder();
        chain = newChain;
        refreshContent();
        chain.linkSpreadBuilder(this);
        controller.fireEvent(controller, OptionSpreadEvent.Type.LINK_STATUS);
    }

    public void clearChain(OptionChainController oldChain)
    {
        // Only the chain that is currently linked can be cleared; any other chain is ignored.
        if (chain != oldChain) return;

        // take over the content of the old chain, then link a fresh chain built from it
        content.setChainContent(oldChain.getContent().copy());

        // The new chain is linked before the old one is unlinked, and LINK_STATUS is fired last.
        chain = new OptionChainController(content.getChainContent().copy());
        chain.linkSpreadBuilder(this);
        oldChain.unlinkSpreadBuilder();

        controller.fireEvent(controller, OptionSpreadEvent.Type.LINK_STATUS);
    }

    public void refreshContent()
    {
        content.setChainContent(chain.getContent().copy());
    }

    /** The side the contract has in the spread: NONE when it is no leg. */
    public jfix.LegSide getLegState(Contract2 contract)
    {
        LegInfo leg = controller.getLegInfo(contract);
        // the combo answers its shared DEFAULT for a contract that is no leg; legs added from the chain carry their own
        if (leg == null || leg == LegInfo.DEFAULT) return jfix.LegSide.NONE;
        // A leg whose action OrderSide.isSell accepts reads SELL; any other action reads BUY.
        return jfix.OrderSide.isSell(leg.getAction()) ? jfix.LegSide.SELL : jfix.LegSide.BUY;
    }

    /**
     * While a combo cell is being edited, stopping the edit takes the place of the refresh;
     * otherwise the controller refreshes the combo view.
     */
    public void refreshOrder()
    {
        if (getTab().getCombo().isEditing())
        {
            getTab().getCombo().stopEditing();
        }
        else
        {
            getTab().refreshOrderView();
        }
    }

    /**
     * Bound to ctrl-S on the first toolbar row by createToolbar, and also wrapped as that row's
     * button trigger.
     */
    private final AbstractAction stockAction = new ApplyAction(this, "triggerStock");

    /**
     * Bound to ctrl-D on the spread panel by createToolbar.
     */
    private final AbstractAction deltaNeutralAction = new CloseAction(this, "triggerDeltaNeutral");

    /**
     * Handed out through ComponentListSupplier; createToolbar clears and refills it on each call.
     */
    final List<JComponent> components = new ArrayList<>();

    private static TradeAction createTrigger(JComponent component, Action action)
    {
        return new RootPaneRefreshAction(action, component);
    }

    /**
     * Uses the action's NAME as the key in both the focused-window input map and the action map,
     * so a second binding on the same component under the same name replaces the first.
     */
    private static void bindKey(JComponent component, KeyStroke stroke, Action action)
    {
        Object key = action.getValue(Action.NAME);
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, key);
        component.getActionMap().put(key, createTrigger(component, action));
    }
    
    public void toggleLegMode()
    {
        getTab().getCombo().setLegMode(!getTab().getCombo().isLegMode());
    }

    /**
     * With no legs, the translated hint; with legs but an empty combo contract, an empty string;
     * otherwise the combo contract's description.
     */
    public String getHintText()
    {
        if (!getTab().getCombo().hasLegs()) return Language.get("AddLegsHint");
        OptionCombo combo = getTab().getCombo();
        Contract2 contract = combo.getComboContract();
        if (Contract2.isNull(contract)) return "";
        return contract.getDescription(false);
    }

    /**
     * The list stays empty unless the controller's underlying is a combo; then index 0 holds the
     * ctrl-S row and index 1 the SpreadBuilderPanel.
     */
    public ComponentsProvider createToolbar()
    {
        components.clear();
        Contract2 model = controller.getContract();
        if (model != null && model.isCombo())
        {
            JPanel row1 = FontUtils.createRowPanel(0);
            JLabel tag = new JLabel("ctrl-S");
            tag.setFont(FontUtils.toFont(AppFonts.getSmallFont()));
            tag.setForeground(UiColors.HINT);
            tag.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 0));
            row1.setOpaque(false);
            SpreadBuilderButton button = new SpreadBuilderButton(this,
                    createTrigger(row1, stockAction), LabelKeys.TRIGGER_STOCK);
            row1.add(button);
            row1.add(tag);
            row1.add(Box.createHorizontalGlue());
            row1.setBorder(BorderFactory.createEmptyBorder(8, 0, 4, 0));
            components.add(row1);

            components.add(new SpreadBuilderPanel(this));

            bindKey(row1, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK), stockAction);
            // components.get(1) is the SpreadBuilderPanel added just above, so ctrl-D is bound on
            // that panel.
            bindKey(components.get(1), KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK), deltaNeutralAction);
        }

        // The supplier returns the list itself, so later rebuilds show through it.
        return new ComponentListSupplier(this);
    }
}
