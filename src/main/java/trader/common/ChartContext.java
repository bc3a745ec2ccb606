/*
 * Keeps a border's tool bar lined up with the component it borders. Painting the border ties it to
 * that component and installs listeners, and each move, resize or hierarchy change calls
 * updateBounds. updateBounds puts the bar panel in the window's layered pane over the component's
 * top right corner. The border's top inset is kept free for the bar, the title and the separator,
 * in whatever mix is turned on. The bar exists before any component does, so components can be
 * swapped or the bar moved at any time; placement waits until the border has an owner.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import trader.action.TradeAction;

/**
 * A border that carries a tool bar: a row of tool components (the buttons of actions) shown at the
 * top right of the component it borders, with an optional title at the top left. The tool bar sits
 * in the layered pane of the component's window and follows the component when it or its
 * ancestors move or resize, or when it is hidden (HierarchyComponentListener).
 */
public class ChartContext extends AbstractBorder {
    private static final long serialVersionUID = 1L;

    private final String title;
    private final boolean reserveSpace;
    private final boolean separator;
    /**
     * Transparent row of tools, right aligned with 2 pixel gaps; it lives in the layered pane,
     * never inside the bordered component.
     */
    private final JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    /**
     * Added to the computed top right position; (0, 0) puts the bar's right edge on the
     * component's right edge and its top on the component's top.
     */
    private Point offset = new Point();
    /**
     * Null until the first paint; until then updateBounds does nothing.
     */
    private JComponent owner;

    /**
     * @param reserveSpace whether the border keeps the height of the tool bar free above the
     *        content (otherwise the bar lies over the content's top edge); a guess from the callers
     * @param separator whether a line is drawn under the top row; a guess from the callers
     */
    protected ChartContext(String title, Component[] components, boolean reserveSpace, boolean separator) {
        this.title = title;
        this.reserveSpace = reserveSpace;
        this.separator = separator;
        this.bar.setOpaque(false);
        for (Component component : components)
            this.bar.add(component);
    }

    /** A tool bar border with a button for each action. */
    public static ChartContext create(TradeAction[] actions, boolean reserveSpace, boolean separator) {
        return create(null, actions, reserveSpace, separator);
    }

    /** A titled tool bar border with a button for each action. */
    public static ChartContext create(String title, TradeAction[] actions, boolean reserveSpace, boolean separator) {
        Component[] buttons = new Component[actions.length];
        for (int i = 0; i < actions.length; i++)
            buttons[i] = actions[i].createComponent(true);
        return new ChartContext(title, buttons, reserveSpace, separator);
    }

    /** A tool bar border showing the components. */
    public static ChartContext create(Component[] components, boolean reserveSpace, boolean separator) {
        return new ChartContext(null, components, reserveSpace, separator);
    }

    /** Shows these components on the tool bar in place of the earlier ones. */
    public void setComponents(List<Component> components) {
        // The bar's width changes with its contents, so it is laid out again and placed again to
        // keep its right edge aligned.
        this.bar.removeAll();
        for (Component component : components)
            this.bar.add(component);
        this.bar.revalidate();
        updateBounds();
    }

    /** Moves the tool bar by the offset from the top right corner of the component. */
    public void setOffset(Point offset) {
        // Copied, so a later change to the caller's Point does not move the bar unless setOffset
        // is called again.
        this.offset = new Point(offset);
        updateBounds();
    }

    /** Places the tool bar over the top right of the component, or hides it while the component is not shown. */
    void updateBounds() {
        if (this.owner == null)
            return;
        // With no root pane (component not in a window) or an unshown component the bar is hidden,
        // so it never floats over another view.
        JRootPane root = SwingUtilities.getRootPane(this.owner);
        if (root == null || !this.owner.isShowing()) {
            this.bar.setVisible(false);
            return;
        }
        JLayeredPane layers = root.getLayeredPane();
        // The bar is moved into this window's layered pane if it is still in another container,
        // for example after the component moved to a different window.
        if (this.bar.getParent() != layers) {
            if (this.bar.getParent() != null)
                this.bar.getParent().remove(this.bar);
            // The palette layer stacks the bar above the window's normal content, so it is drawn
            // over the bordered component.
            layers.add(this.bar, JLayeredPane.PALETTE_LAYER);
        }
        Dimension size = this.bar.getPreferredSize();
        // Example: owner 400 wide, bar 120 wide, offset (-5, 2) gives (275, 2) in owner
        // coordinates, which is then turned into layered pane coordinates.
        Point at = SwingUtilities.convertPoint(this.owner, this.owner.getWidth() - size.width + this.offset.x,
                this.offset.y, layers);
        this.bar.setBounds(at.x, at.y, size.width, size.height);
        this.bar.setVisible(true);
        layers.repaint();
    }

    private void attach(JComponent component) {
        // paintBorder calls this on every paint, so the identity check keeps listeners from being
        // added again each time.
        if (this.owner == component)
            return;
        this.owner = component;
        HierarchyComponentListener listener = new HierarchyComponentListener(this, null);
        component.addHierarchyListener(listener);
        component.addHierarchyBoundsListener(listener);
        component.addComponentListener(listener);
        // Placing the bar changes component bounds, so it is deferred until after the current
        // paint instead of being done during painting.
        SwingUtilities.invokeLater(this::updateBounds);
    }

    private int topHeight(Component c) {
        // Example: bar 20 high with reserveSpace, title font 15 high, separator on gives max(20,
        // 15) + 1 = 21; with reserveSpace off and no title only the separator's 1 pixel is left.
        int height = this.reserveSpace ? this.bar.getPreferredSize().height : 0;
        if (this.title != null)
            height = Math.max(height, c.getFontMetrics(c.getFont()).getHeight());
        return height + (this.separator ? 1 : 0);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Only the top is inset; the content keeps the full width and bottom edge.
        insets.set(topHeight(c), 0, 0, 0);
        return insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The border only learns its component when it is painted, so the bar is attached here.
        if (c instanceof JComponent)
            attach((JComponent) c);
        int top = topHeight(c);
        if (this.title != null) {
            FontMetrics metrics = c.getFontMetrics(c.getFont());
            g.setColor(c.getForeground());
            g.setFont(c.getFont());
            // The baseline is placed one ascent below the top, so the title's glyphs start at the
            // border's top edge, 4 pixels in from the left.
            g.drawString(this.title, x + 4, y + metrics.getAscent());
        }
        if (this.separator) {
            Color line = UIManager.getColor("Separator.foreground");
            // Falls back to gray when the look and feel defines no separator color.
            g.setColor(line != null ? line : Color.GRAY);
            // Drawn on the last row of the top inset, so it stays inside the border and never
            // covers content.
            g.drawLine(x, y + top - 1, x + width - 1, y + top - 1);
        }
    }
}
