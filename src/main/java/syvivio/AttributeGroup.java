package syvivio;

/**
 * The groups order attributes are listed under (norrivio.Attribute.getGroup).
 */
public enum AttributeGroup
{
	/** Attributes that name the contract the order refers to. */
	CONTRACT
}
