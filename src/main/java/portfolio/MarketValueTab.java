/*
 * Swing panel that shows a market value table for one portfolio type, inside a titled panel with a
 * toolbar. The constructor reads the market value layout from application settings and builds the
 * model and table from its columns. It then applies the table settings and table support and lays
 * out the panel. Account changes reach the model through updateSelection. applyProvider saves the
 * panel and table settings, and dispose destroys the table.
 */
package portfolio;

import feature.ui.TitledPanel;

import jalrotor.AccountModel;
import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.marketvalue.MarketValueModel;
import jalrotor.marketvalue.MarketValueTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;

import jhelp.Help;

import ji18n.Language;

import belvalio.IContentProvider;

import jtable.basic.TableSupport;

import jtoolbar.ToolBarButton;

import trader.common.IconResources;
import trader.common.ChartContext;
import obtator.teltelio.ButtonSource;
import trader.common.buttons.TableButtons;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.tab.TradingTab;

public class MarketValueTab extends JPanel {
    /**
     * Looked up on each call instead of stored, so the settings come from whatever ClientApp
     * instance is current.
     */
    private ClientApp application() {
        return ClientApp.instance();
    }

    private final PortfolioType portfolioType;
    private final TradingTab tradingTab;
    private final MarketValueModel marketValueModel;
    private final MarketValueTable table;
    private final PortfolioConfig config;
    /**
     * Assigned in initLayout during construction; applyProvider and getMainPanel read it, so
     * neither may run before the constructor finishes.
     */
    private TitledPanel mainPanel;

    public PortfolioType getPortfolioType() {
        return portfolioType;
    }

    public boolean hasRows() {
        return table.getRowCount() > 0;
    }

    MarketValueTab(TradingTab tab, PortfolioConfig conf, PortfolioType portfolioType) {
        final MarketValueLayout layout = application().settings().layouts().marketValueLayout();
        this.portfolioType = portfolioType;
        tradingTab = tab;
        config = conf;
        // The model takes its columns from the saved layout, and the table below is built over
        // this same model, so updateSelection changes what the table shows.
        marketValueModel = new MarketValueModel(layout.getColumns(), tradingTab, portfolioType);
        table = new MarketValueTabTable(this, tradingTab, marketValueModel, layout, "Market_Value", this.portfolioType);
        table.applySettings();
        TableSupport.apply(table, false);
        // Must follow table creation, because initLayout wraps the table in a scroll pane.
        initLayout();

    }

    private void initLayout() {
        setLayout(new BorderLayout());
        ActionGroup actionGroup = new ActionGroup("Market_Value");
        mainPanel = new TitledPanel(actionGroup, "Market_Value", new JScrollPane(table));
        mainPanel.setTab(tradingTab);
        mainPanel.setBorder(createToolbar());
        mainPanel.setStyle(2);
        add(mainPanel, BorderLayout.CENTER);
    }

    private ChartContext createToolbar() {
        ToolBarButton logout_Button = new RapidConfigButton(this, Language.get("Rapid_Config"), IconResources.RAPID_CONFIG).createButton();
        JComponent helpComponent = Help.createButton("PORTFOLIO_PAGE");
        ToolBarButton rows = new RowsButton(this, LabelKeys.Rows, IconResources.ROWS).createButton();
        // Requires the table's model to implement ButtonSource; any other model makes this cast
        // throw ClassCastException.
        TableButtons tableButtons = TableButtons.create((ButtonSource) table.getModel());
        // Components appear in array order: table buttons, rapid config, help, then rows.
        ChartContext toolbar = ChartContext.create(new Component[]{tableButtons, logout_Button, helpComponent, rows}, true, false);
        // Moves the toolbar three pixels up relative to its usual position.
        toolbar.setOffset(new Point(0, -3));
        return toolbar;
    }

    void updateSelection(AccountModel accountModel) {
        // A model with no account is ignored, so the rows from the last real account stay on
        // screen.
        if (accountModel.getAccount() == null) {
            return;
        }
        marketValueModel.update(accountModel, false);
    }

    void dispose() {
        table.destroy();
    }

    void applyProvider(IContentProvider contentProvider) {
        // The panel writes to the provider before the table scrapes its own settings.
        mainPanel.saveSettings(contentProvider);
        table.scrapeSettings();
    }

    static TitledPanel getMainPanel(MarketValueTab tab) {
        return tab.mainPanel;
    }

    static PortfolioConfig getConfig(MarketValueTab tab) {
        return tab.config;
    }
}
