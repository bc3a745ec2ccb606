/*
 * Builds and runs the activity area. The constructor creates the order controller, activity log
 * and trade view, plus account and FX portfolio views when the client allows either kind of
 * portfolio. createView must then be called once: it builds each component's view, assembles them
 * into an ActivityView, hooks a model listener that recolors the orders tab, and creates the
 * shared configure menu. destroy dereferences that view, so it relies on createView having run.
 * Most ActivityController methods forward to the order controller, its table or its model. Font,
 * color, reset and refresh calls fan out to the components.
 */
package trader.common.activity;

import feature.font.FontType;

import jalrotor.PositionHelper;
import jalrotor.portfolio.SectionType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusListener;

import jclient.AccountFilter;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;
import jclient.popup.WindowPopupMenu;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionManager;

import belvalio.IContentProvider;

import jtable.layout.ActiveOrdersMode;

import veldaren.SplitPane;

import jutils.ArrayUtils;

import trader.action.ActionHandler;
import trader.action.TradeAction;
import trader.common.FontUtils;
import trader.common.PortfolioTabView;
import trader.common.TradeView;
import trader.common.hotkey.ActivityHotkeys;
import trader.common.log.ActivityLog;
import trader.common.order.OrderController;
import trader.common.order.ResultBean;
import trader.common.tag.LabelKeys;
import trader.order.OrderBean;

import obtator.trader.common.DialogCallback;
import obtator.trader.common.traverse.PopupTrigger;

/**
 * All of the tabs in the presentation are managed by this class.
 * 
 * Activity includes:
 *   - activity log
 *   - position & portfolio
 *   - orders
 *   
 */
public class ActivityManager implements ActivityController, DialogCallback {
	private final OrderController orderController;
	private final ActivityLog activityLog;
	private final TradeView tradeView;
    /**
     * Both are null or both are set, since the constructor creates them under the one test on the
     * position helper; the methods here check them before use.
     */
    private final PortfolioTabView leftTable, rightTable;

	/**
	 * Null until createView runs; later createView calls return this same view.
	 */
	private ActivityView view;
	/**
	 * The popup menu built in createView; destroy releases it when it is non-null.
	 */
	private DialogCallback configureMenu;

	public OrderController getOrderController() {
		return orderController;
	}

	public ActivityLog getActivityLog() {
		return activityLog;
	}

	public TradeView getTradeView() {
		return tradeView;
	}

	public PortfolioTabView getLeftTable() {
		return leftTable;
	}

	public PortfolioTabView getRightTable() {
		return rightTable;
	}

	public ActivityView getView() {
		return view;
	}

	public DialogCallback getConfigureMenu() {
		return configureMenu;
	}

	/**
	 * Read from the singleton on each call rather than stored.
	 */
	private ClientApp getClientSession() {
		return ClientApp.getInstance();
	}

	/**
	 * Initializes all the components for generating activity.
	 */
	public ActivityManager( ActivityConfig config) {
		this.orderController = new OrderController(config);
    	this.activityLog = new ActivityLog( ClientApp.getInstance(), config.getLogSettings(), config.getLogColumns());
    	this.tradeView = new TradeView( ClientApp.getInstance(), config.getTradeSettings(), config.getTradeColumns(), config);
        // Either portfolio permission is enough; with neither, the position helper is ignored and
        // both portfolio views stay null.
        boolean isPortfolioEnabled = ClientApp.getInstance().isPortfolioAllowed() || ClientApp.getInstance().isFxPortfolioAllowed();
        PositionHelper positionHelper = isPortfolioEnabled ? config.getPositionHelper() : null;
        // The left view shows the ACCOUNT section and the right view the FX section, each with its
        // own settings from the config.
        this.leftTable = positionHelper != null ? 
        		new PortfolioTabView( subscriptionOf( positionHelper), SectionType.ACCOUNT, config.getAccountSettings()) : null;
        this.rightTable = positionHelper != null ? 
        		new PortfolioTabView( subscriptionOf( positionHelper), SectionType.FX, config.getFxSettings()) : null;
    }
	
	
    /** The position helper as the portfolio views take it: a subscription, else none (they use the default). */
    private static jalrotor.AccountSubscription subscriptionOf( PositionHelper helper) {
        // A helper that is not an AccountSubscription still produces both views, only with a null
        // subscription.
        return helper instanceof jalrotor.AccountSubscription ? (jalrotor.AccountSubscription) helper : null;
    }

