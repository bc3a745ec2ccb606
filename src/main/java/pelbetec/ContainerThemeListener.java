/*
 * Carries a theme key down to menu children that are added later. Each newly added child that is a
 * menu element, other than the watched element itself, is passed to MenuThemeUtil.applyTheme with
 * the stored key.
 */
package pelbetec;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.MenuElement;

final class ContainerThemeListener implements ContainerListener
{
    final MenuElement element;
    final String themeKey;

    ContainerThemeListener(MenuElement element, String themeKey)
    {
        this.element = element;
        this.themeKey = themeKey;
    }

    /**
     * Removals are ignored, so a removed child keeps its theme.
     */
    @Override
    public void componentRemoved(ContainerEvent evt)
    {
    }

    @Override
    public void componentAdded(ContainerEvent evt)
    {
        // ignore self-additions
        if (evt.getChild() == element)
        {
            return;
        }

        // ignore non-menu children
        if (!(evt.getChild() instanceof MenuElement))
        {
            return;
        }

        MenuThemeUtil.applyTheme((MenuElement)evt.getChild(), themeKey);
    }
}
