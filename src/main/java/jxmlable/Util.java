/*
 * Static helpers for the XML settings code. Tag names come from class names. Attributes are read
 * so that a missing one is told apart from a present one. Output is indented two spaces per level,
 * with the five characters XML reserves escaped.
 */
package jxmlable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import jutils.ArrayUtils;

/**
 * Helpers of the XML settings: tag names, element text and attributes, indented output and
 * instances made by reflection.
 */
public final class Util
{
	private Util() {
	}

	/** The tag an object is stored under: the simple name of its class ("Item" for Outer$Item). */
	public static String getTagName( Object o) {
		return getTagName( o.getClass());
	}

	public static String getTagName( Class<?> c) {
		// An array adds Array per dimension to its component's tag: String[][] gives
		// StringArrayArray and int[] gives intArray.
		if ( c.isArray())
			return getTagName( c.getComponentType()) + "Array";
		String name = c.getName();
		// Cutting after the last dot and then after the last dollar sign turns a.b.Outer$Item into
		// Item; a name with neither, such as int, stays whole, since lastIndexOf gives -1.
		name = name.substring( name.lastIndexOf( '.') + 1);
		return name.substring( name.lastIndexOf( '$') + 1);
	}

	/** The text of the element, trimmed; "" when it has none. */
	public static String getElementText( Element e) {
		// getTextContent joins the text of all descendants, not only the element's direct text
		// nodes.
		String text = e.getTextContent();
		return text == null ? "" : text.trim();
	}

	/**
	 * The value of the attribute; null when it is missing, which is logged unless the attribute
	 * is optional.
	 */
	public static String getAttribute( Element e, String name, boolean optional) {
		// hasAttribute is checked first because DOM getAttribute returns a value even for a
		// missing attribute, so the two cases could not be told apart.
		if ( e.hasAttribute( name))
			return e.getAttribute( name);
		if ( !optional)
			ArrayUtils.warn( "missing attribute " + name + " in <" + e.getTagName() + ">");
		return null;
	}

	/** The first child element of the tag, or null. */
	public static Element getChild( Element e, String tag) {
		// Only direct children are searched, in document order.
		for ( Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if ( n instanceof Element && ((Element) n).getTagName().equals( tag))
				return (Element) n;
		return null;
	}

	/** Appends the text after two spaces per indentation level. */
	public static void appendIndented( int indent, StringBuffer buf, String text) {
		for ( int i = 0; i < indent; i++)
			buf.append( "  ");
		buf.append( text);
	}

	/** The text with the characters XML reserves written as entities. */
	public static String escape( String s) {
		return escapeText( s);
	}

	public static String escapeText( String s) {
		StringBuilder sb = new StringBuilder( s.length());
		for ( int i = 0; i < s.length(); i++) {
			char c = s.charAt( i);
			// For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;; a null string fails at
			// length().
			switch ( c) {
				case '<': sb.append( "&lt;"); break;
				case '>': sb.append( "&gt;"); break;
				case '&': sb.append( "&amp;"); break;
				case '"': sb.append( "&quot;"); break;
				case '\'': sb.append( "&apos;"); break;
				default: sb.append( c);
			}
		}
		return sb.toString();
	}

	/**
	 * A new instance made with the constructor without arguments, private or not.
	 *
	 * @throws IllegalAccessException when the access rules do not allow it
	 */
	public static Object newInstance( Class<?> c) throws IllegalAccessException {
		try {
			Constructor<?> ctor = c.getDeclaredConstructor();
			// setAccessible lets private constructors be used as well.
			ctor.setAccessible( true);
			return ctor.newInstance();
		} catch ( InvocationTargetException e) {
			// The constructor's own exception becomes the cause, unwrapped from
			// InvocationTargetException.
			throw new IllegalStateException( "constructor of " + c.getName() + " failed", e.getCause());
		} catch ( InstantiationException | NoSuchMethodException e) {
			// Abstract classes, interfaces and classes without a no-argument constructor end up
			// here.
			throw new IllegalStateException( "cannot make a " + c.getName(), e);
		} catch ( SecurityException e) {
			throw new IllegalAccessException( e.getMessage());
		}
	}
}
