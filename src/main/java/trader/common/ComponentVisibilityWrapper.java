/*
 * Adapts a single Swing component to the ShowableItem interface: it always reports itself
 * available, maps showing and hiding onto the component's visibility, and adds the component to
 * whatever host it is given.
 */
package trader.common;

import javax.swing.JComponent;

import feature.ui.ComponentHost;
import feature.ui.ShowableItem;

final class ComponentVisibilityWrapper
    implements ShowableItem
{

    ComponentVisibilityWrapper(JComponent jcomponent)
    {
        component = jcomponent;
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    public void setShown(boolean flag)
    {
        component.setVisible(flag);
    }

    @Override
    public void addTo(ComponentHost host)
    {
        host.add(component);
    }

		final JComponent component;
}
