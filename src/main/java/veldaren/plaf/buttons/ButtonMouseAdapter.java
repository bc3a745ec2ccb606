/*
 * Forwards mouse events to the owning NavigationPanel's package hooks: a press shows the pressed
 * state, a release restores it, and enter and exit track hovering. While
 * NavigationDirection.activeState is 0, every event is dropped when the owner's expand button is
 * disabled, and press and release also need the left button.
 */
package veldaren.plaf.buttons;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonMouseAdapter extends MouseAdapter
{
    final NavigationPanel owner;

    ButtonMouseAdapter(final NavigationPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void mousePressed(final MouseEvent e)
    {
        // Holds 1 or 0 from the enabled flag, and MouseEvent.BUTTON1 is 1. Under a non-zero state,
        // any mouse button therefore passes while the expand button is enabled.
        int enab = NavigationPanel.getExpandButton(this.owner).isEnabled() ? 1 : 0;
        if (NavigationDirection.activeState == 0) {
        	if (enab == 0) {
				return;
			}
        	enab = e.getButton();
        }
        
        if (enab == MouseEvent.BUTTON1)
        {
            NavigationPanel.activateOwner(this.owner);
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e)
    {
        // Same gate as mousePressed.
        int enab = NavigationPanel.getExpandButton(this.owner).isEnabled() ? 1 : 0;
        if (NavigationDirection.activeState ==  0) {
        	if (enab == 0) {
				return;
			}
        	enab = e.getButton();
        }
       
        if (enab == MouseEvent.BUTTON1)
        {
            NavigationPanel.releaseOwner(this.owner, e);
        }
    }

    @Override
    public void mouseEntered(final MouseEvent e)
    {
        if (NavigationDirection.activeState == 0) {
        	if (!NavigationPanel.getExpandButton(this.owner).isEnabled()) {
				return;
			}
        }
        NavigationPanel.enterOwner(this.owner);
    }

    @Override
    public void mouseExited(final MouseEvent e)
    {
        if (NavigationDirection.activeState == 0) {
        	if (!NavigationPanel.getExpandButton(this.owner).isEnabled()) {
				return;
			}	
        }
        NavigationPanel.exitOwner(this.owner);
    }
}