    /**
    * Creates the view; a second call returns the existing view.
    */
   public ActivityView createView( IContentProvider feedback, Layout summaryEntry, ActiveOrdersMode source, TradeAction[] tradeActions, FontType newFontType) {
       // A second call only warns; its feedback, layout, actions and font type are ignored.
       if (this.view != null) {
           ArrayUtils.warn( "don't create view twice");
           return this.view;
       }
   	
	   // The order controller's view is built first because its panel, model and menu factory are
	   // used below.
	   this.orderController.createView(feedback, summaryEntry, source, newFontType);

	   //  Create portfolio panels if portfolio is supported
       if(leftTable!=null) {
           leftTable.createView( feedback);
           leftTable.getTable().setFontType( newFontType);

           leftTable.refresh();
       }
       if(rightTable!=null){
           rightTable.createView( feedback);
           rightTable.getTable().setFontType( newFontType);
          rightTable.refresh();
       }
   	// Testing leftTable alone is enough because both portfolio views are null together; without
   	// them the constructor that takes no portfolio views is used.
   	this.view = leftTable != null ? new ActivityView( feedback, this.orderController.getPanel(), this.activityLog, this.tradeView.getPanel(), leftTable, rightTable, tradeActions) :
   									new ActivityView( feedback, this.orderController.getPanel(), this.activityLog, this.tradeView.getPanel(), tradeActions);
   	// Every change to the order model queues a TabColorUpdater, which highlights the orders tab
   	// while the model has rows.
   	this.orderController.getModel().addTableModelListener(new TableChangeListener(this));

   	// make sure the component can scale well
   	view.setMinimumSize(new Dimension(0, 0));

   	// The factory's result must be a WindowPopupMenu, or the cast below throws ClassCastException.
   	this.configureMenu = this.orderController.getMenuFactory().createMenu( 
   			view, 
   			new String[] { LabelKeys.CONFIGURE_COLUMNS.getText(), LabelKeys.CONFIGURE_LAYOUT.getText()} ,
   			PopupTrigger.DEFAULT);

   	// give the shared menu to the view
   	this.view.setConfigureMenu(((WindowPopupMenu)this.configureMenu).getMenu());

       return this.view;
   }
    
    /**
     * Releases the view and destroys all components of the presentation.
     */
    @Override
    public void destroy() {
    	// The view must exist here. The menu is unhooked from the view before the view is
    	// disposed, and the menu itself is destroyed last.
    	view.setConfigureMenu(null);
        view.dispose();

    	activityLog.destroy();
    	orderController.destroy();
    	tradeView.destroy();
    	
    	if( leftTable!=null) leftTable.destroy();
    	if( rightTable!=null) rightTable.destroy();
    	
    	if( configureMenu!=null)
    		configureMenu.destroy();
    }

	/**
	 * Applies the font to all contents of the presentation.
	 * 
	 * @param newFont
	 */
	@Override
	public void setFont( Font newFont) {
    	// The trade table and order controller always get the font; the portfolio views get it
    	// only when they exist.
    	tradeView.getTable().applyFont( newFont);
        if(leftTable!=null) leftTable.setFont( newFont);
        if(rightTable!=null) rightTable.setFont( newFont);
        if( orderController!=null) {
        	orderController.applyFont( newFont);
        }

		if( activityLog==null ) return;
    	activityLog.applyFont( newFont);
	}
	
	@Override
	public void setPinkMode( boolean isPinkMode) {
		// Only the order table and the left (ACCOUNT) portfolio table switch mode; the FX view is
		// left as it is.
		orderController.getTable().goPink( isPinkMode);
		if( leftTable==null) return;
		leftTable.getTable().goPink( isPinkMode);
	}

    /**
     * Only clears out the presentation data.  
     */
    @Override
    public void reset() {
    	// The order controller, log and trade view are cleared; the account portfolio view is only
    	// refreshed, and the FX view is not touched.
    	orderController.reset();
    	activityLog.reset();
    	tradeView.reset();
    	if( leftTable==null) return;
		leftTable.refresh();
    }

