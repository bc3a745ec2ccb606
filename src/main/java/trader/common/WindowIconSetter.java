/*
 * Copies the icon images when it is made. apply then queues an IconImageTask for this setter on
 * the Swing event thread, where the images are given to the window.
 */
package trader.common;

import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Gives a window its icon images (the sizes of its icon) on the event thread.
 */
public class WindowIconSetter {
    final Window window;
    final List<Image> images;

    public WindowIconSetter(Window window, List<? extends Image> images) {
        this.window = window;
        // The list is copied, so later changes to the caller's list don't alter what apply sets.
        this.images = new ArrayList<Image>(images);
    }

    /** Sets the images on the window, later on the event thread. */
    public void apply() {
        SwingUtilities.invokeLater(new IconImageTask(this));
    }
}
