/*
 * Editable rows get the renderer component and the column index and change the component in place;
 * nothing is returned.
 */
package veldaren.table;

import java.awt.Component;

/**
 * A table row whose cells can be edited; it adjusts a rendered cell to show its current value.
 */
public interface EditableRow {

    void customizeRenderer(Component renderer, int column);
}
