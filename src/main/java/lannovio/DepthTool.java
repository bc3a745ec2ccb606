/*
 * Wraps one toolbar component, fixed at construction and only handed back by getComponent.
 */
package lannovio;

import javax.swing.JComponent;

/** One part (left, center or right) of the market depth controller's toolbar. */
final class DepthTool
{
	private final JComponent component;

	DepthTool( final JComponent component)
	{
		this.component = component;
	}

	JComponent getComponent()
	{
		return component;
	}
}
