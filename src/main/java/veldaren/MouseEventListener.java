/*
 * Listener type that receives mouse events through one handleMouse callback.
 */
package veldaren;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface MouseEventListener extends EventListener {
    public void handleMouse(MouseEvent event);
}
