/*
 * Finds the first flow-line panel in a component tree that shows the processor's order. It asks
 * that panel's controller for the extended popup, then schedules a DeferredRefresh that reopens
 * the flow line on this container.
 */
package trader.permticket.flowline;

import java.awt.Component;
import java.awt.Container;

import jutils.ToggleFlag;

import trader.order.proc.OrderProcessor;

import obtator.jutils.thread.TaskQueue;
import obtator.trader.common.traverse.ComponentTraversalListener;

final class ComponentVisitor implements ComponentTraversalListener {

	final ToggleFlag guard;
	final OrderProcessor target;
	final Container container;

	ComponentVisitor(
		final ToggleFlag aLock,
		final OrderProcessor aTarget,
		final Container aContainer) {
		guard = aLock;
		target = aTarget;
		container = aContainer;
	}

	@Override
	public void visit(final Component aComponent) {
		if (guard.isFlag()) return;
		if (!(aComponent instanceof FlowLinePanel)) return;

		final FlowLinePanel aPanel = (FlowLinePanel) aComponent;

		if (aPanel.getController().getSelection() != target.getOrder()) return;

		// The shared flag is set first, so only one panel per traversal triggers a popup request.
		guard.setFlag(true);
		aPanel.getController().fireEvent(FlowLineOrderEditorEvent.Type.EXTENDED_POPUP_REQUEST);

		// The reopen is queued with a delay of 500, after the popup request. DeferredRefresh reads
		// this visitor's container and target.
		TaskQueue.schedule(500, new DeferredRefresh(this));
	}

	@Override
	public void afterVisit(final Component aComponent) {
	}
}
