/*
 * Declares the accessors through which callers reach the application's top-level components: tab
 * management, trading tickets, alert managers and stores, option chains, GUI parts and more. It
 * also declares tab lookup by class, tab iteration, tab listener registration and a start call.
 * Only the return types are fixed here; how each component is built, cached or shared is up to the
 * implementing class.
 */
package trader.common.factory;

import feature.analystaction.ui.AnalystActionPanel;
import feature.description.DescriptionFactory;
import feature.desktop.Desktop;

import app.risk.PortfolioAnalyticsWorkspaceFactory;

import java.util.Iterator;

import lannovio.ScannerTabPanel;

import jclicktrader.ClickTrader;

import jclient.ClientApp;

import talrenex.OrderExecutor;

public interface ApplicationComponents
{
  public abstract trader.tab.TabManager getTabManager();

  public abstract ScannerTabPanel getBook();

  public abstract ClickTrader getClickTrader();

  public abstract ContentWindowFactory getViewFactory();

  public abstract jindexmeter.IndexMeter getIndexMeter();

  public abstract jalrotor.Settings2 getAccount();

  public abstract OrderExecutor getExec();

  public abstract feature.integratedticket.IntegratedTicket getIntegratedTicket();

  public abstract trader.exercise.ExerciseManager getExercise();

  public abstract trader.alert.AlertManager getAlertManager();

  public abstract trader.alert.AlertStore getAlertStore();

  public abstract trader.rebalance.RebalanceManager getRebalance();

  public abstract feature.oats.OatsManager getOats();

  public abstract feature.customerpanel.CustomerPanelFactory getCustomerPanel();

  public abstract DescriptionFactory getDescription();

  public abstract feature.bulletin.BulletinManager getBulletin();

  public abstract feature.search.ui.SearchPanel getSearchPanel();

  public abstract PortfolioAnalyticsWorkspaceFactory getMessageBus();

  public abstract nia.gui.MainGui getMainGui();

  public abstract jclient.ClientFeature getClient();

  /**
   * Returns a FeatureTab, the same type that getTabIterator and findTab yield.
   */
  public abstract FeatureTab getCurrentTab();

  public abstract nia.gui.GuiPanel getGuiPanel();

  public abstract trader.quotematrix.QuoteView getQuoteView();

  public abstract trader.quotedetails.QuoteDetails getQuoteDetails();

  public abstract feature.rss.details.RssDetails getRssDetails();

  public abstract AnalystActionPanel getAnalystAction();

  public abstract feature.optionchain.ui.OptionChainWindowManager getOptionChain();

  public abstract nia.gui.GuiMenu getGuiMenu();

  public abstract feature.toolbox.Toolbox getToolbox();

  public abstract trader.permticket.PermTicket getPermTicket();

  public abstract feature.aggbook.ui.AggBookPanel getAggBook();

  public abstract feature.fx.matrix.FxMatrix getFxMatrix();

  public abstract feature.lineup.Lineup getLineup();

  public abstract feature.models.checkbalance.CheckBalance getCheckBalance();

  public abstract jfa.ui.JfaPanel getJfaPanel();

  public abstract feature.spreadbuilder.ui.SpreadBuilderModule getSpreadBuilder();

  public abstract veldaren.wintab.grid.WintabGrid getWintabGrid();

  public abstract Desktop getDesktop();

  public abstract veldaren.wintab.WintabContextFactory getWintabView();

  /**
   * Yields FeatureTab values; this interface does not say whether the iterator supports remove or
   * what order it follows.
   */
  public abstract Iterator<FeatureTab> getTabIterator();

  /**
   * Looks a tab up by its FeatureTab subclass; the interface leaves open what comes back for a
   * class with no matching tab.
   */
  public abstract FeatureTab findTab(Class<? extends FeatureTab> class1);

  /**
   * A TabListener receives FeatureTab values through accept; when accept is called is left to the
   * implementation.
   */
  public abstract void addTabListener(TabListener listener);

  /**
   * Takes no arguments and returns nothing; its effects and whether it may be called more than
   * once are up to the implementation.
   */
  public abstract void start();
}
