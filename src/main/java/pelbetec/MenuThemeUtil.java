package pelbetec;

import javax.swing.JComponent;
import javax.swing.MenuElement;
import javax.swing.plaf.ComponentUI;

import veldaren.plaf.ThemeAware;
import jutils.ArrayUtils;

/**
 * Applies a theme key to a menu tree and keeps later children and UI swaps themed.
 */
public class MenuThemeUtil
{
    private MenuThemeUtil()
    {
    }

    /**
     * sets theme to all menu items inside element.
     */
    public static void applyTheme(MenuElement element, final String themeKey)
    {
        if (element == null)
        {
            return;
        }
        // set Theme on the element's UI delegate and reinstall it
        JComponent component = (JComponent)element;
        ComponentUI ui = null;
        try
        {
            // MenuElement declares no getUI, so it is looked up reflectively. On failure the error
            // is logged, ui stays null and the reinstall is skipped.
            ui = (ComponentUI)element.getClass().getMethod("getUI").invoke(element);
        }
        catch (Exception x)
        {
            ArrayUtils.logError(x);
        }
        if (ui instanceof ThemeAware)
        {
            ((ThemeAware)ui).setThemeKey(themeKey);
            // Reinstalling makes the delegate pick up the key. This runs even when the key is
            // already recorded.
            ui.uninstallUI((JComponent)element);
            ui.installUI((JComponent)element);
        }

        // skip if this theme was already applied to the element
        if (ArrayUtils.areEqual(component.getClientProperty(THEME_KEY_PROPERTY), themeKey))
        {
            // Returning here stops listeners being added twice and the subtree being walked again.
            return;
        }
        // mark as Theme-applied item
        component.putClientProperty(THEME_KEY_PROPERTY, themeKey);

        if (element instanceof veldaren.plaf.ThemeAware)
        {
            if(!((veldaren.plaf.ThemeAware) element).getThemeKey().equals(themeKey))
            ((veldaren.plaf.ThemeAware) element).setThemeKey(themeKey);
        }

        // now add container listener to
        // catch clients (new children in containers)
        ((JComponent)element).addContainerListener(
                new ContainerThemeListener(element, themeKey));
        // and add PropertyChange listener to catch updateUI calling
        ((JComponent)element).addPropertyChangeListener(
                "UI",
                new PropertyThemeListener(element, themeKey));

        // run recursively for each child
        for (MenuElement elm : element.getSubElements())
        {
            applyTheme(elm, themeKey);
        }
    }
    /**
     * REF string for registering Theme property
     */
    private final static Object THEME_KEY_PROPERTY = "THEME_KEY";
}
