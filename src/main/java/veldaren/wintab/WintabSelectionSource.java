package veldaren.wintab;

/**
 * A window tab model that decides whether it takes part in window selection, and names the
 * object its selections come from (the account its orders go to).
 * <p>
 * Models name these by two names each (isSelectionSupported/isActive, getSource/getAccount);
 * each pair reads the other, so an implementation gives one name of every pair.
 */
public interface WintabSelectionSource {

    default boolean isSelectionSupported() {
        return isActive();
    }

    default boolean isActive() {
        return isSelectionSupported();
    }

    /** The object the tab's selections come from. */
    default Object getSource() {
        return getAccount();
    }

    default Object getAccount() {
        return getSource();
    }
}
