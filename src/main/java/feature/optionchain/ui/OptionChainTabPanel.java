/*
 * Hosts an option chain in a window tab. The constructor builds the contract entry controller, the
 * chain panel and a quote zone, then registers for option chain config changes and window group
 * events; destroy undoes those registrations. Config changes bring the chain's volatility mode in
 * line with the saved setting and refresh its layout. When the tab becomes ready it installs a
 * toolbar and contract selector on the tab model, shows the content's first underlying if no
 * contract is set, and brings the window forward.
 */
package feature.optionchain.ui;

import feature.configure.plugins.generic.ConfigTreeNode;
import feature.font.FontType;
import feature.group.GroupListener;
import feature.group.WindowGroupManager;
import feature.optionchain.OptionChainConfig;
import feature.optionchain.OptionChainController;

import jclient.ClientApp;
import jclient.ComponentColors;
import jclient.Contract2;
import jclient.record.KeepAlivePreference;

import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractEditor;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabContractController;
import veldaren.wintab.WintabContractMenu;
import veldaren.wintab.WintabDisplay;
import veldaren.wintab.WintabEcHandler;
import veldaren.wintab.WintabTab;
import veldaren.wintab.quotezone.QuoteZone;

import trader.common.ButtonConfig;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;
import trader.configuration.ConfigurationListener;
import trader.configuration.data.TraderConfig;
import trader.option.gui.OptionChainTable;
import trader.tab.TabModel;

import obtator.jutils.DebugFlags;

public class OptionChainTabPanel extends WintabTab {

    private final OptionChainPanel optionChainTable;
    private final QuoteZone quoteZone;
    /**
     * These field initializers run only after the WintabTab constructor returns, so any override
     * the base constructor calls sees them as null.
     */
    private final WintabDisplay display = new OptionChainWinTabHandler(this);
    private final ConfigChangeListener configListener = new ConfigChangeListener(this);
    private final WintabContractController contractController;
    private final WintabEcHandler ecHandler;
    private final WintabContractMenu contractMenu = new OptionChainMenuProvider(this);
    private final feature.group.GroupObserver groupListener = new OptionChainQuoteDetailsHost(this);

    @Override
    public FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

    @Override
    public ButtonConfig getButtonConfig() {
        return IconResources.OPTION_CHAIN;
    }

    @Override
    public String getTitle() {
        return LabelKeys.OPTION_CHAIN_TITLE.label();
    }

    @Override
    protected TraderConfig getConfig() {
        return getClient().getSession().getSettings().getTraderConfig();
    }

    @Override
    public String getStyle() {
        return "Classic";
    }

    @Override
    public WintabDisplay getDisplay() {
        return display;
    }

