/*
 * Toolbar state: an item list seeded with the default items on construction, and three display
 * flags that start true. getItems hands out the stored list itself, so callers edit the items in
 * place. Only the text flag has a setter here.
 */
package belvalio;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarVector;

import jxmlable.DontObfuscate;

/**
 * Saved settings of a toolbar: its items in order, and whether buttons show icons, text and a
 * gradient while pressed.
 */
public class ToolbarSetting implements DontObfuscate {
    private ListOfToolbarItem m_items = new ListOfToolbarItem();
    private boolean m_showIcons = true;
    private boolean m_showText = true;
    private boolean m_pressedGradientShown = true;

    /** A new setting starts with the default items. */
    public ToolbarSetting() {
        // Runs for every new instance, including one made by the no-argument path of a file
        // reader, so the list holds the defaults before anything else touches it.
        m_items.addAll(JtsToolbar.createDefaultItems());
    }

    public ToolbarVector getItems() {
        return m_items;
    }

    public boolean isShowIcons() {
        return m_showIcons;
    }

    public boolean isShowText() {
        return m_showText;
    }

    public void setShowText(boolean showText) {
        m_showText = showText;
    }

    public boolean isPressedGradientShown() {
        return m_pressedGradientShown;
    }
}
