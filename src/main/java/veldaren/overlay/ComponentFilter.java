/*
 * Decides whether a given component belongs to an overlay's part of the component tree.
 */
package veldaren.overlay;

import java.awt.Component;

/**
 * Tells whether a component belongs to an overlay's part of the component tree.
 */
public interface ComponentFilter {

    boolean accept(Component component);
}
