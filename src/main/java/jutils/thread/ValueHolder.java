package jutils.thread;

/**
 * Mutable container for a single reference with synchronized accessors.
 *
 * @param <T> type held
 */
public class ValueHolder<T> {
    /**
     * Guarded by this object's monitor. It is null after the no-argument constructor.
     */
    private T t;

    /** @return current value */
    public synchronized T getValue() {
        return t;
    }

    /** @param newVal new value */
    public synchronized void setValue(T newVal) {
        t = newVal;
    }

    public ValueHolder() {
        this(null);
    }

    /**
     * @param initial starting value
     */
    public ValueHolder(T initial) {
        t = initial;
    }
}
