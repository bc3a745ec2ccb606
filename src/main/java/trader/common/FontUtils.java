/*
 * Gathers shared Swing helpers: sizes scaled to the label font, font derivation, panels and boxes,
 * borders, window and key bindings, and separators that follow their items. Scaling divides the
 * UIManager label font size by 12, so a 15 point label font grows sizes by 1.25. Components added
 * through register are refreshed after a font change, but only while setEnabled(true) is in force,
 * and refreshUi relays out every window under the same rule. Many methods are alternate names that
 * call a single shared implementation.
 */
package trader.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.FontUIResource;

import obtator.trader.common.tag.LocalizedTag;

/**
 * Fonts, gaps and small panels shared by the windows. Sizes follow the label font: at the
 * standard 12 point label font they are used as given.
 */
public final class FontUtils {
    /**
     * The size used by createGap, horizontalGap (its width) and verticalGap (its height).
     */
    public static final Dimension GAP = new Dimension(5, 5);
    /**
     * The square used by createSpacer with no size given.
     */
    public static final Dimension SPACER_SIZE = new Dimension(10, 10);
    public static final Insets LABEL_INSETS = new Insets(2, 5, 2, 5);
    /**
     * No left inset, unlike LABEL_INSETS, which has 5 on each side.
     */
    public static final Insets FIELD_INSETS = new Insets(2, 0, 2, 5);
    public static final Color INACTIVE_BACKGROUND = new Color(0xEEEEEE);
    public static final Color BG_DARK = new Color(0x2B2B2B);
    public static final Color BG_LIGHT = Color.WHITE;

    /**
     * The label font size at which factor() is 1.
     */
    private static final float BASE_SIZE = 12f;
    /** Components that refresh() updates after a font change. */
    private static final Set<Component> registered = Collections.newSetFromMap(new WeakHashMap<>());
    /** While false, refresh() does nothing (the desktop turns it off while it builds its windows). */
    private static boolean enabled = true;

    private FontUtils() { }

    // ---- scale -------------------------------------------------------------------------------

    private static Font labelFont() { return UIManager.getFont("Label.font"); }

    /**
     * Example: a 14 point label font gives 14 / 12 ≈ 1.167; with no label font defined the factor
     * is 1, so sizes stay as given.
     */
    private static float factor() {
        Font f = labelFont();
        return f == null ? 1f : f.getSize2D() / BASE_SIZE;
    }

    /**
     * Example: a 10 point font with factor 1.25 becomes 12.5 points.
     */
    public static Font scale(Font font) { return font.deriveFont(font.getSize2D() * factor()); }

    /**
     * The size's own width is ignored; example: width 80 at factor 1.25 gives 100 (rounded), with
     * the height kept.
     */
    public static Dimension scaleWidth(Dimension size, int width) {
        return new Dimension(Math.round(width * factor()), size.height);
    }

    public static Dimension scaleHeight(Dimension size, int height) {
        return new Dimension(size.width, Math.round(height * factor()));
    }

    /**
     * Example: (50, 20) with minimum 80 gives (80, 20); a wider size is kept as is.
     */
    public static Dimension ensureMinWidth(Dimension size, int minWidth) {
        return new Dimension(Math.max(size.width, minWidth), size.height);
    }

    // ---- fonts -------------------------------------------------------------------------------

    /** The font with its size changed by delta points. */
    public static Font derive(Font font, int delta) { return font.deriveFont(font.getSize2D() + delta); }

    /** A plain Font copy of the given font, no longer a look-and-feel resource. */
    public static Font derive(Font font) { return new Font(font.getAttributes()); }

    private static final java.util.Map<Font, Font> FONTS = new java.util.concurrent.ConcurrentHashMap<Font, Font>();

    /** The desktop's one instance of the font (fonts equal to it share it). */
    public static Font lookup(Font font) { return FONTS.computeIfAbsent(font, f -> f); }

    public static Font deriveSize(Font font, int delta) { return derive(font, delta); }

