package belvalio;

import java.awt.Color;

import javax.swing.Action;

/**
 * A content provider that also gives the window's menus their background and extra actions.
 */
public interface IExtraContentProvider extends IContentProvider {
    /** @return the background of the window's popup menus */
    Color getBackgroundColor();

    /** @return the actions added to the window's popup menus */
    Action[] extraActions();
}
