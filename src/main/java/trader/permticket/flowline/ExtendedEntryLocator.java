/*
 * Runnable that finds the extended-entry panel inside the popup owned by a container and attaches
 * it to the processor if it isn't already.
 */
package trader.permticket.flowline;

import java.awt.Container;

import qmor.additionalparams.AttachedPopup;

import trader.common.FontUtils;
import trader.extendedentry.ExtendedEntryPanel;
import trader.order.proc.OrderProcessor;

final class ExtendedEntryLocator implements Runnable {

	final Container container;
	final OrderProcessor target;

	ExtendedEntryLocator(
		final Container aContainer,
		final OrderProcessor aTarget) {
		container = aContainer;
		target = aTarget;
	}

	@Override
	public void run() {
		final AttachedPopup aPopup = AttachedPopup.findOwnedPopup(container);

		// No owned popup, or no entry panel inside it, means nothing to attach.
		if (aPopup == null) return;

		final ExtendedEntryPanel anEntryPanel = (ExtendedEntryPanel) FontUtils.findComponent(
				aPopup, ExtendedEntryPanel.class);

		if (anEntryPanel == null) return;
		// The check keeps a second run from attaching the same processor twice.
		if (!FlowLinePanel.isAttachedTo(anEntryPanel, target)) FlowLinePanel.attachTo(
			anEntryPanel, target);
	}
}
