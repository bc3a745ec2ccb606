package veldaren;

/**
 * A window whose window buttons are kept in step with its properties (see {@link SharedButtons}).
 */
public interface SharedButtonsWindow {
}
