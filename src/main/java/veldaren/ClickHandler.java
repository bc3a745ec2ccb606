/*
 * Callback interface that receives the mouse event of a click on an item.
 */
package veldaren;

import java.awt.event.MouseEvent;

/**
 * Handles a click on an item, e.g. by showing a link popup at the clicked point.
 */
public interface ClickHandler {

    void onClick(MouseEvent event);
}
