/*
 * Sizes and places an overlay relative to its target component.
 */
package veldaren.overlay;

import java.awt.Component;

/**
 * Sizes and places an overlay relative to its target component.
 */
public interface OverlayPositioner {

    void position(Component target, ComponentOverlay overlay);
}
