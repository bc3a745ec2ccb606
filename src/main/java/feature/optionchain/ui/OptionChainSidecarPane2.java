/*
 * Root pane for an option chain sidecar window; when modeFlag is 0, it requires the sidecar's
 * display layout to be a SidecarPositionStrategy and installs SidecarRootLayout. It uses a color
 * root pane UI and exposes its protected content pane to that layout.
 */
package feature.optionchain.ui;

import java.awt.Container;

import javax.swing.plaf.basic.BasicRootPaneUI;

import veldaren.sidecar.SidecarColorRootPaneUI;
import veldaren.sidecar.SidecarPositionStrategy;
import veldaren.sidecar.SidecarRootPane;
import veldaren.sidecar.SidecarWindow2;

public class OptionChainSidecarPane2 extends SidecarRootPane {
  public OptionChainSidecarPane2(SidecarWindow2 i_sidecar) {
    super(i_sidecar);

    if (OptionChainPanel.modeFlag == 0) {
      try {
        if (!(i_sidecar.getDisplayLayout() instanceof SidecarPositionStrategy)) {
          throw new RuntimeException(" positionStrategy must be ISidecarPositionStrategy2");
        }
      } catch (RuntimeException ee) {
        throw ee;
      }

      // Runs after super(), so SidecarRootLayout wraps the layout the root pane already holds.
      setLayout(new SidecarRootLayout(this));
    }
  }

  @Override
  protected BasicRootPaneUI createRootPaneUI(
          SidecarWindow2 i_sidecar) {
    return new SidecarColorRootPaneUI(i_sidecar);
  }

  // gives the layout access to the protected content pane
  static Container contentPaneOf(OptionChainSidecarPane2 pane) {
    return pane.contentPane;
  }
}
