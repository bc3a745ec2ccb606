package jxmlable;

import org.w3c.dom.Element;

/**
 * A class that writes and reads its own XML element. Implement toXml or writeXml, and fromXml or
 * readXml: each of a pair calls the other by default.
 */
public interface IAdvanceXmlable
{
	/**
	 * Appends the element of this object.
	 *
	 * @param indent the indentation level of the element
	 * @param elementName the name the element is stored under (the field name), may be null
	 * @param descrType true when the element must name the class of this object
	 * @param context the object given to the generator, e.g. an IMarshallingInterceptor
	 */
	default void toXml( int indent, StringBuffer buf, String elementName, boolean descrType, XmlGenerator g,
			Object context) {
		writeXml( indent, buf, elementName, descrType, g, context);
	}

	default void writeXml( int indent, StringBuffer buf, String elementName, boolean descrType, XmlGenerator g,
			Object context) {
		toXml( indent, buf, elementName, descrType, g, context);
	}

	/** Reads this object from its element. */
	default void fromXml( Element element) {
		readXml( element);
	}

	default void readXml( Element element) {
		fromXml( element);
	}
}
