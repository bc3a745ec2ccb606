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

import feature.group.GroupSelection;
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
 * The option chain of a wintab option chain tab: the chain table over its call/put rows, the host
 * and data handler that load a chain into it, the history switch below it and the status popup.
 * Its table takes an OptionChainPanelContext as its option trader context.
 */
public class OptionChainPanel extends JPanel {

    /** Debug switch of the option chain views: 0 is the normal mode. */
    static int modeFlag;

    private final OptionChainController controller;
    private final WintabColorSchemaStyle style;
    private final boolean headerVisible;
    private final OptionChainPanelContext context;
    private final OptionChainTable2 dataModel;
    private final OptionPairTable rowModel;
    private final OptionChainHost host;
    private final OptionChainDataHandler stateController;
    private final OptionChainViewTable table;
    private final JCheckBox southPanel = new JCheckBox(Language.get("History"));
    private final SelectionSyncTask selectionHandler;
    private final veldaren.wintab.WintabStatusListener statusListener;
    private StatusPopup popup;
    private boolean active;

    public OptionChainPanel(OptionChainController controller, WintabColorSchemaStyle style, boolean headerVisible) {
        super(new BorderLayout());
        this.controller = controller;
        this.style = style;
        this.headerVisible = headerVisible;
        this.context = new OptionChainPanelContext(this);
        this.dataModel = new OptionChainTable2(context);
        this.rowModel = new OptionPairTable(dataModel, context);
        this.host = new OptionChainHost(this);
        this.stateController = new OptionChainDataHandler(host);
        this.selectionHandler = new SelectionSyncTask(this);
        this.table = new OptionChainPanelTable(this, context, rowModel, dataModel, controller, context.getLayout(), controller.getMouseListener());
        controller.bindTable(table);
        // a new contract shown: its chain is asked of the server
        this.statusListener = status -> {
            if (status.isReady()) loadChain(controller.getContract());
        };
        controller.getTab().addListener(statusListener);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);
        setBackground(style.background());
    }

    // ---- what the tab and the helpers of this package ask of the panel

    public OptionChainTable getTable() {
        return table;
    }

    public OptionTraderConfig getConfig() {
        return (OptionChainConfig) controller.getConfig();
    }

    public OptionChainController getController() {
        return controller;
    }

    /** The host of the panel's chain (its data handler, logic and view). */
    public OptionChainHost getHost() {
        return host;
    }

    public OptionPairTable getRowModel() {
        return rowModel;
    }

    public void onVolatilityToggle() {
        rowModel.onVolatilityToggle();
        table.repaint();
    }

    public void refreshLayout() {
        table.layoutChanged();
    }

    /** The rows changed: the option model and the selection follow them. */
    public void runLogicUpdate() {
        host.onRowsChanged();
    }

    public void refreshContent() {
        showContract(controller.getContract());
    }

    /** Shows the chain of the contract. */
    public void showContract(Contract2 contract) {
        controller.getTab().setModel(contract);
    }

    /** Asks the server for the options of the contract and shows them, a call/put pair a row. */
    void loadChain(Contract2 contract) {
        if (Contract2.isEmpty(contract)) return;
        trader.option.data.OptionChainModel.requestChain(contract, chain -> javax.swing.SwingUtilities.invokeLater(() -> {
            if (!contract.sameAs(controller.getContract())) return;
            trader.option.chain.PredefinedChainConfig config = new trader.option.chain.PredefinedChainConfig(0);
            config.setPairs(trader.option.data.OptionChainModel.pairsOf(chain));
            stateController.showChain(config);
        }));
    }

    public void updateFont(Font font) {
        table.setFont(font);
        table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
        table.getTableHeader().setFont(font);
    }

    public void activate() {
        active = true;
        selectionHandler.schedule();
    }

    public void deactivate() {
        active = false;
    }

    boolean isActive() {
        return active;
    }

    boolean isHeaderVisible() {
        return headerVisible;
    }

    WintabColorSchemaStyle getStyle() {
        return style;
    }

    /** A window of the group selected a contract: the chain shows it. */
    public void handleGroupSelection(GroupSelection selection) {
        showContract(selection.getContract());
    }

    public void destroy() {
        controller.getTab().removeListener(statusListener);
        host.notifyModelChanged();
        if (popup != null) {
            popup.destroy();
            popup = null;
        }
        table.destroy();
    }

    static ClientApp getSharedClient() {
        return ClientApp.getInstance();
    }

    static OptionChainDataHandler getStateController(OptionChainPanel panel) {
        return panel.stateController;
    }

    static JCheckBox getSouthPanel(OptionChainPanel panel) {
        return panel.southPanel;
    }

    static SelectionSyncTask getSelectionHandler(OptionChainPanel panel) {
        return panel.selectionHandler;
    }

    static StatusPopup getPopup(OptionChainPanel panel) {
        return panel.popup;
    }

    static void setPopup(OptionChainPanel panel, StatusPopup popup) {
        panel.popup = popup;
    }

    static OptionChainViewTable getTableOf(OptionChainPanel panel) {
        return panel.table;
    }

    static DataColumnModel getDataHandler(OptionChainPanel panel) {
        return (DataColumnModel) panel.table.getColumnModel();
    }
}
