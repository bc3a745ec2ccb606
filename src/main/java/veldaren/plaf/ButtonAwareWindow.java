package veldaren.plaf;

/**
 * A window that keeps its own title-bar buttons.
 */
public interface ButtonAwareWindow {

    /**
     * Removes the mode buttons and/or the window buttons.
     */
    void removeButtons(boolean modes, boolean windowButtons);
}
