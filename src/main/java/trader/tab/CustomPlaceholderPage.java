/*
 * Placeholder page whose activity follows a backing tab panel: it is active only when that panel
 * is non-null and reports itself active.
 */
package trader.tab;

import java.awt.Component;

import jclient.Contract2;

public class CustomPlaceholderPage extends PlaceholderPage
{
    private TabPanel panel;

    public CustomPlaceholderPage(Contract2 contract1, Component component1, TabPanel tab)
    {
        super(contract1, component1);
        panel = tab;
    }

    @Override
    public boolean isPageActive()
    {
        return panel != null && panel.isActive();
    }
}
