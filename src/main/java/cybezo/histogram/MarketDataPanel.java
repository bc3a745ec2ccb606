/*
 * Describes a chart panel that exposes its model, group window and component, reports visibility,
 * registers view listeners and handles mouse-wheel events.
 */
package cybezo.histogram;

import feature.group.GroupWindow;

import solleza.ChartContext;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;

import trader.common.ui.ViewListener;

public interface MarketDataPanel {

	public ChartContext getModel();

	public GroupWindow getGroup();

	public Component getComponent();

	public boolean isVisible();

	void addListener(ViewListener lis);

	void removeListener(ViewListener lis);

	void handleMouseWheel(MouseWheelEvent e);

}
