/*
 * Checks FontScaleVisitor with a stub FontSizeProvider. A real size rescales fonts and tells
 * scalable borders and size-aware components. NO_SIZE resets each font to the provider's size for
 * that component or to the look-and-feel default. visitor builds that provider, and SizedBorder
 * records the size it is told.
 */
package obtator.trader.common.traverse;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.junit.Test;

public class FontScaleVisitorTest {

    private static FontScaleVisitor visitor(int size, Component own, int ownSize) {
        return new FontScaleVisitor(new FontSizeProvider() {
            public int getFontSize() { return size; }
            // Only own has a size of its own. Every other component gets NO_SIZE, which sends a
            // reset to the look-and-feel default.
            public int getComponentFontSize(Component c) { return c == own ? ownSize : FontScaleVisitor.NO_SIZE; }
        });
    }

    /**
     * Border that keeps the size passed to setFontSize, so the test can read it.
     */
    private static class SizedBorder implements Border, ScalableBorder {
        int size;
        public void setFontSize(int size) { this.size = size; }
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) { }
        public Insets getBorderInsets(Component c) { return new Insets(0, 0, 0, 0); }
        public boolean isBorderOpaque() { return false; }
    }

    /** A global rescale gives each font the new size (family and style kept); a panel's scalable border and a size-aware component are told it. */
    @Test
    public void rescaleSetsTheSize() {
        JLabel label = new JLabel("x");
        label.setFont(new Font(Font.SERIF, Font.BOLD, 12));
        visitor(16, null, 0).visit(label);
        assertEquals(new Font(Font.SERIF, Font.BOLD, 16), label.getFont());

        JPanel panel = new JPanel();
        SizedBorder border = new SizedBorder();
        panel.setBorder(border);
        visitor(16, null, 0).visit(panel);
        // The panel's scalable border gets the size, as well as the panel's own font.
        assertEquals(16, border.size);
        assertEquals(16, panel.getFont().getSize());

        int[] told = new int[1];
        class Aware extends JLabel implements FontSizeAware {
            public void setFontSize(int size) { told[0] = size; }
        }
        Aware aware = new Aware();
        aware.setFont(new Font(Font.SERIF, Font.PLAIN, 12));
        visitor(18, null, 0).visit(aware);
        assertEquals(18, told[0]);
        // A FontSizeAware component is told the size, but its font stays at 12.
        assertEquals(12, aware.getFont().getSize());
    }

    /** Reset (NO_SIZE) takes a component's own size from the provider, else the look and feel's default for its type. */
    @Test
    public void resetRestoresOwnOrDefaultSize() {
        JLabel own = new JLabel("a");
        // Set to 30 first, so the reset shows against both 20 and the defaults.
        own.setFont(own.getFont().deriveFont(30f));
        visitor(FontScaleVisitor.NO_SIZE, own, 20).visit(own);
        assertEquals(20, own.getFont().getSize());

        JLabel label = new JLabel("b");
        label.setFont(label.getFont().deriveFont(30f));
        JButton button = new JButton("c");
        button.setFont(button.getFont().deriveFont(30f));
        visitor(FontScaleVisitor.NO_SIZE, own, 20).visit(label);
        visitor(FontScaleVisitor.NO_SIZE, own, 20).visit(button);
        // Defaults depend on the type, read from UIManager: Label.font for the label and
        // Button.font for the button.
        assertEquals(UIManager.getFont("Label.font").getSize(), label.getFont().getSize());
        assertEquals(UIManager.getFont("Button.font").getSize(), button.getFont().getSize());
    }
}
