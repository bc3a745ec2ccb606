/*
 * The switch a column uses to turn value-based cell colouring on or off.
 */
package jcolumn;

/**
 * A column that can colour its cells by their values (dynamic colours) instead of its fixed
 * colours.
 */
public interface DynamicColorColumn {
    boolean isDynamicColorsEnabled();

    void setDynamicColorsEnabled(boolean enabled);
}
