/*
 * Answers the chain table's questions about its environment by reading the owning OptionChainPanel
 * on each call. Config, layout, menu items and actions come from the panel's config. Content and
 * settings come from the controller, and selection and chain state come from the row model and
 * data handler. Most answers are lambdas or method references, so they report the panel's state
 * when they are called, not when they are created.
 */
package feature.optionchain.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.optionchain.OptionChainConfig;
import feature.optionchain.OptionChainController;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.StatusPopup;

import jcolumn.Layout;

import ji18n.Language;

import pelbetec.selection.Context;

import belvalio.IContentProvider;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.action.TradeAction;
import trader.common.data.table.DataColumnModel;
import trader.option.OptionChainContext;
import trader.option.data.OptionChainTable2;
import trader.option.data.OptionPairTable;
import trader.option.data.OptionTraderConfig;
import trader.option.gui.OptionChainTable;
import trader.option.logic.OptionLogic;

import obtator.trader.common.Traversal;
import obtator.trader.common.traverse.TraversePolicy;

/**
 * The option trader context of the chain table of an OptionChainPanel: the session, the chain
 * window's config, layout, actions and selection, read through the panel.
 */
class OptionChainPanelContext implements OptionChainContext {

    /**
     * The panel every answer is read through.
     */
    private final OptionChainPanel panel;

    OptionChainPanelContext(OptionChainPanel panel) {
        this.panel = panel;
    }

    @Override
    public OptionTraderConfig getConfig() {
        return panel.getConfig();
    }


    // ---- OptionTraderContext

    @Override
    public ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    @Override
    public IContentProvider getContentProvider() {
        // The controller serves as both the content provider and the settings provider (see
        // getSettingsProvider).
        return panel.getController();
    }

    @Override
    public Layout getLayout() {
        return panel.getConfig().getLayout();
    }

    @Override
    public boolean isHeaderVisible() {
        return panel.isHeaderVisible();
    }

    /** The tool bar becomes a focus cycle root while the traversal lasts. */
    @Override
    public Traversal createTraverser(Component toolbar, TraversePolicy policy) {
        // The tool bar must be a Container, or this cast throws.
        Container c = (Container) toolbar;
        c.setFocusCycleRoot(true);
        // Closing the returned traversal makes the tool bar stop being a focus cycle root.
        return () -> c.setFocusCycleRoot(false);
    }

    @Override
    public JMenuItem getMenuItem(String key) {
        return panel.getConfig().getMenuItem(key);
    }

    @Override
    public IContentProvider getSettingsProvider() {
        return panel.getController();
    }

    @Override
    public Selection getSelection() {
        // Always exactly one contract, the controller's current one, read each time the selection
        // is asked for.
        return () -> new Contract2[] { panel.getController().getContract() };
    }

    @Override
    public Context getContext() {
        return Context.OPTION_CHAIN;
    }

    @Override
    public TradeAction getAction(String key) {
        return panel.getConfig().getAction(key);
    }

    // ---- OptionTrader: a stand-alone chain has no main panel or chain panel of an option trader

    @Override
    public MainPanel getMainPanel() {
        return null;
    }

    @Override
    public DisplaySettings getDisplaySettings() {
        // Reports whether the panel is showing at the moment it is asked.
        return panel::isShowing;
    }

    @Override
    public ChainState getChainState() {
        // Reads the row model's trading chain flag each time the chain state is asked for.
        return () -> panel.getRowModel().hasTradingChain();
    }

    @Override
    public boolean isTradeable() {
        return panel.getRowModel().isTradeable();
    }

    /** An option row was selected: the selection is synced with the window group. */
    @Override
    public void onOptionSelected(Object option, Object underlying) {
        // The option and underlying are not used; a selection redraw is only queued.
        OptionChainPanel.getSelectionHandler(panel).schedule();
    }

    @Override
    public Object getCurrentChain() {
        Contract2 c = panel.getController().getContract();
        // An empty contract is reported as no current chain (null).
        return Contract2.isEmpty(c) ? null : c;
    }

    @Override
    public boolean isChainLoaded() {
        // The chain counts as loaded when the panel's data handler reports ready.
        return OptionChainPanel.getStateController(panel).isReady();
    }

    @Override
    public boolean isActive() {
        return panel.isActive();
    }

    @Override
    public OptionLogic getLogic() {
        // the stand-alone chain runs its host's own logic (OptionChainLogic), not a session option logic
        return null;
    }

    @Override
    public Layout getTableSettings() {
        // Table settings are the same layout that getLayout returns.
        return getLayout();
    }

    @Override
    public trader.option.gui.OptionChainPanel getChainPanel() {
        return null;
    }
}
