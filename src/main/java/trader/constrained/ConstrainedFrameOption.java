/*
 * Lists the window-reuse choices, each with a fixed numeric id that getOption maps back to a
 * constant.
 */
package trader.constrained;

/**
 * What to do when a window that exists only once is asked for again: open a new one or show the
 * new content in the one that is open. The id is what the settings store.
 */
public enum ConstrainedFrameOption {
    NEW_OPTION_CHAIN(0),
    REFRESH_OPTION_CHAIN(1),
    NEW_NEWS_DETAILS(2),
    REFRESH_TIME_SALES_TAPE(3);

    private final int id;

    ConstrainedFrameOption(int id) {
        this.id = id;
    }

    public int id() {
        return this.id;
    }

    /** The option of the given id among the options, or the default when none has it. */
    public static ConstrainedFrameOption getOption(int id, ConstrainedFrameOption[] options, ConstrainedFrameOption defaultOption) {
        // Searches only the given array. An id of a constant outside it still yields the default:
        // id 2 against {NEW_OPTION_CHAIN, REFRESH_OPTION_CHAIN} returns defaultOption, and an
        // empty array always does.
        for (ConstrainedFrameOption option : options) {
            if (option.id == id) {
                return option;
            }
        }
        return defaultOption;
    }
}
