/*
 * One method giving the width and height still free for content.
 */
package veldaren.table.sparse;

import java.awt.Dimension;

/**
 * Tells how much room is left for a component's content.
 */
public interface SizeProvider {

    Dimension getAvailableSize();
}
