package feature.optionchain.ui;

import java.awt.Container;

import javax.swing.JRootPane;

import veldaren.sidecar.SidecarPositionStrategy;

class SidecarRootLayout extends JRootPane.RootLayout {
  final OptionChainSidecarPane2 pane;
  
  SidecarRootLayout(OptionChainSidecarPane2 i_pane) {
    i_pane.super();
    pane = i_pane;
  }

  /**
   * The standard root layout must run first. The sidecar position strategy then repositions the
   * content pane and title bar.
   */
  @Override
  public void layoutContainer(Container i_parent) {
    super.layoutContainer(i_parent);

    (( SidecarPositionStrategy) pane.getSidecar().
            getDisplayLayout()).layoutSidecar(pane.getSidecar(), 
      OptionChainSidecarPane2.contentPaneOf(pane), pane.getTitleBar());
  }
}
