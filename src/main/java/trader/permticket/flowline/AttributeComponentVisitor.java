/*
 * Walks a component tree to give one attribute to the first flow-line panel that shows the
 * processor's order and accepts the attribute. A shared flag ends the search after the first
 * match.
 */
package trader.permticket.flowline;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;

import java.awt.Component;

import jutils.ToggleFlag;

import trader.order.proc.OrderProcessor;

import obtator.trader.common.traverse.ComponentTraversalListener;

final class AttributeComponentVisitor implements ComponentTraversalListener {

	final ToggleFlag guard;
	final Attribute attribute;
	final OrderProcessor target;

	AttributeComponentVisitor(
		final ToggleFlag aLock,
		final Attribute anAttribute,
		final OrderProcessor aTarget) {
		guard = aLock;
		attribute = anAttribute;
		target = aTarget;
	}

	@Override
	public void visit(final Component aComponent) {
		// Once set, the guard skips every later component, so at most one panel per traversal gets
		// the attribute.
		if (guard.isFlag()) return;
		// Algo attributes are never applied here.
		if (attribute instanceof AlgoAttribute) return;
		if (!(aComponent instanceof FlowLinePanel)) return;

		final FlowLinePanel aPanel = (FlowLinePanel) aComponent;

		if (aPanel.getController().getSelection() != target.getOrder()) return;
		if (!aPanel.acceptsAttribute(attribute)) return;

		// The flag is raised before applying, so the rest of the traversal stops even if
		// applyAttribute throws.
		guard.setFlag(true);
		aPanel.applyAttribute(attribute);
	}

	@Override
	public void afterVisit(final Component aComponent) {
	}
}
