/*
 * Reapplies a menu theme after a component's UI delegate is replaced. When the UI property
 * changes, the listener detaches itself from the watched element, so it reacts to only one change.
 * It then passes the event source to MenuThemeUtil.applyTheme, but only when that source is a menu
 * element.
 */
package pelbetec;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.MenuElement;

final class PropertyThemeListener implements PropertyChangeListener
{
    final MenuElement element;
    final String themeKey;

    PropertyThemeListener(MenuElement element, String themeKey)
    {
        this.element = element;
        this.themeKey = themeKey;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // only "UI" changes trigger re-theming
        if (!"UI".equals(evt.getPropertyName()))
        {
            return;
        }

        ((JComponent)element).removePropertyChangeListener(this);

        // only menu elements get the theme
        if (!(evt.getSource() instanceof MenuElement))
        {
            return;
        }


        // Only a MenuElement source is re-themed.
        MenuThemeUtil.applyTheme(
                (MenuElement)evt.getSource(), themeKey);
    }
}
