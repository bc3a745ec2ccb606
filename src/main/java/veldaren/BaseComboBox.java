package veldaren;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.UIManager;

/**
 * Swing combo box that the program's combo boxes build on.
 */
public class BaseComboBox<T> extends JComboBox<T> implements SelectionBox {

    public BaseComboBox() {
    }

    /**
     * Background of the look's combo boxes, the secondary colour beside a tab pane's primary one.
     */
    public static Color secondaryColor() {
        Color c = UIManager.getColor("ComboBox.background");
        return c != null ? c : Color.WHITE;
    }
}
