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

}
