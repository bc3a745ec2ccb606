package veldaren;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.UIManager;

/**
 * Swing combo box that the program's combo boxes build on.
 */
public class BaseComboBox<T> extends JComboBox<T> implements SelectionBox {

    public BaseComboBox() {
    }

    /**
     * Releases the box for good: closes its popup and lets go of its action and item listeners.
     * Subclasses release their own listeners and then call this.
     */
    public void destroy() {
        setPopupVisible(false);
        for (ActionListener l : getActionListeners()) {
            removeActionListener(l);
        }
        for (ItemListener l : getItemListeners()) {
            removeItemListener(l);
        }
    }

    /**
     * Background of the look's combo boxes, the secondary colour beside a tab pane's primary one.
     */
    public static Color secondaryColor() {
        Color c = UIManager.getColor("ComboBox.background");
        return c != null ? c : Color.WHITE;
    }
}
