package belvalio;

import feature.group.GroupWindow;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

/**
 * The link group a window belongs to. Windows of one numbered group follow the same contract;
 * GROUP_NONE is not linked, GROUP_UNKNOWN not decided yet.
 */
public enum WindowGroup {
    GROUP_NONE,
    GROUP_UNKNOWN,
    GROUP_1,
    GROUP_2,
    GROUP_3,
    GROUP_4,
    GROUP_5,
    GROUP_6,
    GROUP_7;

    /** @return true for the numbered groups, which link windows */
    public boolean isAssigned() {
        return this != GROUP_NONE && this != GROUP_UNKNOWN;
    }

    /** @return true when the group is not null and links windows */
    public static boolean isValid(WindowGroup group) {
        return group != null && group.isAssigned();
    }

    /** @return the group of the window holding the component; GROUP_NONE outside a group window */
    public static WindowGroup fromComponent(Component component) {
        GroupWindow window = component instanceof GroupWindow ? (GroupWindow) component
                : (GroupWindow) SwingUtilities.getAncestorOfClass(GroupWindow.class, component);
        WindowGroup group = window == null ? null : window.getWindowGroup();
        return group == null ? GROUP_NONE : group;
    }

    /** @return the group of the active window; GROUP_NONE when no group window is active */
    public static WindowGroup getSelected() {
        Component active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return active == null ? GROUP_NONE : fromComponent(active);
    }
}
