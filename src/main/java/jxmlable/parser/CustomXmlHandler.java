/*
 * Lets one class take over its own XML form. A handler is registered in CustomXmlHandlers under
 * getHandledClass, and XmlParser looks it up by the exact class being read. replacesDefault
 * decides whether parse does all the reading or runs after the field-by-field reading.
 */
package jxmlable.parser;

import org.w3c.dom.Element;

import jxmlable.XmlGenerator;

/**
 * Writes and reads the objects of one class in the XML settings in its own way.
 */
public interface CustomXmlHandler
{
	/**
	 * The key under which the handler is registered; lookups compare classes exactly, so
	 * subclasses of this class are not handled.
	 */
	Class<?> getHandledClass();

	/** Fills the object from its element; newVersion tells the element was written by this version. */
	void parse( Object parsed, Element src, boolean newVersion);

	/** Appends the element of the object, with the arguments of IAdvanceXmlable.toXml. */
	void write( Object inst, int indents, StringBuffer buf, String rootTag, boolean descrType, XmlGenerator xGen,
		Object extra);

	/**
	 * True when the handler writes and reads the objects instead of the field by field form;
	 * false when the default form is used and the handler only reads the element after it.
	 */
	boolean replacesDefault();
}
