/*
 * Label showing the look-and-feel's information icon, with its text as the tooltip. handleMouse
 * lets components that only paint the icon, and so get no tooltip of their own, forward mouse
 * events to the shared tooltip manager.
 */
package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Small information icon; the text shows as its tooltip.
 */
public class InfoIconLabel extends JLabel {

   private InfoIconLabel(String text) {
      super(UIManager.getIcon("OptionPane.informationIcon"));
      // Null or empty text sets no tooltip, so the icon shows without one.
      if (text != null && !text.isEmpty()) {
         setToolTipText(text);
      }
   }

   public static InfoIconLabel create(String text) {
      return new InfoIconLabel(text);
   }

   /**
    * Passes a mouse event from a component that draws the icon (such as a table cell renderer) to
    * the tooltip manager, so the tooltip shows there too.
    */
   public static void handleMouse(MouseEvent event) {
      ToolTipManager manager = ToolTipManager.sharedInstance();
      // Only enter, exit and move events matter to the tooltip manager; presses, clicks and drags
      // are ignored here.
      switch (event.getID()) {
         case MouseEvent.MOUSE_ENTERED:
            manager.mouseEntered(event);
            break;
         case MouseEvent.MOUSE_EXITED:
            manager.mouseExited(event);
            break;
         case MouseEvent.MOUSE_MOVED:
            manager.mouseMoved(event);
            break;
         default:
            break;
      }
   }
}
