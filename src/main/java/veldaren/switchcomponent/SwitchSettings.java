/*
 * Holds two layout gaps, both 4 until set, and one dialog listener, which stays null until
 * setDialogListener is called; SwitchOptions writes the gaps through these setters.
 */
package veldaren.switchcomponent;

/**
 * Layout gaps of a switch panel and the listener told about its selection dialog.
 */
public class SwitchSettings {
  private int horizontalGap = 4;
  private int verticalGap = 4;
  private SwitchDialogListener dialogListener;

  public int getHorizontalGap() {
    return horizontalGap;
  }

  public int getVerticalGap() {
    return verticalGap;
  }

  public void setHorizontalGap(int gap) {
    horizontalGap = gap;
  }

  public void setVerticalGap(int gap) {
    verticalGap = gap;
  }

  public SwitchDialogListener getDialogListener() {
    return dialogListener;
  }

  public void setDialogListener(SwitchDialogListener listener) {
    dialogListener = listener;
  }
}
