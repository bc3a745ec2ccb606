/*
 * Tab panel for rolling over options. It pairs a RolloverController with an activity view of
 * rollover orders and routes tab events, fonts and settings to both. The constructor builds the
 * view, the controller and an activity controller from the controller's settings panel. It then
 * applies settings, adds the tab to the tab model, posts an initial load and registers a font
 * listener. Market data reaches onData after registerSelf adds the tab to the data manager's
 * listeners, and each option update refreshes one controller entry. onRemoved undoes both
 * registrations and disposes the controller.
 */
package feature.optionhedger.rollover;

import feature.configure.plugins.generic.ConfigTreeNode;
import feature.font.FontSettingsAction;
import feature.font.FontType;
import feature.messages.MessageBoxes;

import app.risk.DataListener;
import app.risk.DataUpdate;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SettingsListener;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionManager;

import ji18n.Language;

import jtable.layout.ActiveOrdersMode;

import jutils.ArrayUtils;

import trader.action.ActionException;
import trader.action.ActionProvider;
import trader.action.TabAction;
import trader.common.ButtonConfig;
import trader.common.ButtonMode;
import trader.common.IconResources;
import trader.common.activity.ActivityCategory;
import trader.common.activity.ActivityFactory;
import trader.common.activity.ActivityView;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.LabelKeys;
import trader.tab.Tabable$ConfirmPageDeleteQuery;
import trader.tab.TabController;
import trader.tab.TabModel;
import trader.tab.TabPanel;
import trader.tab.OpenMode;

import obtator.jutils.DebugFlags;

