/*
 * Lets code ask an owner to redraw without knowing its component type.
 */
package veldaren;

/**
 * Something whose display can be asked to refresh.
 */
public interface PanelOwner {

    void repaint();
}
