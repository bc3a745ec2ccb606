/*
 * A do-nothing ActivityController that backs ActivityController.NONE. Every void method returns at
 * once and accepts always answers false. Each method that returns an object gives the NONE
 * constant of its return type, so a caller always receives a non-null result. It holds no state,
 * so the one shared instance serves every caller.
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

final class NullActivityController implements ActivityController {
    @Override
    public boolean accepts(Contract2 con) {
        // No contract is accepted, empty or not.
        return false;
    }

    @Override
    public void setFont( Font newFont) {}
    
    @Override
    public void setPinkMode( boolean isPinkMode) {}

    @Override
    public void reset() {}
    
    @Override
    public void refresh() {}
    
    @Override
    public void showStatus( String text) {}

    @Override
    public void updateRow( SelectionModel rowPair, int requestID) {}
    
    @Override
    public void flush() {}

	@Override
	public void clearFilter() {}

	@Override
	public void attachSelection(SelectionManager sm) {}

	@Override
	public void detachSelection(SelectionManager sm) {}

	/**
	 * Returns a shared no-op handler rather than null.
	 */
	@Override public ActionHandler getActionHandler() { return ActionHandler.NONE; }
	
	/**
	 * Both mapOrder forms ignore their arguments and return OrderBean.NONE rather than the bean
	 * passed in.
	 */
	@Override public OrderBean mapOrder( OrderBean newOrderBean) { return OrderBean.NONE; }

	@Override public OrderBean mapOrder( OrderBean newOrderBean, ResultBean fromResultBean) { return OrderBean.NONE; }
	
	/**
	 * Returns a shared no-op toggle; the split pane is ignored.
	 */
	@Override public ActivityCategory createToggle(SplitPane splitPane) { return ActivityCategory.NONE; }

	/**
	 * Returns no-op callbacks, so destroying them later is harmless.
	 */
	@Override public DialogCallback createHotkeys( HotkeyMgr hotkeys) { return DialogCallback.NONE; }

	@Override public void stopActivity() {}

	@Override public void setPaused(boolean paused) {}

	@Override public void selectRow(SelectionModel model) {}

	/**
	 * Returns the shared TableMetrics.NONE rather than null.
	 */
	@Override public TableMetrics getTable() { return TableMetrics.NONE; }

	@Override public DialogCallback attachFocus(FocusListener listener) { return DialogCallback.NONE; }

	@Override public void setAccountFilter(AccountFilter filter) {}

	@Override public void openOrder() {}
}