    /**
     * The delta comes before scaling: 10 points, delta 2, factor 1.25 gives 15 points.
     */
    public static Font scaled(Font font, int delta) { return scale(derive(font, delta)); }

    /**
     * Without a delta the font grows by one point.
     */
    public static Font adjustSize(Font font) { return derive(font, 1); }

    public static Font adjustSize(Font font, int delta) { return derive(font, delta); }

    /** The font in the given style. */
    public static Font adjust(Font font, int style) { return font.deriveFont(style); }

    /** The smaller font for hints: one point below the given font. */
    public static Font deriveFont(Font font) { return derive(font, -1); }

    public static Font deriveLabelFont(Font font) { return font.deriveFont(Font.BOLD); }

    public static Font normalFont(Font font) { return font.deriveFont(Font.PLAIN); }

    /** The font with its size rounded to whole points. */
    public static Font normalize(Font font) { return font.deriveFont((float) Math.round(font.getSize2D())); }

    public static Font toFont(Font font) { return derive(font); }

    /**
     * Example: a 12 point font becomes 11 point italic.
     */
    public static Font toTipFont(Font font) { return derive(font, -1).deriveFont(Font.ITALIC); }

    /**
     * Marked as a UI resource, so a look-and-feel update may replace it, unlike a plain Font set
     * by the application.
     */
    public static FontUIResource asUIResource(Font font) { return new FontUIResource(font); }

    public static void copyFont(Component from, Component to) { to.setFont(from.getFont()); }

    /** CSS for the font, for use in an html style attribute. */
    public static String toHtmlStyle(Font font) {
        // Uses the whole point size; example: bold Dialog at 12 gives
        // "font-family:Dialog;font-size:12pt;font-weight:bold;".
        return "font-family:" + font.getFamily() + ";font-size:" + font.getSize() + "pt;"
                + (font.isBold() ? "font-weight:bold;" : "") + (font.isItalic() ? "font-style:italic;" : "");
    }

    public static String bold(String text) { return "<html><b>" + text + "</b></html>"; }

    /** Sets the font on the component and all components inside it. */
    public static void applyFont(Font font, Component component) {
        // Goes depth first, and the component itself is included.
        component.setFont(font);
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                applyFont(font, child);
    }

    public static void applyFont(Component component) { applyFont(labelFont(), component); }

    public static void apply(Font font, Component component) { applyFont(font, component); }

    /**
     * Starting at the root pane covers the menu bar and the content pane alike.
     */
    public static void apply(RootPaneContainer container) { applyFont(container.getRootPane()); }

    public static void applyFonts(RootPaneContainer container) { applyFont(container.getRootPane()); }

    public static void applyTo(Component component) { applyFont(component); }

    /**
     * Uses the look and feel's text field font, not the label font.
     */
    public static void applyFieldFont(Component component) { component.setFont(UIManager.getFont("TextField.font")); }

    public static void applyLabelStyle(Component component) { component.setFont(labelFont()); }

    public static void applyStyle(AbstractButton button) {
        button.setFont(UIManager.getFont("Button.font"));
        // No focus rectangle is painted on the button.
        button.setFocusPainted(false);
    }

    public static void style(AbstractButton button) { applyStyle(button); }

    public static void styleButton(AbstractButton button) { applyStyle(button); }

