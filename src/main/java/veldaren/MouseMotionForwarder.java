/*
 * Hands every drag and move event, the same event object unchanged, to the listener given at
 * construction; that listener must not be null, since both calls dereference it.
 */
package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Passes mouse motion on to another listener.
 */
public class MouseMotionForwarder implements MouseMotionListener {
   private final MouseMotionListener target;

   public MouseMotionForwarder(MouseMotionListener target) {
      this.target = target;
   }

   @Override
   public void mouseDragged(MouseEvent e) {
      target.mouseDragged(e);
   }

   @Override
   public void mouseMoved(MouseEvent e) {
      target.mouseMoved(e);
   }
}
