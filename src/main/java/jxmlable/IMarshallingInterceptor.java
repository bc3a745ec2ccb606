package jxmlable;

/**
 * Given as the context of writing, it may rename the elements written.
 */
public interface IMarshallingInterceptor
{
	/** The element name to write for the name; null or "" keeps the name. */
	String mapElementName( String name);
}
