/*
 * Layout manager for the panel that holds the chart tool bar. It passes every call to the panel's
 * own layout and changes only the preferred height. preferredLayoutSize raises the delegate's
 * height to the tool bar's preferred height, so the panel is never shorter than the tool bar.
 * Component registration, invalidation and placement all go to that same delegate, so it knows
 * every component it places.
 */
package com.ib.chart.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/**
 * The layout of the chart tool bar's panel: the panel's own layout places the parts, and the panel
 * is as tall as the taller of the tool bar and its order buttons.
 */
class ToolBarLayout implements LayoutManager2 {
    private final ChartToolBar toolBar;
    private final LayoutManager2 panelLayout;
    private final LayoutManager2 toolBarLayout;

    ToolBarLayout(ChartToolBar toolBar, LayoutManager2 panelLayout, LayoutManager2 toolBarLayout) {
        this.toolBar = toolBar;
        this.panelLayout = panelLayout;
        this.toolBarLayout = toolBarLayout;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        panelLayout.addLayoutComponent(comp, constraints);
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        panelLayout.addLayoutComponent(name, comp);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        panelLayout.removeLayoutComponent(comp);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // The delegate's width is kept. Example: if the delegate asks for 400x22 and the tool bar
        // prefers a height of 28, the result is 400x28.
        Dimension d = panelLayout.preferredLayoutSize(parent);
        d.height = Math.max(d.height, toolBar.getPreferredSize().height);
        return d;
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // Minimum and maximum sizes are passed through unchanged, so the tool bar's height only
        // raises the preferred size.
        return panelLayout.minimumLayoutSize(parent);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return panelLayout.maximumLayoutSize(target);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return panelLayout.getLayoutAlignmentX(target);
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return panelLayout.getLayoutAlignmentY(target);
    }

    @Override
    /** The tool bar's own layout is invalidated by the tool bar itself (it lays out the tool bar, not this panel). */
    public void invalidateLayout(Container target) {
        panelLayout.invalidateLayout(target);
    }

    @Override
    public void layoutContainer(Container parent) {
        panelLayout.layoutContainer(parent);
    }
}
