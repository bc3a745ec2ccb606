/*
 * XmlGenerator calls toXml unless a custom handler replaces the default writing. It passes the
 * name after interceptor mapping, and descrType true when the value's class differs from the
 * declared one; the object then writes its whole element itself. writeXml and readXml only
 * delegate, so implementations override toXml and fromXml.
 */
package jxmlable;

import org.w3c.dom.Element;

/**
 * A class that writes and reads its own XML element: it implements toXml and fromXml (writeXml and
 * readXml are the same).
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
	void toXml( int indent, StringBuffer buf, String elementName, boolean descrType, XmlGenerator g,
			Object context);

	/** The same as toXml. */
	default void writeXml( int indent, StringBuffer buf, String elementName, boolean descrType, XmlGenerator g,
			Object context) {
		toXml( indent, buf, elementName, descrType, g, context);
	}

	/** Reads this object from its element. */
	void fromXml( Element element);

	/** The same as fromXml. */
	default void readXml( Element element) {
		fromXml( element);
	}
}
