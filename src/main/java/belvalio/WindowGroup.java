/*
 * Names the link groups a window can be in and finds the group of a component on screen.
 * fromComponent climbs the parent chain and stops at the first Groupable it meets, and getSelected
 * starts that climb from the active window. isAssigned, isEnabled and isValid all come down to one
 * test: the group is one of the seven numbered values.
 */
package belvalio;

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

    /** @return true when the group links windows (isAssigned) */
    public boolean isEnabled() {
        return isAssigned();
    }

    /** @return true when the group is not null and links windows */
    public static boolean isValid(WindowGroup group) {
        return group != null && group.isAssigned();
    }

    /**
     * @return the group of the nearest window holding the component that can be linked to groups;
     * GROUP_NONE when there is none
     */
    public static WindowGroup fromComponent(java.awt.Component c) {
        // The first Groupable ancestor decides even when its group is null, which is read as
        // GROUP_NONE, and windows further up are not asked. With no active window, getSelected
        // passes null, the loop never runs and the result is GROUP_NONE.
        for (java.awt.Component p = c; p != null; p = p.getParent()) {
            if (p instanceof feature.group.Groupable) {
                WindowGroup group = ((feature.group.Groupable) p).getWindowGroup();
                return group == null ? GROUP_NONE : group;
            }
        }
        return GROUP_NONE;
    }

    /** @return the group of the window the user works in now (the active window) */
    public static WindowGroup getSelected() {
        return fromComponent(java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
    }
}
