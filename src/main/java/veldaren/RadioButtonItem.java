/*
 * ButtonItem that wraps an existing radio button. It sizes and returns that same button, logs a
 * fixed message on action, and reports kind 0.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

import jutils.ArrayUtils;

final class RadioButtonItem implements ButtonItem {
    final JRadioButton button;
    final int height;

    RadioButtonItem(JRadioButton button, int height) {
        this.button = button;
        this.height = height;
    }

    @Override
    public AbstractButton createButton() {
        // Every call resizes and returns the one wrapped button rather than a new one, with the
        // width fixed at 60.
        button.setSize(60, height);
        return this.button;
    }

    @Override
    public void onAction(ActionEvent actionEvent) {
        ArrayUtils.log("Radio1 Pressed");
    }

    @Override
    public int getKind() {
        return 0;
    }
}
