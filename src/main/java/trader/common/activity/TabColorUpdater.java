/*
 * Recolors the order panel's tab in the activity view. The foreground is the highlight color while
 * the order model has rows and null when it is empty. Nothing changes if the panel is not found in
 * the view, that is, when indexOfComponent returns -1.
 */
package trader.common.activity;

import java.awt.Color;

import jutils.UiColors;

class TabColorUpdater implements Runnable {
	final TableChangeListener listener;
	
	TabColorUpdater( TableChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Color foreground = listener.owner.getOrderController().getModel().getRowCount() > 0 ? UiColors.HIGHLIGHT : null;
		int index = listener.owner.getView().indexOfComponent( listener.owner.getOrderController().getPanel());
		if( index != -1)
			listener.owner.getView().setForegroundAt( index, foreground);
	}
}
