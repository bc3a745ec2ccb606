/*
 * Holds the layout the pane has at construction and forwards every LayoutManager2 call to it, so
 * preferred, minimum and maximum sizes are those of the wrapped layout. Only layoutContainer adds
 * work, reaching the content pane through OptionChainSidecarPane2's static accessor. The cast to
 * SidecarPositionStrategy relies on the check made in that pane's constructor.
 */
package feature.optionchain.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import veldaren.sidecar.SidecarPositionStrategy;

// The root pane's own layout (JRootPane.RootLayout, protected) is wrapped: it runs first, then the
// sidecar's strategy places the content pane and title bar.
class SidecarRootLayout implements LayoutManager2 {
  final OptionChainSidecarPane2 pane;
  private final LayoutManager2 rootLayout;
  
  SidecarRootLayout(OptionChainSidecarPane2 i_pane) {
    // Reads the pane's layout at construction, before setLayout installs this object; the cast
    // requires that layout to be a LayoutManager2.
    rootLayout = (LayoutManager2) i_pane.getLayout();
    pane = i_pane;
  }

  @Override public void addLayoutComponent(String name, Component comp) { rootLayout.addLayoutComponent(name, comp); }
  @Override public void addLayoutComponent(Component comp, Object constraints) { rootLayout.addLayoutComponent(comp, constraints); }
  @Override public void removeLayoutComponent(Component comp) { rootLayout.removeLayoutComponent(comp); }
  @Override public Dimension preferredLayoutSize(Container parent) { return rootLayout.preferredLayoutSize(parent); }
  @Override public Dimension minimumLayoutSize(Container parent) { return rootLayout.minimumLayoutSize(parent); }
  @Override public Dimension maximumLayoutSize(Container target) { return rootLayout.maximumLayoutSize(target); }
  @Override public float getLayoutAlignmentX(Container target) { return rootLayout.getLayoutAlignmentX(target); }
  @Override public float getLayoutAlignmentY(Container target) { return rootLayout.getLayoutAlignmentY(target); }
  @Override public void invalidateLayout(Container target) { rootLayout.invalidateLayout(target); }

  @Override
  public void layoutContainer(Container i_parent) {
    // Standard root placement runs first, so the strategy's positions are applied last and the
    // root layout does not overwrite them.
    rootLayout.layoutContainer(i_parent);

    (( SidecarPositionStrategy) pane.getSidecar().
            getDisplayLayout()).layoutSidecar(pane.getSidecar(), 
      OptionChainSidecarPane2.contentPaneOf(pane), pane.getTitleBar());
  }
}
