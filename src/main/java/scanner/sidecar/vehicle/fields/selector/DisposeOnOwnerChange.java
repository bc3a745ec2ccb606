/*
 * Closes the given popup whenever the window it is attached to is resized, moved or hidden,
 * because the popup's screen position would then no longer match its anchor.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DisposeOnOwnerChange extends ComponentAdapter
{
  final AnchoredPopup owner;

  DisposeOnOwnerChange(AnchoredPopup owner) { this.owner = owner; }

  @Override
  public void componentResized( ComponentEvent e )
  {
    owner.dispose();
  }

  @Override
  public void componentMoved( ComponentEvent e )
  {
    owner.dispose();
  }

  @Override
  public void componentHidden( ComponentEvent e )
  {
    owner.dispose();
  }
}
