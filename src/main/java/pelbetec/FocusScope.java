/*
 * Captures a focus owner when a command starts, and later asks for focus back for it. Call create
 * before the command, restore after it, and release when done; once released, restore does
 * nothing.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Window;

/**
 * Remembers which component of a window had the focus before a command ran, so the focus can be
 * given back afterwards.
 */
final class FocusScope {
    private Window m_window;
    private Component m_focusOwner;

    private FocusScope(Window window, Component focusOwner) {
        m_window = window;
        m_focusOwner = focusOwner;
    }

    /**
     * @param window the window the command runs in; may be null
     * @param focusRoot the application's focus root, used when the window has no focus owner
     */
    static FocusScope create(Window window, Object focusRoot) {
        // With no window, or a window with nothing focused, the focus root is the fallback, but
        // only when it is a Component.
        Component owner = window == null ? null : window.getFocusOwner();
        if (owner == null && focusRoot instanceof Component) {
            owner = (Component) focusRoot;
        }
        return new FocusScope(window, owner);
    }

    /** Gives the focus back to the remembered component when it is still showing. */
    void restore() {
        // Nothing is requested when the component is gone from the screen or already focused;
        // requestFocusInWindow does not switch the active window.
        if (m_focusOwner != null && m_focusOwner.isShowing() && !m_focusOwner.isFocusOwner()) {
            m_focusOwner.requestFocusInWindow();
        }
    }

    /** Drops the references the scope holds. */
    static void release(FocusScope scope) {
        // The scope must not be null; both references are cleared so the scope no longer keeps the
        // window or component reachable.
        scope.m_window = null;
        scope.m_focusOwner = null;
    }
}
