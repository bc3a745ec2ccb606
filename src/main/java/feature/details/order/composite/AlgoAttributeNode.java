/*
 * Wraps one AlgoAttribute as a tree node so that attribute handlers reach it through getAttribute;
 * the reference is fixed at construction.
 */
package feature.details.order.composite;

import feature.details.common.AttributeNode;

import norrivio.algo.AlgoAttribute;

/** The node of an algo parameter in an order's attribute tree. */
public class AlgoAttributeNode implements AttributeNode {

	private final AlgoAttribute attribute;

	public AlgoAttributeNode(AlgoAttribute attribute) {
		this.attribute = attribute;
	}

	public AlgoAttribute getAttribute() {
		return attribute;
	}
}
