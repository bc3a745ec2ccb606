package jxmlable;

/**
 * An enum stored in the XML settings by a text of its own instead of its name. A stored text
 * that no constant answers to, e.g. from another version, is read as null instead of failing the
 * whole settings file.
 */
public interface ISafeEnumXmlable
{
	/** The text the constant is stored as. */
	String toSafeString();
}