    public static void styleLink(AbstractButton button) {
        // Makes the button look like a hyperlink: no border or fill, blue text, hand cursor.
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setForeground(Color.BLUE);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public static void setColors(JComponent component, Color foreground, Color background) {
        component.setForeground(foreground);
        component.setBackground(background);
    }

    /**
     * Copied once; a later change to the source's background does not reach the target.
     */
    public static void linkBackground(Component source, Component target) { target.setBackground(source.getBackground()); }

    public static Color getSeparatorColor(Component component) {
        Color c = UIManager.getColor("Separator.foreground");
        // Falls back to the component's own foreground when the look and feel defines no separator
        // color.
        return c == null ? component.getForeground() : c;
    }

    // ---- refresh -----------------------------------------------------------------------------

    public static void setEnabled(boolean on) { enabled = on; }

    public static void install(Component component) { applyFont(component); }

    /** Adds the mouse listener (and motion listener, if it is one) to the component. */
    public static void install(Component component, MouseListener listener) {
        component.addMouseListener(listener);
        if (listener instanceof MouseMotionListener)
            component.addMouseMotionListener((MouseMotionListener) listener);
    }

    /**
     * A set, so registering a component twice has no effect.
     */
    public static void register(Component component) { registered.add(component); }

    /** Updates the registered components after a font change, unless refreshing is off. */
    public static void refresh() {
        if (!enabled)
            return;
        // Iterates over a copy, so the weak set can drop collected entries during the loop.
        for (Component c : registered.toArray(new Component[0]))
            refresh(c);
    }

    public static void update() { refresh(); }

    /** Lays out and repaints every open window again, unless refreshing is off; the UIs components have stay. */
    public static void refreshUi() {
        if (!enabled)
            return;
        // Window.getWindows lists every window the application created, including ones that are
        // not shown.
        for (Window w : Window.getWindows())
            refresh(w);
    }

    public static void refresh(Component component) {
        // invalidate then validate lays out this subtree now; repaint only queues painting.
        component.invalidate();
        component.validate();
        component.repaint();
    }

    public static void updateFonts(Component component, boolean deep) {
        // A deep update reinstalls the UIs of the whole tree, so fonts marked as UI resources are
        // taken again from UIManager.
        if (deep)
            SwingUtilities.updateComponentTreeUI(component);
        refresh(component);
    }

    public static void refreshLayout(Component component) {
        // revalidate queues the layout at the validate root; other components are only marked
        // invalid.
        if (component instanceof JComponent)
            ((JComponent) component).revalidate();
        else
            component.invalidate();
        component.repaint();
    }

    public static void relayout(Component component) { refreshLayout(component); }

    public static void repaint(Component component) { component.repaint(); }

    /** Packs the window that holds the component. */
    public static void repack(Component component) {
        Window w = getRootWindow(component);
        // A component that is in no window is left alone.
        if (w != null)
            w.pack();
    }

    /** Lays out a popup window (an attached popup dialog) again, resizing it while it shows. */
    public static void revalidatePopup(Window popup) {
        popup.validate();
        // pack would make a hidden window displayable, so a hidden popup is only validated.
        if (popup.isVisible())
            popup.pack();
    }

    public static void updatePopup(Window popup) {
        SwingUtilities.updateComponentTreeUI(popup);
        revalidatePopup(popup);
    }

    // ---- windows -----------------------------------------------------------------------------

    public static Window getOwnerWindow(Component component) {
        // The two cases differ: a window yields its owner, while any other component yields the
        // window that contains it.
        return component instanceof Window ? ((Window) component).getOwner() : SwingUtilities.getWindowAncestor(component);
    }

    /** The window of the component; null for none (a dialog made with no owner gets none). */
    public static Window getRootWindow(Component component) {
        return component == null ? null : component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
    }

    public static boolean hasFocus(Frame frame) { return frame.isFocused(); }

    /**
     * Window.setOpacity throws when the screen lacks translucency, which allowsAnimation checks.
     */
    public static void setOpacity(Window window, float opacity) { window.setOpacity(opacity); }

    private static GraphicsDevice device(Window window) {
        // Falls back to the default screen when the window has no graphics configuration yet.
        return window.getGraphicsConfiguration() != null ? window.getGraphicsConfiguration().getDevice()
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
    }

    /** Fading needs translucent windows. */
    public static boolean allowsAnimation(Window window) {
        return device(window).isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT);
    }

    /** A see-through window with its own layout needs per-pixel translucency. */
    public static boolean usesCustomLayout(Window window) {
        return device(window).isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
    }

    /** Makes the window background transparent, so only its panels are painted. */
    public static void applyCustomLayout(Window window) { window.setBackground(new Color(0, 0, 0, 0)); }

