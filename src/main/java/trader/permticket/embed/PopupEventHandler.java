/*
 * Applies ticket status changes to the embed panel. ORDER schedules the right panel and may hide
 * an attached popup. BUTTON_CONFIG re-applies the panel's schema and compact mode.
 * EXTENDED_POPUP_REQUEST is passed on to the flow line's controller.
 */
package trader.permticket.embed;

import java.awt.Window;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import qmor.additionalparams.AttachedPopup;

import trader.permticket.flowline.FlowLineOrderEditorEvent;

import obtator.jutils.thread.TaskQueue;

class PopupEventHandler implements WintabStatusListener {

	final PermTicketEmbedPanel owner;

	PopupEventHandler(final PermTicketEmbedPanel anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void onStatusChange(final WintabStatus aStatus) {
		// Only PersistentOrderTicketEvent statuses may reach this listener; the cast is unchecked.
		final PersistentOrderTicketEvent.Type aType = ((PersistentOrderTicketEvent) aStatus).getType();

		switch (aType) {
			case ORDER:
				// The right panel runs later as a task queued with a delay of 10, not during this
				// notification.
				TaskQueue.schedule(10, PermTicketEmbedPanel.getRightPanelOf(owner));

				// The popup is hidden only when the context asks for it and a popup owned by this
				// panel exists.
				if (PermTicketEmbedPanel.getContextOf(owner).hidesPopupOnOrder()) {
					final Window aPopup = AttachedPopup.findOwnedPopup(owner);

					if (aPopup != null) {
						aPopup.setVisible(false);
					}
				}
				break;
			case BUTTON_CONFIG:
				// The same compact flag drives both the schema, which uses the west panel's font,
				// and the flow line, so the two stay in step.
				final boolean bCompact = PermTicketEmbedPanel.getContextOf(owner).isCompact();

				PermTicketEmbedPanel.applySchemaOf(owner, bCompact, PermTicketEmbedPanel.getWestPanelOf(owner).getFont());
				PermTicketEmbedPanel.getFlowLineOf(owner).setCompact(bCompact);
				break;
			case EXTENDED_POPUP_REQUEST:
				PermTicketEmbedPanel.getFlowLineOf(owner).getController().fireEvent(FlowLineOrderEditorEvent.Type.EXTENDED_POPUP_REQUEST);
				break;
			default:
				break;
		}

	}
}
