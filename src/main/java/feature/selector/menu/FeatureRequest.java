/*
 * Wraps the callback in an AbstractAction and shows the confirm dialog over the active window; the
 * callback runs only on yes.
 */
package feature.selector.menu;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Asks the user to switch a feature on; on yes the callback (which switches it on and goes on) runs. */
public class FeatureRequest {
  public static void request(final Runnable callback, String title) {
    // The title is both the action's name and the feature name in the prompt. With no active
    // window, the dialog has no parent and the action becomes the event source.
    FeatureConfirmDialog.show(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), new AbstractAction(title) {
      @Override
      public void actionPerformed(ActionEvent e) {
        callback.run();
      }
    }, title);
  }
}
