/*
 * Describes a host window through the subset of java.awt.Window calls the desktop uses. A Swing
 * frame subclass that adds only the two layout getters satisfies it with inherited methods.
 * applyBounds defaults to setBounds, and an implementation may override it to size differently.
 */
package jclient;

import java.awt.Rectangle;

import javax.swing.RootPaneContainer;

/**
 * The window that holds a desktop of frames (feature.desktop.DesktopPane grows and moves it to fit
 * its frames); its layout id and name key its configuration in the window settings.
 */
public interface HostWindow extends RootPaneContainer {

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setBounds(Rectangle bounds);

    /** Moves and sizes the window to the bounds. */
    default void applyBounds(Rectangle bounds) {
        setBounds(bounds);
    }

    /** The desktop follows the focus of the window that holds it (a Window's own methods). */
    void addWindowFocusListener(java.awt.event.WindowFocusListener listener);

    void removeWindowFocusListener(java.awt.event.WindowFocusListener listener);

    boolean isActive();

    void setTitle(String title);

    String getLayoutId();

    String getLayoutName();
}
