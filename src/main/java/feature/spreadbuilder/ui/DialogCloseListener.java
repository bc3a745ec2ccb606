package feature.spreadbuilder.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.selector.menu.MenuActionListener;

import qmor.additionalparams.AttachedPopup;

/**
 * This class is responsible for cleaning up resources associated with the
 * component when the parent dialog window closes.
 */
class DialogCloseListener extends WindowAdapter {

  // CONSTRUCTOR


  DialogCloseListener( SpreadPopupFactory factory, MenuActionListener dialog,
                       SpreadBuilderPanel2 component, AttachedPopup window ) {
    this.builder = factory;
    this.dialog = dialog;
    this.owner = component;
    this.window = window;
  }

  // PUBLIC METHODS


  @Override
  public void windowClosed( WindowEvent event ) {
    // The closing flag makes repeated close events return early, so onOK and destroy run at most
    // once per listener.
    if (SpreadBuilderTab.guard==0){if ( closing ) return;
    closing = true;}
    if (SpreadBuilderTab.guard==0){if ( dialog != null ) dialog.onOK();
    owner.destroy();}
    // The listener removes itself from the window it was registered on once handling is done.
    window.removeWindowListener( DialogCloseListener.this );
  }


  // FIELDS


  private boolean closing = false;

  final SpreadPopupFactory builder;
  final MenuActionListener dialog;
  final SpreadBuilderPanel2 owner;
  final AttachedPopup window;
}
