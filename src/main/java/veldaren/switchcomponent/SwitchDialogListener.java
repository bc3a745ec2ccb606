/*
 * Callback pair for the opening and closing of the selection dialog.
 */
package veldaren.switchcomponent;

/**
 * Told when a switch panel's selection dialog opens and closes.
 */
public interface SwitchDialogListener {

  void dialogOpened();

  void dialogClosed();
}