    public static void addEscapeListener(RootPaneContainer container, ActionListener listener) {
        // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever focus is inside the window.
        container.getRootPane().registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Escape closes the window. */
    public static void installKeyBindings(RootPaneContainer container) {
        // Escape sends WINDOW_CLOSING, so the window's own close handling runs, as with
        // CloseButton.
        addEscapeListener(container, e -> closeWindow(container));
    }

    public static Icon toIcon(Image image) { return image == null ? null : new ImageIcon(image); }

    /** Shows the icon alone on the button, aligned as given, and sizes the button to fit it. */
    public static void fitIcon(AbstractButton button, Icon icon, int alignment) {
        button.setIcon(icon);
        button.setHorizontalAlignment(alignment);
        button.setVerticalAlignment(SwingConstants.CENTER);
        Insets in = button.getInsets();
        // Example: a 16x16 icon with insets of 2 on each side gives a 20x20 button.
        button.setPreferredSize(new Dimension(icon.getIconWidth() + in.left + in.right, icon.getIconHeight() + in.top + in.bottom));
    }

    // ---- components --------------------------------------------------------------------------

    public static Component findComponent(Container container, Class<?> type) {
        // Searches depth first in child order; the container itself is not tested, and a matching
        // container is returned before its own children are searched.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c))
                return c;
            if (c instanceof Container) {
                Component found = findComponent((Container) c, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> void collectComponents(Container container, Class<T> type, List<? super T> into) {
        // Collects matches nested inside other matches as well, in depth-first order.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c))
                into.add((T) c);
            if (c instanceof Container)
                collectComponents((Container) c, type, into);
        }
    }

    /** The separator is shown only while one of the items bound to it is (a null item binds nothing). */
    public static void bindSeparator(Component item, Component separator) {
        // A follower on the separator marks it as already bound, so later items join the same list
        // instead of making a second follower.
        VisibilityFollower follower = null;
        for (java.awt.event.ComponentListener l : separator.getComponentListeners())
            if (l instanceof VisibilityFollower)
                follower = (VisibilityFollower) l;
        if (follower == null) {
            follower = new VisibilityFollower(separator);
            separator.addComponentListener(follower); // so that the next item bound finds it
        }
        if (item != null) {
            follower.items.add(item);
            item.addComponentListener(follower);
        }
        // With no items bound (a first call with null), update hides the separator; example: with
        // two items and one hidden it shows, and with both hidden it hides.
        follower.update();
    }

    /**
     * Caps the maximum at the current preferred size, so BoxLayout will not stretch it; later
     * growth of the preferred size is not followed.
     */
    public static void fixSize(JComponent component) { component.setMaximumSize(component.getPreferredSize()); }

    /** Gives the spacer the editor's height, so rows with and without an icon line up. */
    public static void alignSpacer(Component editor, Component spacer) {
        // Keeps the spacer's width and takes only the editor's height.
        spacer.setPreferredSize(new Dimension(spacer.getPreferredSize().width, editor.getPreferredSize().height));
    }

    public static Component leftAligned(Component component) {
        // A non-JComponent is returned unchanged.
        if (component instanceof JComponent)
            ((JComponent) component).setAlignmentX(Component.LEFT_ALIGNMENT);
        return component;
    }

    /**
     * Box.createRigidArea builds a Box.Filler, which is a JComponent, so the cast holds.
     */
    public static JComponent createGap() { return (JComponent) Box.createRigidArea(GAP); }

    public static JComponent createSpacer() { return (JComponent) Box.createRigidArea(SPACER_SIZE); }

    public static JComponent createSpacer(int size) { return (JComponent) Box.createRigidArea(new Dimension(size, size)); }

    /**
     * Struts are fixed in one direction only: a horizontal strut takes its width from GAP.
     */
    public static Component horizontalGap() { return Box.createHorizontalStrut(GAP.width); }

    public static Component verticalGap() { return Box.createVerticalStrut(GAP.height); }

    /**
     * Glue takes up the spare space along the box axis.
     */
    public static Component createGlue() { return Box.createGlue(); }

    /**
     * Same component as separator(); only the declared return type differs.
     */
    public static JComponent createSeparator() { return new JSeparator(); }

    public static JSeparator separator() { return new JSeparator(); }

    /** A panel laid out along the given BoxLayout axis. */
    public static JPanel createPanel(int axis) {
        JPanel panel = new JPanel();
        // BoxLayout needs its target panel, so the panel is created first and the layout set
        // afterwards.
        panel.setLayout(new BoxLayout(panel, axis));
        return panel;
    }

    /**
     * The default axis is vertical (PAGE_AXIS).
     */
    public static JPanel createPanel() { return createPanel(BoxLayout.PAGE_AXIS); }

    public static JPanel createBoxPanel(int axis) { return createPanel(axis); }

    public static JPanel createRowPanel(int axis) { return createPanel(axis); }

    public static JPanel createRow(int axis) { return createPanel(axis); }

    /**
     * Components are added in argument order along the axis.
     */
    public static JPanel createRow(int axis, Component ... components) {
        JPanel panel = createPanel(axis);
        for (Component c : components)
            panel.add(c);
        return panel;
    }

    /**
     * The default axis is horizontal (LINE_AXIS).
     */
    public static JPanel createRow(Component ... components) { return createRow(BoxLayout.LINE_AXIS, components); }

    public static JPanel stack(int axis, Component ... components) { return createRow(axis, components); }

    /**
     * Left aligned, with the given horizontal gap and no vertical gap.
     */
    public static JPanel createFlowPanel(int gap) { return new JPanel(new FlowLayout(FlowLayout.LEFT, gap, 0)); }

    public static JPanel combine(Component first, Component second) {
        // The first component goes above the second.
        return createRow(BoxLayout.PAGE_AXIS, first, second);
    }

    /** A panel holding the component at the given BorderLayout place. */
    public static JPanel wrap(Component component, String place) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(component, place);
        return panel;
    }

    /** A row holding the component on its left. */
    public static JPanel wrap(Component component) { return wrap(component, BorderLayout.WEST); }

    public static JPanel wrapComponent(Component component) { return wrap(component); }

    /**
     * CENTER stretches the component over the whole panel.
     */
    public static JPanel wrapInPanel(Component component) { return wrap(component, BorderLayout.CENTER); }

    public static JPanel wrapAll(Component ... components) {
        // Left-aligned flow with no gaps at all.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        for (Component c : components)
            panel.add(c);
        return panel;
    }

    public static JScrollPane createScrollPane(Component component) { return new JScrollPane(component); }

    // ---- borders -----------------------------------------------------------------------------

    private static String translate(String key) { return new LocalizedTag(key).getTranslated(); }

    /** A titled border; the title is a label key. */
    public static TitledBorder titledBorder(String key) { return BorderFactory.createTitledBorder(translate(key)); }

    public static TitledBorder titledBorder(String key, Font titleFont) {
        TitledBorder border = titledBorder(key);
        // Only the title font changes; the rest is the default titled border.
        border.setTitleFont(titleFont);
        return border;
    }

    public static TitledBorder createTitledBorder(String key) { return titledBorder(key); }

    public static Border createBorder(String key) { return titledBorder(key); }

    private static void closeWindow(RootPaneContainer container) {
        // Goes through the root pane's window; a root pane outside any window leaves nothing to
        // close.
        Window w = getRootWindow(container.getRootPane());
        if (w != null)
            w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

    /** Shows the separator while one of its items is shown. */
    private static final class VisibilityFollower extends ComponentAdapter {
        private final Component separator;
        private final List<Component> items = new java.util.ArrayList<Component>();

        VisibilityFollower(Component separator) { this.separator = separator; }

        void update() {
            boolean shown = false;
            // Uses isVisible, not isShowing, so an item hidden only because its parent is hidden
            // still keeps the separator on.
            for (Component item : this.items)
                shown |= item.isVisible();
            this.separator.setVisible(shown);
        }

        @Override
        public void componentShown(ComponentEvent e) { if (e.getComponent() != this.separator) update(); }

        @Override
        public void componentHidden(ComponentEvent e) { if (e.getComponent() != this.separator) update(); }
    }
}
