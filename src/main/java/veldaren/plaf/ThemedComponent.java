/*
 * Lets a window turn all of a themed panel's controls on or off at once.
 */
package veldaren.plaf;

/**
 * A themed panel of controls that its window enables or disables as a whole.
 */
public interface ThemedComponent {

    void setControlsEnabled(boolean enabled);
}
