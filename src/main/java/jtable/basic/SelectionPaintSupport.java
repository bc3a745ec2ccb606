/*
 * Single-method interface through which a table exposes its SelectionRenderer.
 */
package jtable.basic;

/**
 * A table that paints the selection of its cells through its own renderer.
 */
public interface SelectionPaintSupport {

    SelectionRenderer getSelectionRenderer();
}
