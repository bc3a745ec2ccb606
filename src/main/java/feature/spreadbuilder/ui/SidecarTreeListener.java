/*
 * A sidecar content panel that calls onContentChanged on its spread builder sidecar after a new
 * title panel is set and after each tree validation, each time once the superclass work is done.
 */
package feature.spreadbuilder.ui;

import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarTitlePanel;
import veldaren.sidecar.SidecarWindow2;

class SidecarTreeListener extends SidecarContentPanel {

  // CONSTRUCTOR


  SidecarTreeListener( SpreadBuilderSidecar2 component, SidecarWindow2 window ) {
    super( window );

    this.sidecar = component;
  }


  @Override
  public void setContent( SidecarTitlePanel content ) {
    super.setContent( content );

    sidecar.onContentChanged();
  }


  @Override
  protected void validateTree() {
    super.validateTree();

    sidecar.onContentChanged();
  }


  final SpreadBuilderSidecar2 sidecar;
}
