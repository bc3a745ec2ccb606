package trader.tab;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Reapplies the tab frame's visibility state whenever the component is shown or hidden; both
 * events take the same path.
 */
class ComponentVisibilityListener extends ComponentAdapter
{
    final TabModel tab;

    ComponentVisibilityListener(TabModel model)
    {
        super();
        tab = model;
    }

    // Invoked when the component has been made visible.
    public void componentShown(ComponentEvent e)
    {
        TabModel.applyVisibilityState(tab, tab.getVisibilityState());
    }

    // Invoked when the component has been made invisible.
    public void componentHidden(ComponentEvent e)
    {
        TabModel.applyVisibilityState(tab, tab.getVisibilityState());
    }
}
