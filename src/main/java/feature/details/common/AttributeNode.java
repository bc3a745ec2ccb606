package feature.details.common;

/** A node of an order's attribute tree, as the attribute handlers walk it. */
public interface AttributeNode {
}
