package trader.common.activity;

import feature.selector.menu.MenuActionListener;
import feature.search.recorder.SearchRecorder2;
import feature.ui.HostPanel;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

import veldaren.SplitPane;

import jutils.ArrayUtils;

import trader.common.order.OrderController;
import trader.option.gui.ScannerTabPanel;
import trader.rebalance.RebalancePanel;

/**
 * This class deals with toggling the order window that
 * you see in the activity panel.
 * 
 * Race condition: if keys are hit too rapidly, then
 * toggling will happen before the receiving window
 * is ready to act, and a flag is needed to signal
 * when it is okay to toggle again.
 * 
 * The ready flag acts as a kind of flow controller.  At
 * any time, you can toggle except when it is false.
 */
public class ActivityToggle implements ActivityCategory {
    /**
     * Minimum gap between accepted toggles; a request at t=1200 after one accepted at t=1000 is
     * cancelled, one at t=1500 passes.
     */
    private static final int delayMillis = 500;

	private final OrderController orderController;
    private final SplitPane splitPane;
    /**
     * Cleared by a deactivating toggle once it has been applied. Only a request with
     * mustDeactivate false sets it back to true.
     */
    private boolean ready = true; // race condition mitigation
    private long lastToggleTime;
    boolean busy, toggling;
    
    public ActivityToggle( SplitPane splitPane, OrderController orderController) {
        this.splitPane = splitPane;
        this.orderController = orderController;
    }
    
    /** 
     * The request is not applied immediately; it is queued and
     * applied later by {@link DelayedToggle}.
     */
    @Override
    public void requestToggle( int newPos, boolean mustDeactivate, MenuActionListener ml) {
        // A normal request re-arms the flag, so the ready check below only ever stops deactivating
        // requests.
        if (!mustDeactivate) {
        	ready = true;
        }
		// order window already shown at its full size
		Container parent = orderController.getTable().getParent();
		if ( parent instanceof JComponent) {
			JComponent component = (JComponent) parent;
			// Height at or above the preferred height counts as fully shown. The listener gets
			// onOK and nothing is queued.
			if ( component.getSize().height >= component.getPreferredSize().height) {
				ml.onOK();
				return;
			}
		}
		if ( isBlocked()) {
			ml.onCancel();
			return;
		}
        // cancel requests that come too soon after the previous toggle
		if( System.currentTimeMillis() - lastToggleTime < delayMillis) {
			ml.onCancel();
			return;
		}
		// a toggle is still pending
		if( toggling) {
			ml.onCancel();
			return;
		}
        // control flow 
        if( ! ready) {
        	ml.onCancel(); 
        	return; // race condition mitigation
        }
		// Both are set before queuing. DelayedToggle clears toggling when it runs, so at most one
		// toggle is pending at a time.
		lastToggleTime = System.currentTimeMillis();
		toggling = true;

        ArrayUtils.invokeLater(new DelayedToggle(this, newPos, mustDeactivate, ml));
    }
    
    /**
     * Applies a queued toggle request.
     */
    void applyToggle(int newPos, boolean mustDeactivate, MenuActionListener mlt ) {
    	// The divider or panel changes only when ready and when busy (set from TOGGLE_LOCK) is clear. The
    	// listener always gets onOK.
    	if( ready && !busy ) {
	    	if( splitPane != null) {
    			int dividerlocation = orderController.getDividerLocation(newPos);
    			splitPane.setDividerLocation(dividerlocation);
	    		splitPane.invalidate();
	    		splitPane.getParent().validate();
	    		splitPane.getParent().repaint();
	    	}
			else if( orderController.getPrimaryPanel() instanceof ScannerTabPanel)
				((ScannerTabPanel)orderController.getPrimaryPanel()).onToggle();
			else if( orderController.getSecondaryPanel() instanceof RebalancePanel)
				((RebalancePanel)orderController.getSecondaryPanel()).onToggle();
			orderController.getTable().setOpen(true);
    	}
		
        if (mustDeactivate) {
            ready = false; // race condition mitigation
        }
        mlt.onOK();
    }

	/**
	 * The table is blocked only when it sits inside a HostPanel that is inactive. With no
	 * HostPanel ancestor it is never blocked.
	 */
	private boolean isBlocked() {
		HostPanel blocker = SearchRecorder2.findAncestor( HostPanel.class, (Component) orderController.getTable());
		return blocker == null ? false : !blocker.isActive();
	}

	@Override
	public void requestToggle( int pos) {
		// No deactivation, and no listener to notify.
		requestToggle( pos, false, MenuActionListener.NONE);
	}

	@Override
	public boolean isCollapsed() {
        // With no split pane this always reports false. Otherwise it is collapsed whenever a last
        // divider location other than -1 exists.
        return splitPane == null ? 
        		false : 
        		splitPane.getLastDividerLocation() != -1;
	}
}
