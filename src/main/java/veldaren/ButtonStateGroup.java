/*
 * Keeps a list of buttons. While the state flag is on, it gives them all the largest natural width
 * and height, and it repeats this on every add. Turning the flag off leaves the last sizes in
 * place.
 */
package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Buttons of a dialog that, once the flag is set, are all given the size of the largest one.
 */
public class ButtonStateGroup {
    private final List<AbstractButton> buttons = new ArrayList<>();
    private boolean stateFlag;

    public void add(AbstractButton button) {
        buttons.add(button);
        if (stateFlag) {
            alignSizes();
        }
    }

    public void setStateFlag(boolean flag) {
        stateFlag = flag;
        if (flag) {
            alignSizes();
        }
    }

    private void alignSizes() {
        Dimension size = new Dimension();
        for (AbstractButton b : buttons) {
            // Resetting first measures the natural size rather than the size set by the previous
            // alignment.
            b.setPreferredSize(null);
            Dimension d = b.getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
        }
        for (AbstractButton b : buttons) {
            b.setPreferredSize(size);
        }
    }
}
