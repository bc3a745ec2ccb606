/*
 * Map for each window from a menu's exact class to its instance. It is filled by
 * ActionMenuBar.create and read back either by class or as the ordered list of top-level menus.
 */
package jclient.action;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The menus of one window, one of each kind: a menu that another menu shows as its submenu
 * (the export/import menu of the main menu) is the window's one instance of that kind.
 */
public class MenuRegistry {

    /**
     * A LinkedHashMap keeps the order of first insertion, and replacing the menu of an already
     * registered class keeps its old position, so the bar order follows the first registration of
     * each class.
     */
    private final Map<Class<?>, ActionMenu> m_menus = new LinkedHashMap<Class<?>, ActionMenu>();

    /** Keeps the menu as the window's menu of its kind, in place of an earlier one. */
    public void register(ActionMenu menu) {
        m_menus.put(menu.getClass(), menu);
    }

    /** The window's menu of the kind; null when none was registered. */
    public <M extends ActionMenu> M get(Class<M> kind) {
        // The lookup is by exact class, so asking for a superclass returns null even when a menu
        // of one of its subclasses is registered.
        return kind.cast(m_menus.get(kind));
    }

    /** The registered menus that sit directly on the menu bar, in the order they were registered. */
    public List<ActionMenu> getTopLevelMenus() {
        List<ActionMenu> result = new ArrayList<ActionMenu>();
        for (ActionMenu menu : m_menus.values()) {
            if (menu.isTopLevelMenu()) {
                result.add(menu);
            }
        }
        return result;
    }
}
