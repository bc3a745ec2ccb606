/*
 * Makes mouse activity on a flow-line header act on the header's check box. Click, press and
 * release are each rebuilt as a new event aimed at the check box.
 */
package trader.permticket.flowline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

import trader.common.FontUtils;

class CheckBoxMouseForwarder extends MouseAdapter {

	final FlowLineHeader owner;

	CheckBoxMouseForwarder(final FlowLineHeader anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void mouseClicked(final MouseEvent anEvent) {
		// Click and release go through the same path, which keeps each event's own ID, so the
		// check box sees the full press, release and click sequence.
		mousePressed(anEvent);
	}

	@Override
	public void mouseReleased(final MouseEvent anEvent) {
		mousePressed(anEvent);
	}

	@Override
	public void mousePressed(final MouseEvent anEvent) {
		final JCheckBox aCheckBox = (JCheckBox) FontUtils.findComponent(FlowLineHeader.getCheckBox(owner), JCheckBox.class);

		if (aCheckBox != null) {
			// The point is reset to (1,1) in the check box's own coordinates, so it falls inside
			// the box wherever the header was clicked. Click count, popup flag and button are
			// copied over.
			aCheckBox.dispatchEvent(new MouseEvent(aCheckBox, anEvent.getID(), anEvent.getWhen(), anEvent.getModifiers(), 1, 1, anEvent.getClickCount(), anEvent.isPopupTrigger(), anEvent.getButton()));
		}
	}
}
