/*
 * Lets a tab model report whether it joins window selection and where its selections come from.
 * Implementers write only isActive and getAccount, and the default methods forward to them, so
 * overriding a default makes the two names disagree.
 */
package veldaren.wintab;

/**
 * A window tab model that decides whether it takes part in window selection, and names the
 * object its selections come from (the account its orders go to).
 * <p>
 * Models name these by two names each (isSelectionSupported/isActive, getSource/getAccount);
 * an implementation gives isActive and getAccount, which the other two names read.
 */
public interface WintabSelectionSource {

    default boolean isSelectionSupported() {
        return isActive();
    }

    boolean isActive();

    /** The object the tab's selections come from. */
    default Object getSource() {
        return getAccount();
    }

    Object getAccount();
}
