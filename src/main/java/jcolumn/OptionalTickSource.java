/*
 * A TickSource whose ticks are wanted only while isEnabled returns true.
 */
package jcolumn;

/** A column that needs its ticks only while it is enabled. */
public interface OptionalTickSource extends TickSource {
    boolean isEnabled();
}