	/**
	 * Asks the presentation to refresh itself.
	 */
    @Override
    public void refresh() {
    	FontUtils.refresh( orderController.getTable());
    	FontUtils.refresh( tradeView.getTable());
    	if( leftTable != null)
    		FontUtils.refresh( leftTable.getTable());
    	if( rightTable == null) return;
    	FontUtils.refresh( rightTable.getTable());
    }
    
	@Override
	public boolean accepts(Contract2 con) {
        // Empty contracts are rejected first. Any other contract matches if the order model
        // accepts it or if its conid is among the trade table's contracts.
        if( Contract2.isEmpty(con)) return false;
        if( orderController.getModel().accepts( con)) return true;
        
		return tradeView.getTable().getContracts().contains( con.getConid());
	}

    @Override
    public void showStatus(final String text) {
        ArrayUtils.runLater( new ShowStatusEvent( this, text));
    }

    @Override
    public void updateRow( SelectionModel rowPair, int requestID) {
        // The queued DeferredRowSelect updates the activity log, not the order table, and passes
        // requestID as the row index.
        ArrayUtils.runLater( new DeferredRowSelect( this, rowPair, requestID));
    }

	@Override
	public void flush() {
		activityLog.flush();
	}

	@Override
	public void attachSelection(SelectionManager sm) {
		// Only the order table takes part in selection.
		sm.attach( getOrderController().getTable());
	}
	
	@Override
	public void detachSelection(SelectionManager sm) {
		sm.detach( getOrderController().getTable());
	}

	@Override
	public void clearFilter() {
		getOrderController().clearFilter();
	}

	@Override
	public ActionHandler getActionHandler() {
		// The order controller serves as the action handler itself.
		return getOrderController();
	}
	
	@Override
	public OrderBean mapOrder( OrderBean newOrderBean) {
		return getOrderController().mapOrder( newOrderBean);
	}

	@Override
	public OrderBean mapOrder( OrderBean newOrderBean, ResultBean resultOrderBean) {
		return getOrderController().mapOrder( newOrderBean, resultOrderBean);
	}
	
	@Override
	public ActivityCategory createToggle(SplitPane splitPane) {
		// Each call makes a new toggle with its own ready flag and timing state; it shares only
		// the order controller.
		return new ActivityToggle(splitPane, getOrderController());
	}

	@Override
	public DialogCallback createHotkeys(HotkeyMgr hotkeys) {
		return new ActivityHotkeys( hotkeys, getOrderController().getTable());
	}

	@Override
	public void stopActivity() {
		getOrderController().getTable().stop();
	}

	@Override
	public void setPaused(boolean paused) {
		// false resumes the order model and true pauses it; the trade view and log are unaffected.
		if( !paused) {
			getOrderController().getModel().resume();
			return;
		}
		getOrderController().getModel().pause();
	}

	@Override
	public void selectRow(SelectionModel model) {
		OrderController oc = getOrderController();
		// A null model selects the interval -1 to -1. Otherwise the row is the model's index in
		// the order model.
		int row = model != null ?
				oc.getModel().indexOf( model) :
				-1;
		oc.getTable().getSelectionModel().setSelectionInterval( row, row);
	}

	@Override
	public TableMetrics getTable() {
		return getOrderController().getTable();
	}

	@Override
	public DialogCallback attachFocus(FocusListener listener) {
		getOrderController().getTable().addFocusListener( listener);
		// Destroying the returned callback removes this same listener from the order table.
		return new FocusListenerRemover( this, listener);
	}
	
	@Override
	public void setAccountFilter( AccountFilter filter) {
		getOrderController().getModel().setAccountFilter( filter);
	}

	@Override
	public void openOrder() {
		// Shows the order controller's order window through the client's window manager.
		getClientSession().getWindowManager().show( getOrderController().getOrderWindow());
	}

	/**
	 * Unlike setPinkMode, this reaches every component, including both portfolio views when they
	 * exist.
	 */
	public void applyColor( Color newColor) {
		getOrderController().applyColor( newColor);

		getTradeView().applyColor( newColor);
        if(leftTable!=null) leftTable.setBackgroundColor( newColor);
        if(rightTable!=null) rightTable.setBackgroundColor( newColor);
		getActivityLog().applyColor( newColor);
	}
}
