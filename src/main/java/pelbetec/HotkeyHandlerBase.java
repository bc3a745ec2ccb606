package pelbetec;

/**
 * Common type of the handlers that hotkey actions hand a selection to; each kind of handler
 * extends it with the method that receives the selection.
 */
public interface HotkeyHandlerBase {
}
