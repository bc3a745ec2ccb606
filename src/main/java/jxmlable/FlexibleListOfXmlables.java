/*
 * A list implementing this names the classes its elements may have.
 */
package jxmlable;

/**
 * A list whose elements may be of any of the supported classes; each element is stored with
 * its class.
 */
public interface FlexibleListOfXmlables<T>
{
	Class<?>[] getSupportedClasses();
}
