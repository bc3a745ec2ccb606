/*
 * Generic merge contract, where T is the implementing type itself, as in Bar.
 */
package solleza.xml;

/**
 * An event that can take in another of its kind falling in the same period (AdjustmentProcessor
 * merges such events into the first of them).
 */
public interface Combinable<T> {

    void combine(T other);
}