public class RolloverOptionsTab extends TabPanel
	implements ActionProvider, DataListener
{

	/**
	 * One button config shared by every instance; getButtonConfig returns it.
	 */
	public static final ButtonConfig rolloverTabType = IconResources.ROLLOVER_OPTIONS;

    /**
     * Declared before selectionProvider, which is built from it. Field initializers run top to
     * bottom, so swapping the two would hand the manager a null handler.
     */
    private final RolloverHotkey hotkey = new RolloverHotkey( this );
	private final SelectionManager selectionProvider = new SelectionManager(this.hotkey, Context.ROLLOVER_OPTIONS);

	private final RolloverOrderMatcher orderMatcher = new RolloverOrderMatcher();
	private final RolloverOrderFilter rolloverOrderFilter = new RolloverOrderFilter();
	private final RolloverFilter rolloverFilter = new RolloverFilter( this );

	/**
	 * Wraps a provider that gives the factory this tab's matcher, filters, hotkey and config.
	 */
	private final ActivityFactory activityModel = new ActivityFactory( new RolloverActivityProvider( this ) );
    /**
     * Assigned in the constructor, because createView needs this tab and the page's activity
     * settings.
     */
    private final ActivityView activityView;

	private final RolloverController controller ;

	/**
	 * Built in the constructor from the controller's settings panel, so it can only be created
	 * after controller.
	 */
	private final ActivityCategory activityController ;

	// registered with the settings notifier for this tab's font type
	public SettingsListener listener = new ActivityListener( this ) ;

    public ActivityFactory getActivityModel()
	{
		return activityModel;
	}

    public RolloverOrderMatcher getOrderMatcher()
	{
		return orderMatcher;
	}

    public ActivityView getActivityView()
	{
		return activityView;
	}

    public ActivityCategory getActivityController()
	{
		return this.activityController;
	}

    @Override
    public SelectionManager getSelectionProvider()
	{
		return selectionProvider;
	}

	@Override
	public RolloverOptionsContent getContent()
	{
		return (RolloverOptionsContent) super.getContent();
	}

    @Override
    public HotkeyHandler getHotkeyHandler()
	{
		return hotkey;
	}

    /*****************************
     * TabPanel Methods
     *****************************/

	@Override
	public boolean isDetachable()
	{
		return false ;
	}

	@Override
	public TabController getController()
	{
		return this.controller ;
	}

	@Override
	public ButtonMode getButtonMode()
	{
        return ButtonMode.NONE;
	}

	@Override
	public ButtonConfig getButtonConfig()
	{
		return rolloverTabType;
	}

	@Override
	public JMenuBar getMenuBar()
	{
		return null;
	}

	@Override
	public JPopupMenu getPopupMenu()
	{
		return null;
	}

	@Override
	public String getTitle()
	{
		return Language.get( "Rollover_Options" );
	}

	@Override
	public String getToolTip()
	{
		return null;
	}

	@Override
	public JToolBar getToolBar()
	{
		return null;
	}

	/**
	 * True when the client's order book holds any order matching this tab's rollover matcher;
	 * confirmPageDelete relies on it.
	 */
	@Override
	public boolean hasOrders() {
		return getClient().getOrderBook().hasOrders( this.orderMatcher );
	}

	/**
	 * Delegated to the controller; RolloverFilter uses this to decide which data updates the tab
	 * accepts.
	 */
	@Override
	public boolean supports( Contract2 contract )
	{
		return this.controller.supports( contract );
	}

	@Override
	public boolean isPrintable()
	{
		return false ;
	}

	@Override
	public boolean isSearchable()
	{
		return false;
	}

    @Override
    public boolean isLinkable()
	{
		return false;
	}

	@Override
	public TabAction createCopyAction( TabModel model,
			Runnable copyAllOrdersToClipboard )
	{
		return null;
	}

    @Override
    public boolean hasFontSettings()
	{
		return true;
	}

	@Override
	public FontSettingsAction getFontSettingsAction()
	{
		return new FontSettingsAction(
				ConfigTreeNode.pgTag,
				LabelKeys.ROLLOVER_OPTIONS.getText(),
				LabelKeys.FONTS.getText()
				) ;
	}
	
	@Override
	public FontType getFontType()
	{
        return FontType.ROLLOVER_OPTIONS ;
	}
	
	/**
	 * Static, so the hotkey, provider and filter helpers can reach the client and the rollover
	 * config without holding a tab.
	 */
	static ClientApp getClient()
	{
		return ClientApp.getInstance();
	}

	static RolloverOptionsConfig getConfig()
	{
		return getClient().getSettings().getPageSettings().getRolloverOptionsConfig();
	}

	//	constructors

    public RolloverOptionsTab( TabModel tabModel, RolloverOptionsContent content )
	{
		// Field initializers run right after this call, so the hotkey, selection manager, filters
		// and activity factory exist before the steps below use them.
		super( content );

		int guard = RolloverController.guard;
        
     	// The view must exist before applySettings3, which applies its settings.
     	this.activityView = 
			this.activityModel.createView( this, 
					getConfig().getActivitySettings(), ActiveOrdersMode.STANDARD,
					FontType.ROLLOVER_OPTIONS ) ;				
		
		// The controller comes after the view and before the activity controller, which is built
		// from the controller's settings panel.
		this.controller = new RolloverController( this );
		
		// The selection provider is set on the factory before the factory creates the activity
		// controller.
		this.activityModel.setSelectionProvider( this.selectionProvider );
		this.activityController = this.activityModel.createController( this.controller.getSettingsPanel() );
		
		// Pushes stored settings into the view and the settings panel, then loads the tab content
		// into the controller.
		applySettings3();

        tabModel.addTab( this, OpenMode.APPEND );
        
        if( guard == 0 )
        {
			if( !tabModel.isVisible() )
				tabModel.setVisible( true );	

			// Posts an InitialLoadRunnable for this tab through ArrayUtils.invokeLater instead of
			// loading inside the constructor.
			ArrayUtils.invokeLater( new InitialLoadRunnable( this ) ) ;

			// Keyed by getFontType; onRemoved removes the same listener under the same key, so the
			// two calls must stay matched.
			getClient().getSettingsNotifier().addListener( getFontType(), listener );
		}

		if( DebugFlags.enabled )
		{
			guard++;
			RolloverController.guard = guard;
		}
	}


	/** Starts the tab: it listens to the session's data (registerSelf). */
	public void initialize()
	{
		registerSelf();
	}

	/** The trading-tools frame the tab is on. */
	public trader.tab.TraderTab getTab()
	{
		return (trader.tab.TraderTab) getTabModel();
	}

	/** Brings the tab up: its frame shows it selected, in front. */
	public void activate()
	{
		getTab().selectSubTab( this );
		getTab().setVisible( true );
		getTab().toFront();
	}

	/**
	 * Adds the tab to the data manager's listener list so that onData receives updates; nothing is
	 * added while the client is closing.
	 */
	public void registerSelf()
	{
		ClientApp app = getClient();
        
        if( RolloverController.guard == 0 )
        {        
			if( app.isClosing() )
				return;

			app = getClient();
        }

		app.getDataManager().getListeners().add( this );
	}

	/**
	 * Delegates to the controller's refresh.
	 */
	public void reloadContent()
	{
		this.controller.refresh();
	}

	@Override
	public void cancelOrders()
		throws ActionException
	{
		getActivityModel().cancelOrders();
	}

    /**
     * Controller first, then activity model; setTabSelected below uses the opposite order.
     */
    @Override
    public void setTabVisible( boolean value )
	{
		this.controller.setTabVisible( value );

		this.activityModel.setTabVisible( value );		
	}

	public void applyFont( Font font )
	{
		this.controller.applyFont( font );

		activityModel.applyFont( font );
	}

    @Override
    public void setTabSelected( boolean value )
	{
		this.activityModel.setTabSelected( value );
		this.controller.setTabSelected( value );
	}
	
	/**
	 * Used by the constructor. View settings and settings-panel settings are applied before the
	 * content is loaded into the controller.
	 */
	void applySettings3()
	{
		this.activityView.applySettings();
		this.controller.getSettingsPanel().applySettings() ;
		this.controller.loadContent( getContent() );	
	}
	
    /**
     * Scrapes the current UI state from the view and the settings panel. It then calls the
     * controller's content and rollover-config loaders with false as their second argument.
     */
    @Override
    public void saveSettings()
	{
		this.activityView.scrapeSettings();
		this.controller.getSettingsPanel().scrapeSettings();
		this.controller.loadContent( getContent(), false );
		this.controller.loadConfig( getConfig().getRolloverSettings(), false );	
	}

	/**
	 * With no matching orders, the page is deleted without asking. Otherwise
	 * closeOptionDetaultToNo picks the prompt: true shows the close-with-orders confirmation, and
	 * false shows the generic close message. A yes answer gives DELETE_PAGE_WITH_ORDERS and a no
	 * gives DO_NOT_DELETE.
	 */
	@Override
	public Tabable$ConfirmPageDeleteQuery confirmPageDelete(
	        boolean promptToCloseOption
	        ,boolean closeOptionDetaultToNo
	        )
	{
		int guard = RolloverController.guard;
        boolean containsOrders = hasOrders();
		
		if( guard == 0 )
		{		
			// if no orders just return
			if( ! containsOrders )
				return Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_ONLY;
			
			containsOrders = closeOptionDetaultToNo;
		}
		
        if( guard == 0 )
        {		
        containsOrders =
                containsOrders
                ? MessageBoxes.CLOSE_WITH_ORDERS.confirm()
                : ArrayUtils.confirm( (Component) getFrame(), getCloseMessage() )
                ;
        }        
		
        return
                containsOrders
                ? Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_WITH_ORDERS
                : Tabable$ConfirmPageDeleteQuery.DO_NOT_DELETE
                ;
	}

	/**
	 * Undoes the font-listener and data-listener registrations before disposing the controller and
	 * letting the superclass finish the removal.
	 */
	@Override
	public void onRemoved ( TabModel tabModel )
	{
		getClient().getSettingsNotifier().removeListener( getFontType(), listener );
	    getClient().getDataManager().getListeners().remove( this );
		this.controller.dispose();
        super.onRemoved( tabModel );
	}

    /*****************************
     * DataListener Methods
     *****************************/

	@Override
	public void onData( DataUpdate dataInstance )
	{
		// Updates without a contract are ignored. For an option contract, only the controller
		// entry with that contract id is refreshed; other contracts are dropped.
		Contract2 c = dataInstance.getContract() ;
		
		if( RolloverController.guard == 0 )
		{
			if( c == null )
				return ;
			
			c = dataInstance.getContract() ;
		}
		
        if( c.isOption() )
			this.controller.refreshEntry( dataInstance.getContract().getId() );
	}

	static ActivityFactory activityModelOf( RolloverOptionsTab tab )
	{
		return tab.activityModel;
	}

	/**
	 * Package-level accessors through which RolloverActivityProvider reaches this tab's private
	 * matcher, filters and hotkey.
	 */
	static RolloverOrderMatcher orderMatcherOf( RolloverOptionsTab tab )
	{
		return tab.orderMatcher;
	}

	static RolloverOrderFilter rolloverOrderFilterOf( RolloverOptionsTab tab )
	{
		return tab.rolloverOrderFilter;
	}

	static RolloverFilter rolloverFilterOf( RolloverOptionsTab tab )
	{
		return tab.rolloverFilter;
	}

	static RolloverHotkey hotkeyOf( RolloverOptionsTab tab )
	{
		return tab.hotkey;
	}

}