    /** The font comes once at once while WintabTab is built, before the chain exists: the chain takes the next one. */
    @Override
    protected void applyFont(java.awt.Font font) {
        if (optionChainTable != null) super.applyFont(font);
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public OptionChainPanel getView() {
        return optionChainTable;
    }

    private javax.swing.JPanel header;

    /** The panel above the chain: its contract entry. */
    public javax.swing.JPanel getHeader() {
        // Built on the first call and reused afterwards, with the contract entry filling the
        // centre.
        if (header == null) {
            header = new javax.swing.JPanel(new java.awt.BorderLayout());
            header.add(contractController.getContractDb(), java.awt.BorderLayout.CENTER);
        }
        return header;
    }

    public String getThemeKey() {
        return getController().getStyleName();
    }

    @Override
    public OptionChainController getController() {
        return (OptionChainController) super.getController();
    }

    public OptionChainTabPanel(OptionChainController controller) {
        super(controller);
        int mode = OptionChainPanel.modeFlag;
        this.contractController = new WintabContractController(controller);
        // The contract entry is tagged as the option chain editor and themed with the controller's
        // style name before the chain panel is built.
        this.contractController.getContractDb().setEditorId(ContractEditor.ID.OPTION_CHAIN);
        this.contractController.getContractDb().setThemeKey(getThemeKey());
        this.ecHandler = new WintabEcHandler(controller);
        this.optionChainTable = new OptionChainPanel(controller, WintabColorSchemaStyle.IBIS_BLACK, true);
        this.quoteZone = new QuoteZone(controller.getTab(), KeepAlivePreference.CACHE_IS_OK);
        setView(this.optionChainTable);
        addActivationListener(new OptionChainActivationListener(this));
        // Both registrations are removed in destroy. Until destroy runs, the client and the window
        // group manager keep references to this tab.
        getClient().addConfigListener(ConfigTreeNode.OPTION_CHAIN, this.configListener);
        WindowGroupManager.getInstance().registerObserver(this.groupListener);
        ComponentColors.applyBackground(this.optionChainTable, WintabColorSchemaStyle.IBIS_BLACK.background());
        if (DebugFlags.enabled) {
            OptionChainPanel.modeFlag = mode + 1;
        }
    }

    public void setQuoteZoneEnabled(boolean z) {

        this.quoteZone.setEnabled(z);
    }

    public OptionChainTable getChainTable() {
        return this.optionChainTable.getTable();
    }

    /**
     * Compares the content's volatility mode with the saved show-prices-in-volatility setting.
     * With modeFlag zero, a mismatch such as content false and config true sets the content to
     * true and notifies the panel. Layout refresh and logic update then run whether or not the
     * mode changed.
     */
    private void onConfigChanged() {
        OptionChainController q = getController();
        boolean c = q.getContent().isVolatilityMode();
        boolean b = ((OptionChainConfig) q.getConfig()).isShowPricesInVolatility();
        if (OptionChainPanel.modeFlag == 0) {
            if (c != b) {
                q.getContent().setVolatilityMode(b);
                this.optionChainTable.onVolatilityToggle();
            }
            this.optionChainTable.refreshLayout();
            this.optionChainTable.runLogicUpdate();
        }
    }

    @Override
    public void destroy() {
        // isDestroyed guards the removal of the observer, the quote zone and the config listener,
        // so they are released once. With modeFlag zero, the chain panel and contract controller
        // are destroyed on every call. The base destroy runs last in every case.
        if (OptionChainPanel.modeFlag == 0) {
            if (!isDestroyed()) {
                WindowGroupManager.getInstance().unregisterObserver(this.groupListener);
                this.quoteZone.destroy();
                getClient().removeConfigListener(ConfigTreeNode.OPTION_CHAIN, this.configListener);
            }
            this.optionChainTable.destroy();
            this.contractController.destroy();
        }
        super.destroy();
    }

    @Override
    public void onTabableReady() {
        TabModel tabModel = getTabModel();
        installHeader(tabModel);
        // a new window shows the first underlying its content names
        belvalio.UnderlyingPairs pairs = getController().getContent().getUnderlyingPairs();
        if (Contract2.isEmpty(getController().getContract()) && pairs != null) {
            // Only the first pair's conid is requested, and showContract receives the resolved
            // contract as the callback.
            getClient().getContractCache().requestContract(pairs.get(0).getConid(), this::showContract);
        }
        // The window is shown and raised before focus is restored to it.
        tabModel.setVisible(true);
        tabModel.toFront();
        restoreFocus();
    }

    @Override
    public TabModel getTabModel() {
        // The tab manager is asked first and may return null.
        TabModel model = getClient().getWindowManager().getTabManager().getTab(getAdapter());
        // a chain window of the option chain opener is not among the tab frames: the frame holding the tab
        return model != null ? model : (TabModel) javax.swing.SwingUtilities.getAncestorOfClass(TabModel.class, this);
    }

    public void installHeader(TabModel tabModel) {
        // Each call installs a new toolbar and a new contract selector bound to the quote zone's
        // model.
        tabModel.setToolbar(new OptionChainToolbar(this));
        tabModel.setContractSelector(ContractComboBox.create(this.quoteZone.getModel()));
    }

    @Override
    public void refresh() {
        this.optionChainTable.refreshContent();
    }

    public void showContract(Contract2 value) {
        this.optionChainTable.showContract(value);
    }

    public WintabContractMenu getContractMenu() {
        return this.contractMenu;
    }

    static OptionChainPanel getTable(OptionChainTabPanel tabPanel) {
        return tabPanel.optionChainTable;
    }

    static ClientApp getSharedClient() {
        return getClient();
    }

    static void runConfigChanged(OptionChainTabPanel tabPanel) {
        tabPanel.onConfigChanged();
    }

    /**
     * Static accessors let package helpers reach private fields: getBottomPanel returns the ec
     * handler and getToolbar returns the contract controller.
     */
    static WintabEcHandler getBottomPanel(OptionChainTabPanel tabPanel) {
        return tabPanel.ecHandler;
    }

    static WintabContractController getToolbar(OptionChainTabPanel tabPanel) {
        return tabPanel.contractController;
    }
}
