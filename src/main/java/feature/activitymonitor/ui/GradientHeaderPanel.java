/*
 * A horizontal header strip made of an arrow button and a right-aligned label button, painted with
 * a vertical gradient while the pointer is over it. The panel, arrow and label all report to one
 * shared mouse handler. onMouseEnter and onMouseExit toggle the hovered flag that painting reads,
 * and a release inside the label queues the click task on the event thread. The font comes from
 * getFontType, which subclasses override, and the font settings listener registered in the
 * constructor is removed by dispose. attachToTable adds the header to a JTable together with a
 * hierarchy bounds listener, and computeBounds is exposed for positioning it there.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;
import feature.search.recorder.SearchRecorder2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.SettingsListener;

import jutils.ColorPalette;
import veldaren.SelectableButton;
import veldaren.table.sparse.ComponentHeaderRenderer;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.common.tag.ActionGroup;

import obtator.veldaren.plaf.PaintUtils;
import obtator.jutils.DebugFlags;

public class GradientHeaderPanel extends JPanel
{

    /**
     * With state zero, a highlighted SelectableButton yields its own background, darkened unless
     * the mouse is over it. Any other button is coloured from the arrow button's model, not its
     * own: pressedTop only when the arrow is rolled over, armed and pressed together, as after
     * paintPressedState, and normalTop otherwise.
     */
    protected Color getButtonColor(AbstractButton button)
    {
        if (ActivityMonitorPanel.state != 0)
            return button instanceof SelectableButton ? PaintUtils.pressedTop : PaintUtils.normalTop;
        boolean focused;
        if(button instanceof SelectableButton)
            focused = ((SelectableButton)button).isHighlighted();
        else
            focused = false;
        if(focused)
        {
            Color color = button.getBackground();
            if(!button.getModel().isRollover())
                color = color.darker();
            return color;
        }
        if(!arrowButton.getModel().isRollover())
            return PaintUtils.normalTop;
        if(!arrowButton.getModel().isArmed())
            return PaintUtils.normalTop;
        if(!arrowButton.getModel().isPressed())
            return PaintUtils.normalTop;
        else
            return PaintUtils.pressedTop;
    }

    /**
     * Subclasses override this to choose their font; the constructor calls it to register the font
     * listener, so an override runs before the subclass's own fields are set.
     */
    protected FontType getFontType() {
        return FontType.MOSAIC;
    }

    /** The font of the header's label: the font of getFontType(). */
    public Font getHeaderFont() {
        return getFontType().font();
    }

    public JButton getLabel() {
        return label;
    }

    /**
     * Same font as the header, derived with a size change of -2.
     */
    public Font getSmallerFont() {
        return FontUtils.deriveSize(getFontType().font(), -2);
    }

    public GradientHeaderPanel(ActionGroup group)
    {
        // The arrow button is created first because the panel copies its background from it below.
        arrowButton = new ArrowButton();
        actionListeners = new HashSet();
        // One handler instance is shared by the panel, the arrow and the label, so all three feed
        // the same mouse logic.
        mouseHandler = new HoverMouseAdapter(this);
        clickTask = new ActionDispatcher(this);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBackground(arrowButton.getBackground());
        addMouseListener(mouseHandler);
        arrowButton.setMinimumSize(arrowButton.getPreferredSize());
        arrowButton.setVisible(true);
        arrowButton.addMouseListener(mouseHandler);
        arrowButton.setAlignmentY(0.5F);
        add(arrowButton);
        // The label takes the group's label text and tooltip; with its content area unfilled, the
        // gradient behind it shows through.
        label = new CalendarPanel(this, group.getLabel());
        label.setBorder(new EmptyBorder(0, 0, 1, 0));
        label.setBackground(Color.black);
        label.setContentAreaFilled(false);
        label.setFocusable(false);
        label.addMouseListener(mouseHandler);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        label.setHorizontalTextPosition(4);
        label.setMinimumSize(BUTTON_SIZE);
        label.setToolTipText(group.getToolTip());
        label.setAlignmentY(0.5F);
        // The listener is kept in subscription because dispose must pass that same instance, under
        // the same font type, to remove it.
        ClientApp.getInstance().getFontSettings().addFontListener(getFontType(), subscription = new FontSizeListener(this));
        add(label);
        if (ActivityMonitorPanel.state != 0) {
            DebugFlags.toggle = !DebugFlags.toggle;
        }
    }

    @Override
    protected void paintComponent(Graphics graphics)
    {
        super.paintComponent(graphics);
        // With state zero, the gradient is drawn only while the pointer is over the header.
        if (ActivityMonitorPanel.state != 0 || hovered) {
            paintBackground((Graphics2D)graphics);
        }
    }

    /**
     * Painting takes two passes: a background fill over the full height, then a gradient over the
     * top five eighths. For example, a height of 24 gives a gradient from y 0 to 15, clipped to 15
     * pixels high and filled from y 2.
     */
    private void paintBackground(Graphics2D graphics)
    {
        Color topColor;
        Color bottomColor;
        graphics.setColor(getBackground());
        int i1 = 0;
        // The fill extends 3 pixels past the right edge; the clip is narrowed to that area and
        // restored right after, so later painting is not limited by it.
        int width = getWidth() + 3;
        Rectangle rect = graphics.getClipBounds();
        graphics.setClip(rect.intersection(new Rectangle(0, 0, width, getHeight())));
        PaintUtils.fillShape(graphics, i1, 0, width, getHeight());
        graphics.setClip(rect);
        topColor = getButtonColor(arrowButton);
        // With state zero, the bottom colour follows the same rule as getButtonColor:
        // pressedBottom only when the arrow is rolled over, armed and pressed, otherwise
        // normalBottom.
        if (ActivityMonitorPanel.state == 0 && !arrowButton.getModel().isRollover()) {
            bottomColor = PaintUtils.normalBottom;
        } else
        if (ActivityMonitorPanel.state == 0 && !arrowButton.getModel().isArmed()) {
            bottomColor = PaintUtils.normalBottom;
        } else
        if (ActivityMonitorPanel.state != 0 ? arrowButton.getModel().isRollover() : arrowButton.getModel().isPressed()) {
            bottomColor = PaintUtils.pressedBottom;
        } else {
            bottomColor = PaintUtils.normalBottom;
        }
        // The clip is saved before clipRect narrows it and restored at the end, because clipRect
        // can only intersect and never widen again.
        Shape clip = graphics.getClip();
        GradientPaint paint = new GradientPaint(i1, 0.0F, topColor, i1, getHeight() * 5 / 8, bottomColor);
        graphics.setPaint(paint);
        graphics.clipRect(0, 0, width, getHeight() * 5 / 8);
        PaintUtils.fillShape(graphics, i1, 2, width, getHeight());
        graphics.setClip(clip);
    }

    private void onMouseEnter()
    {
        hovered = true;
        repaint();
    }

    /**
     * Clearing the arrow's rollover returns getButtonColor and paintBackground to the normal
     * colours on the next paint.
     */
    private void onMouseExit()
    {
        hovered = false;
        arrowButton.getModel().setRollover(false);
        repaint();
    }

    /**
     * Restores the label colour saved by simulatePress, then runs the release logic, so a click is
     * expected to follow a simulated press.
     */
    private void onMouseClick(MouseEvent event)
    {
        applyForeground();
        onMouseRelease(event);
        repaint();
    }

    private void onMouseRelease(MouseEvent event)
    {
        // Pressed and armed are cleared before the click task is queued, so the repaint after a
        // click shows the normal look.
        arrowButton.getModel().setPressed(false);
        arrowButton.getModel().setArmed(false);
        // With state zero, the click task runs only if the release point lies inside the label,
        // and invokeLater defers it until the current mouse event has finished dispatching.
        if (ActivityMonitorPanel.state != 0 || label.contains(event.getPoint())) {
            SwingUtilities.invokeLater(clickTask);
        }
    }

    private void applyForeground()
    {
        label.setForeground(foreground);
    }

    private void simulatePress()
    {
        saveForeground();
        paintPressedState();
    }

    /**
     * Setting armed, pressed and rollover together makes both colour rules pick the pressed
     * colours, and paintImmediately draws that at once instead of queueing a repaint.
     */
    private void paintPressedState()
    {
        Dimension size = getSize();
        arrowButton.getModel().setArmed(true);
        arrowButton.getModel().setPressed(true);
        arrowButton.getModel().setRollover(true);
        arrowButton.paintImmediately(new Rectangle(0, 0, size.width, size.height));
    }

    /**
     * Keeps the label's current foreground for applyForeground; the field stays null until this
     * runs.
     */
    private void saveForeground()
    {
        foreground = label.getForeground();
        label.repaint();
    }

    public void setLabelText(String text)
    {
        label.setText(text);
    }

    public void setLabelFont(Font font)
    {
        label.setFont(font);
    }

    public void setLabelForeground(Color color)
    {
        label.setForeground(color);
    }

    /**
     * With state zero, a null table is ignored; otherwise the header becomes a child of the table,
     * and a bounds listener is registered with both the header and the table.
     */
    public void attachToTable(JTable table)
    {
        if (ActivityMonitorPanel.state == 0) {
            if (table == null) {
                return;
            }
            table.add(this);
        }
        table.addHierarchyBoundsListener(new TableBoundsListener(this, table));
    }

    /**
     * Places the header so that its right edge sits at the end of the measured header area.
     * Example: with table x 0, table width 500, computed width 125 and header width 40, x is 0 +
     * 500 - 40 - 375 = 85. y is always 0, and the size is the preferred size, although x is
     * computed from the current width.
     */
    private Rectangle computeBounds(JTable table)
    {
        Rectangle table_bounds = table.getBounds();
        Rectangle bounds = getBounds();
        int width = computeWidth(table);
        int x = (table_bounds.x + table_bounds.width) - bounds.width - (table_bounds.width - width);
        int y = 0;
        Dimension size = getPreferredSize();
        return new Rectangle(x, y, size.width, size.height);
    }

    /**
     * Width starts at a 5 pixel margin and adds, for each column whose row-0 renderer is a
     * ComponentHeaderRenderer, the width of that renderer's widest component. Example: two such
     * columns whose widest parts are 60 and 40 give 105.
     */
    private int computeWidth(JTable table)
    {
        int width = 5;
        for (int i = 0; ActivityMonitorPanel.state == 0 && i < table.getColumnCount(); i++) {
            TableCellRenderer renderer = table.getCellRenderer(0, i);
            if (renderer instanceof ComponentHeaderRenderer) {
                @SuppressWarnings("unchecked")
				List<Component> components = ((ComponentHeaderRenderer)renderer).getComponents();
                int max_header_width = 0;
                for (Component component : components) {
                    max_header_width = Math.max(max_header_width, component.getWidth());
                }

                width += max_header_width;
            }
        }

        return width;
    }

    /**
     * Listeners are kept in a HashSet, so adding the same one twice has no effect, and they have
     * no order.
     */
    public void addClickListener(ActionListener listener)
    {
        actionListeners.add(listener);
    }

    public void removeClickListener(ActionListener listener)
    {
        actionListeners.remove(listener);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // With state zero, the arrow follows the enabled flag, and the label turns white on black
        // when enabled or takes the palette's disabled colour when not; super.setEnabled runs in
        // every case.
        if (ActivityMonitorPanel.state == 0) {
            arrowButton.setEnabled(enabled);
            if (enabled) {
                label.setBackground(Color.black);
                label.setForeground(Color.white);
                if (ActivityMonitorPanel.state != 0) {
                    label.setForeground(ColorPalette.disabledForeground());
                }
            } else {
                label.setForeground(ColorPalette.disabledForeground());
            }
        } else {
            arrowButton.setForeground(ColorPalette.disabledForeground());
        }
        super.setEnabled(enabled);
    }

    @Override
    protected void processMouseEvent(MouseEvent event)
    {
        // Every mouse event is recorded by its description before normal dispatch.
        SearchRecorder2.record(ArrayUtils.describe(event));
        super.processMouseEvent(event);
    }

    /**
     * Drops all click listeners and unregisters the font listener that the constructor added.
     */
    public void dispose()
    {
        actionListeners.clear();
        ClientApp.getInstance().getFontSettings().removeFontListener(getFontType(), subscription);
    }

    /**
     * These static accessors let the helper classes in this package reach private fields and
     * methods.
     */
    static ArrowButton accessArrowButton(GradientHeaderPanel panel)
    {
        return panel.arrowButton;
    }

    static void accessSimulatePress(GradientHeaderPanel panel)
    {
        panel.simulatePress();
    }

    static void accessMouseClick(GradientHeaderPanel panel, MouseEvent event)
    {
        panel.onMouseClick(event);
    }

    static void accessMouseEnter(GradientHeaderPanel panel)
    {
        panel.onMouseEnter();
    }

    static void accessMouseExit(GradientHeaderPanel panel)
    {
        panel.onMouseExit();
    }

    static Set accessActionListeners(GradientHeaderPanel panel)
    {
        return panel.actionListeners;
    }

    static JButton accessLabel(GradientHeaderPanel panel)
    {
        return panel.label;
    }

    static Rectangle accessComputeBounds(GradientHeaderPanel panel, JTable table)
    {
        return panel.computeBounds(table);
    }

    private static final String EVENT_KEY = "actionPerformed";
    /**
     * Minimum size of the label, 15 by 10 pixels.
     */
    private static final Dimension BUTTON_SIZE = new Dimension(15, 10);
    private final ArrowButton arrowButton;
    private final JButton label;
    private final Set<ActionListener> actionListeners;
    /**
     * Label colour saved by saveForeground and put back by applyForeground.
     */
    private Color foreground;
    /**
     * Set on mouse enter and cleared on exit; paintComponent reads it to decide whether to draw
     * the gradient.
     */
    private boolean hovered;
    private SettingsListener subscription;
    private final MouseListener mouseHandler;
    private final Runnable clickTask;
}
