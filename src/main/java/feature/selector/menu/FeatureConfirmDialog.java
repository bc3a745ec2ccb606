/*
 * Shows a modal yes/no prompt and, only on yes, runs the given action with a synthetic event.
 */
package feature.selector.menu;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Asks the user to switch a feature on; on yes the action that switches it on runs.
 */
public class FeatureConfirmDialog {

  public static void show(Window parent, Action action, String featureName) {
    // Without a name the prompt is the localized "Enable_feature" text alone; with one, a space
    // and the name are appended.
    String text = Language.get("Enable_feature") + (featureName == null ? "" : " " + featureName);
    int answer = JOptionPane.showConfirmDialog(parent, text, Language.get("Feature"), JOptionPane.YES_NO_OPTION);
    if (answer == JOptionPane.YES_OPTION) {
      // Only YES runs the action; NO or closing the dialog does nothing. The source is the parent,
      // or the action when there is no parent, because an EventObject rejects a null source.
      action.actionPerformed(new ActionEvent(parent == null ? action : parent, ActionEvent.ACTION_PERFORMED, "enable"));
    }
  }
}
