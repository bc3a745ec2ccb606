/*
 * Registers the Spread Builder window factory and places spread builders into tabbed windows.
 * addInstrument and showSpreadBuilder both resolve a WindowGroup from the selection group and ask
 * findSlot for a window in that group. When the slot is new they build and initialise a window,
 * and they finish by bringing the window to front. openSpreadBuilder instead adds a builder tab to
 * a window the caller already holds.
 */
package feature.spreadbuilder.ui;

import feature.spreadbuilder.OptionSpreadContent;
import feature.spreadbuilder.SpreadBuilder;

import java.awt.Dimension;

import javax.swing.JFrame;

import jclient.ClientWindow;
import jclient.ClientApp2;
import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

import belvalio.WindowGroup;

import trader.common.ButtonMode;
import trader.common.WindowButtonHolder;
import trader.common.WindowSlot;
import trader.common.tag.LabelKeys;
import trader.tab.TabModel;
import trader.tab.OpenMode;
import trader.workspace.predefined.TradingLayoutWindow;

public class SpreadBuilderModule extends trader.constrained.ConstrainedModule implements trader.constrained.InstrumentReceiver {
    /**
     * Computed on first use by getDefaultSize, then shared by every window this module creates.
     */
    private static Dimension defaultSize;
    private static final String TITLE = "Spread Builder";

    @Override // trader.constrained.ConstrainedModule
    public void onOpen(boolean realtime) {
        registerFactory(TITLE, new SpreadBuilderWindowFactory(this));
    }

    @Override // trader.constrained.ConstrainedModule
    public String getName() {
        return TITLE;
    }

    @Override // trader.constrained.ConstrainedModule
    protected boolean allowsMultiple() {
        return false;
    }

    /**
     * With guard at 0, only a TabModel that already holds a SpreadBuilderTab is accepted; any
     * other window, or a TabModel without such a tab, is refused.
     */
    @Override // trader.constrained.ConstrainedModule
    protected boolean acceptsComponent(ClientWindow window) {
        boolean accepted = window instanceof TabModel;
        if (SpreadBuilderTab.guard == 0) {
            if (!accepted) {
                return false;
            }
            accepted = ((TabModel) window).hasTab(SpreadBuilderTab.class);
        }
        return accepted;
    }

    /**
     * The steps run in order: the tab is added and readied before its header and toolbar are
     * installed, and initWindow runs last to add buttons, register the frame and set the tag.
     */
    public void openSpreadBuilder(TabModel tabModel, OptionSpreadContent content) {
        SpreadBuilder spreadBuilder = new SpreadBuilder(content);
        SpreadBuilderTab tab = spreadBuilder.getTabable();
        tabModel.addTab(tab, OpenMode.DEFAULT);
        tab.onTabableReady(); // ready as a new builder's tab (createWindow): it shows the first contract the content names
        tabModel.setHeaderComponent(tab.getHeaderComponent());
        tabModel.refreshLayout();
        tab.installToolbar(tabModel);
        initWindow(tabModel, spreadBuilder);
    }

    private void initWindow(TabModel tabModel, SpreadBuilder spreadBuilder) {
        WindowButtonHolder buttons = tabModel.getButtonHolder();
        buttons.addCloseButton();
        buttons.addModeButton(ButtonMode.SPREAD_BUILDER);
        // The cast requires every TabModel passed here to be a JFrame.
        ClientApp2.register((JFrame) tabModel);
        tabModel.setSubtitle("");
        tabModel.setOwnerWindow(tabModel);
        tabModel.setTag(LabelKeys.SPREAD_BUILDER);
    }

    @Override // trader.constrained.InstrumentReceiver
    public void addInstrument(Contract2 instrument, SelectionGroup groupId) {
        int guard = SpreadBuilderTab.guard;
        WindowGroup windowGroup;
        // A null selection group, or one whose window group is null, falls back to GROUP_NONE.
        if (guard == 0 && groupId == null) {
            windowGroup = WindowGroup.GROUP_NONE;
        } else {
            windowGroup = groupId.getWindowGroup();
            if (guard == 0) {
                if (windowGroup != null) {
                    windowGroup = groupId.getWindowGroup();
                } else {
                    windowGroup = WindowGroup.GROUP_NONE;
                }
            }
        }
        WindowSlot slot = findSlot(windowGroup, null);
        if (guard == 0) {
            // No slot for the group means nothing is added.
            if (slot == null) {
                return;
            }
            // A new slot gets a fresh builder with empty content, so the instrument added below
            // becomes its first contract.
            if (slot.isNew()) {
                SpreadBuilder spreadBuilder = new SpreadBuilder(new OptionSpreadContent());
                TabModel tabModel = createWindow(slot, TITLE, spreadBuilder.getTabable(), new SpreadBuilderTabListener(this), null, getDefaultSize());
                tabModel.setWindowGroup(windowGroup);
                initWindow(tabModel, spreadBuilder);
            }
        }
        TabModel tabModel2 = (TabModel) slot.getWindow();
        // The builder is read from the first tab, so every window in a slot must hold a
        // SpreadBuilderTab at index 0.
        SpreadBuilder spreadBuilder2 = ((SpreadBuilderTab) tabModel2.getTabs().getTabAt(0)).getTabable();
        OptionSpreadContent content = spreadBuilder2.getContent();
        Contract2[] contracts = {instrument};
        content.addContracts(contracts);
        // For an existing window the new contract is also selected; in a new window it is only
        // added. Either way a hidden window is shown. For example, an existing hidden window gets
        // the contract, selects it, is made visible and is brought to front.
        boolean shown = slot.isNew();
        if (guard == 0) {
            if (!shown) {
                spreadBuilder2.selectContracts(contracts, true);
            }
            shown = tabModel2.isVisible();
        }
        if (!shown) {
            tabModel2.setVisible(true);
        }
        tabModel2.toFront();
    }

    /**
     * Sized on first call from TradingLayoutWindow's wide chart width and summary width; later
     * calls return the same Dimension object.
     */
    public static Dimension getDefaultSize() {
        if (SpreadBuilderTab.guard == 0 && defaultSize == null) {
            defaultSize = new Dimension(TradingLayoutWindow.getChartWidthWide(), TradingLayoutWindow.getSummaryWidth());
        }
        return defaultSize;
    }

    /**
     * Uses the same slot logic as addInstrument, but places the given builder into a new window as
     * is, with a TabStatusListener, and adds or selects no contracts.
     */
    public void showSpreadBuilder(SpreadBuilder spreadBuilder, SelectionGroup group) {
        int guard = SpreadBuilderTab.guard;
        WindowGroup groupId;
        if (guard == 0 && group == null) {
            groupId = WindowGroup.GROUP_NONE;
        } else {
            groupId = group.getWindowGroup();
            if (guard == 0) {
                if (groupId != null) {
                    groupId = group.getWindowGroup();
                } else {
                    groupId = WindowGroup.GROUP_NONE;
                }
            }
        }
        WindowSlot slot = findSlot(groupId, null);
        if (guard == 0) {
            if (slot == null) {
                return;
            }
            if (slot.isNew()) {
                TabModel tabModel = createWindow(slot, TITLE, spreadBuilder.getTabable(), new TabStatusListener(this), null, getDefaultSize());
                tabModel.setWindowGroup(groupId);
                initWindow(tabModel, spreadBuilder);
            }
        }
        TabModel tabModel2 = (TabModel) slot.getWindow();
        if (guard == 0) {
            if (!tabModel2.isVisible()) {
                tabModel2.setVisible(true);
            }
        }
        tabModel2.toFront();
    }
}
