/*
 * Right-aligned toolbar that lays out actions, keyed items and plain components in an inner
 * grid-bag panel, in one row or, when vertical, with buttons and filter on separate grid rows.
 * setComponents rebuilds the inner panel from a list while keeping focus inside the toolbar, and
 * each added item adds its preferred width to running totals. getPreferredSize takes its width
 * from those totals and its height from the flow layout.
 */
package jclient;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ToolbarPanel extends JPanel {
    private static final float fontSize = 11.0f;
    private final trader.common.ViewComponent innerPanel;
    private List<Component> components;
    private boolean vertical;

    private int buttonsWidth;   // base width plus all non-filter components
    private int filterWidth;    // preferred width of the filter component
    /**
     * Sum of widths of QuickFilters visible when added; counted only in the horizontal width.
     */
    private int visibleFilterWidth;

    public final GridBagConstraints buttonConstraints;
    public final GridBagConstraints filterConstraints;

    private final Map<Component, Integer> widthCache = new HashMap<Component, Integer>();

    /**
     * Width with only the leading items, measured on the first rebuild and reused by every later
     * one.
     */
    private Integer baseWidth;
    private Component filterComponent;

    public ToolbarPanel(List<Component> list) {
        super(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        // The constraints are public and mutated by setVertical, so they always reflect the
        // current orientation.
        buttonConstraints = new GridBagConstraints();
        buttonConstraints.anchor = GridBagConstraints.CENTER;
        buttonConstraints.ipadx = 2;
        buttonConstraints.gridy = 0;

        filterConstraints = new GridBagConstraints();
        filterConstraints.anchor = GridBagConstraints.CENTER;
        filterConstraints.ipadx = 2;
        filterConstraints.gridwidth = 1;

        setOpaque(false);
        innerPanel = new trader.common.ViewComponent(false);
        innerPanel.setLayout(new GridBagLayout());
        innerPanel.setOpaque(false);

        add(innerPanel);
        setComponents(list);
    }

    public void setVertical(boolean b) {
        // Same orientation is a no-op; otherwise the constraints switch and the stored list is
        // rebuilt.
        if (vertical == b) return;
        vertical = b;
        if (vertical) {
            buttonConstraints.gridy = 1;
            filterConstraints.gridwidth = GridBagConstraints.REMAINDER;
        } else {
            buttonConstraints.gridy = 0;
            filterConstraints.gridwidth = 1;
        }
        setComponents(components);
    }

    /**
     * A null list clears the stored components and leaves the inner panel hidden; a non-null list
     * replaces them and is laid out from scratch.
     */
    public void setComponents(List<Component> list) {
        if (list != null)
            components = list;
        visibleFilterWidth = 0;
        filterWidth = 0;
        filterComponent = null;

        // Focus is remembered only when it lies inside this toolbar, so it can be restored after
        // removeAll.
        Component focusComponent = FocusManager.getCurrentManager().getFocusOwner();
        if (focusComponent != null) {
            if (!SwingUtilities.isDescendingFrom(focusComponent, this))
                focusComponent = null;
        }
        // Hidden, with the item registry suspended, while rebuilding; both are undone at the end.
        innerPanel.setVisible(false);
        innerPanel.getItemRegistry().suspend();
        innerPanel.removeAll();
        // Clearing the cache makes every component be measured again on this rebuild.
        widthCache.clear();
        innerPanel.addLeadingItems(false, buttonConstraints);
        if (baseWidth == null) {
            baseWidth = innerPanel.getPreferredSize().width;
        }
        buttonsWidth = baseWidth;

        if (list != null) {
            // the last filter in the list gets the filter constraints
            for (Component comp : components) {
                if (comp instanceof trader.common.qfilter.QuickFilter) {
                    filterComponent = comp;
                }
            }

            // The filter must be chosen before any add, since addComponent compares each component
            // with filterComponent.
            for (Component comp : components)
                addItem(comp);
        } else
            components = null;

        innerPanel.getItemRegistry().resume();
        if (focusComponent != null && SwingUtilities.isDescendingFrom(focusComponent, this)) {
            focusComponent.requestFocus();
        }
        innerPanel.setVisible(list != null);
    }

    /**
     * Checks TradeAction first, then KeyedToolBarItem, then any Component; anything else is logged
     * and skipped.
     */
    public void addItem(Object comp) {
        if (comp instanceof trader.action.TradeAction)
            addAction((trader.action.TradeAction) comp);
        else if (comp instanceof jtoolbar.KeyedToolBarItem)
            addWithTooltip((jtoolbar.KeyedToolBarItem) comp);
        else if (comp instanceof Component)
            addComponent((JComponent) comp);
        else
            jutils.ArrayUtils.logError("Wrong button type");
    }
    public void addAction(trader.action.TradeAction action) {
        addComponent(createButton(action));
    }

    public static jtoolbar.ToolBarButton createButton(trader.action.TradeAction action) {
        jtoolbar.ToolBarButton button = action.createToolBarButton(true);
        button.setDecorated(false);
        veldaren.ToolBarButtonView buttonView = button.getView();
        buttonView.setOpaque(false);
        buttonView.setBackground(veldaren.plaf.UiTheme.getInstance().getToolbarBackground());
        return button;
    }

    public void addWithTooltip(jtoolbar.KeyedToolBarItem comp) {
        // Items with the NONE key get no tooltip entry.
        if (comp.getKey() != feature.selector.IconRegistry.NONE) {
            innerPanel.getItemRegistry().register(comp.getKey(), createTooltip(comp));
        }
        addComponent(comp);
    }

    public void addComponent(JComponent comp) {
        comp.setBackground(veldaren.plaf.UiTheme.getInstance().getToolbarBackground());

        if (comp instanceof jtoolbar.ToolBarButton) {
            jtoolbar.ToolBarButton button = (jtoolbar.ToolBarButton) comp;
            veldaren.ToolBarButtonView buttonView = button.getView();
            buttonView.setBackground(veldaren.plaf.UiTheme.getInstance().getToolbarBackground());
            button.setDecorated(false);
            buttonView.setOpaque(false);
        }
        // Everything uses the button constraints except the chosen filter, whose preferred width
        // also sets filterWidth.
        GridBagConstraints constraints = buttonConstraints;

        if (comp == filterComponent) {
            constraints = filterConstraints;
            filterWidth = comp.getPreferredSize().width;
        }
        innerPanel.add(comp, constraints);
        // Every QuickFilter, even one not chosen as the filter, adds to visibleFilterWidth if
        // visible now; other components add their cached width to buttonsWidth.
        if (comp instanceof trader.common.qfilter.QuickFilter) {
            if (comp.isVisible())
                visibleFilterWidth += comp.getPreferredSize().width;
        } else {
            Integer w = widthCache.get(comp);
            if (w == null) {
                w = comp.getPreferredSize().width;
                widthCache.put(comp, w);
            }
            buttonsWidth += w;
        }
        // Resizes after each addition so the inner panel follows the growing totals.
        updateSize();
    }

    public void updateSize() {
        innerPanel.setSize(getPreferredSize());
    }

    public static void applySmallFont(JComponent jc) {
        // Derives an 11-point copy of the current font, so the component must already have one.
        jc.setFont(jc.getFont().deriveFont(fontSize));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension fromBase = super.getPreferredSize();
        // the height comes from the base class, the width is computed here
        int computedWidth = vertical ? computeColumnWidth() : computeRowWidth();
        return new Dimension(computedWidth, fromBase.height);
    }

    /**
     * Insets of 2 and 2, a visible 120-pixel filter and 300 of buttons give 424.
     */
    public int computeRowWidth() {
        Insets insets = getInsets();
        return insets.left + insets.right + visibleFilterWidth + buttonsWidth;
    }

    /**
     * Same insets, a 120-pixel filter and 300 of buttons give 304, since only the wider counts.
     */
    public int computeColumnWidth() {
        Insets insets = getInsets();
        return insets.left + insets.right + Math.max(filterWidth, buttonsWidth);
    }

    private static feature.ui.Tooltip createTooltip(JComponent component) {
        return new ComponentTooltip(component);
    }

}
