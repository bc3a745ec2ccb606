/*
 * Listens to property changes on a window button and repaints the holder's window when an icon
 * change is reported, so the new icon shows.
 */
package trader.common;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class IconChangeRepainter implements PropertyChangeListener {

	final WindowButtonHolder owner;

	IconChangeRepainter(WindowButtonHolder holder) {
		this.owner = holder;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("icon" == evt.getPropertyName()) {
			final Window w = owner.getWindow();
			// The holder may have no window, so the repaint is skipped then.
			if (w != null) {
				w.repaint();
			}
		}
	}
}
