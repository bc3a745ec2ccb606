package jclient;

/**
 * A window that gets no button in the window button bar.
 */
public interface ButtonlessWindow {
}
