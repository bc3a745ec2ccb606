/*
 * Declares the operations that callers use to drive the activity area: fonts and display mode,
 * reset and refresh, row selection and focus, filters, pausing, hotkeys, the split-pane toggle and
 * mapping orders. ActivityManager implements them mostly by forwarding to its order controller.
 * NONE gives a do-nothing implementation that callers can hold instead of null.
 */
package trader.common.activity;

import java.awt.Font;
import java.awt.event.FocusListener;

import jclient.AccountFilter;
import jclient.Contract2;
import jclient.SelectionModel;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionManager;

import veldaren.SplitPane;

import trader.action.ActionHandler;
import trader.common.order.ResultBean;
import trader.order.OrderBean;

import obtator.trader.common.DialogCallback;

public interface ActivityController {
	/**
	 * A shared instance whose methods ignore their arguments and return false or the NONE object
	 * of their return type.
	 */
	ActivityController NONE = new NullActivityController();
	
	TableMetrics getTable();
	
	void clearFilter();

	ActionHandler getActionHandler();

	OrderBean mapOrder( OrderBean newOrderBean);
	
	ActivityCategory createToggle( SplitPane splitPane);

	OrderBean mapOrder( OrderBean newOrderBean, ResultBean fromResultBean);

	void setFont( Font newFont);

	void setPinkMode( boolean isPinkMode);
	
	void reset();
	
	void refresh();
	
	boolean accepts(Contract2 con);
	
	void showStatus( String text);
	
	void updateRow( SelectionModel rowPair, int requestID);
	
	void flush();
    
    void attachSelection(SelectionManager sm);
    
    void detachSelection(SelectionManager sm);

    DialogCallback createHotkeys(HotkeyMgr hotkeys);

	void stopActivity();

	void setPaused(boolean paused);

	void selectRow(SelectionModel model);

	DialogCallback attachFocus(FocusListener listener);

	void setAccountFilter(AccountFilter filter);
	
	void openOrder();
}
