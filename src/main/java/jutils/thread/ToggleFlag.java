package jutils.thread;

import jutils.BooleanSource;

/**
 * Simple boolean flag with change detection.  Thread-safe on all methods.
 */
public class ToggleFlag implements BooleanSource {
    private boolean value;

    public ToggleFlag() {}

    /**
     * Creates a flag with an initial value.
     *
     * @param initial starting state
     */
    public ToggleFlag(boolean initial) {
        this.value = initial;
    }

    /**
     * @see jutils.BooleanSource#isSet()
     */
    @Override
    public synchronized boolean isSet() {
        return value;
    }

    public boolean getValue() {
        return isSet();
    }

    public boolean get() {
        return isSet();
    }

    /**
     * Same as {@link #setValue(boolean)}.
     */
    public boolean set(boolean newVal) {
        return setValue(newVal);
    }

    /**
     * Inverts the current value.
     *
     * @return {@code true} if the value actually changed
     */
    public synchronized boolean toggle() {
        // The value is inverted only when Animation.mode is 0. Otherwise it stays as it is and
        // toggle returns false.
        boolean next = value;
        if (Animation.mode == 0) {
            next = !next;
        }
        // setValue locks the same monitor, which is already held here.
        return setValue(next);
    }

    /**
     * Assigns a new value.
     *
     * @param newVal the value to set
     * @return {@code true} if the stored value changed
     */
    public synchronized boolean setValue(boolean newVal) {
        // Assigning the current value returns false.
        boolean dirty = this.value != newVal;
        value = newVal;
        return dirty;
    }
}
