/*
 * Writes an object graph by recursion through appendValue, which picks one path per value in a
 * fixed order. The order is: a custom handler that replaces the default, an IAdvanceXmlable's own
 * toXml, simple text, then an array, collection, map or field-by-field element. The declared class
 * passed down decides whether a class attribute is needed. The context object travels unchanged to
 * every call, where an IMarshallingInterceptor may rename named elements. The class has no
 * instance fields, so the shared SUPERIOR_INSTANCE behind the static getXml helpers carries no
 * state between calls.
 */
package jxmlable;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jutils.ArrayUtils;
import jxmlable.parser.CustomXmlHandler;
import jxmlable.parser.CustomXmlHandlers;

/**
 * Writes objects as XML settings. Each value is an element tagged with the simple name of its
 * class, with the attribute name giving the field it is stored in and, where the class cannot be
 * told from the field, the attribute class giving it:
 * <pre>
 * &lt;Settings&gt;
 *   &lt;String name="m_title"&gt;Main&lt;/String&gt;
 *   &lt;ArrayList name="m_items"&gt;
 *     &lt;Item class="a.b.Item"&gt;...&lt;/Item&gt;
 *   &lt;/ArrayList&gt;
 * &lt;/Settings&gt;
 * </pre>
 * Simple values (texts, numbers, booleans, characters, enums by name or by their safe text) are
 * the element text. Collections and arrays hold one element per item, maps one key element then
 * one value element per entry.
 * Other objects hold one element per field that is neither static nor transient (unless marked
 * Xmlizable) nor marked ParseOnly; fields of java.* classes are left out. Null values are not
 * written.
 */
public class XmlGenerator
{
	/** The header of a document in the current form. */
	public static final String NEW_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	/** The shared generator. */
	public static final XmlGenerator SUPERIOR_INSTANCE = new XmlGenerator();

	/** The attributes of a value element. */
	static final String NAME_ATTR = "name";
	static final String CLASS_ATTR = "class";

	/** The document of the object, with the header. */
	public String generate( Object o) {
		return generate( o, NEW_HEADER, null);
	}

	/** The document of the object after the header; the context is handed to the elements written. */
	public String generate( Object o, String header, Object context) {
		StringBuffer buf = new StringBuffer();
		if ( header != null)
			buf.append( header);
		// The root must not be null. It is declared as its own class and has no name, so it gets
		// no name attribute, and no class attribute unless it is an enum constant with a body.
		appendValue( o, o.getClass(), null, 0, buf, context);
		return buf.toString();
	}

	/** The document of the object, with the header. */
	public static String getXml( Object o) {
		return SUPERIOR_INSTANCE.generate( o);
	}

	public static String getXml( Object o, String header) {
		return SUPERIOR_INSTANCE.generate( o, header, null);
	}

	/**
	 * Appends a start tag: the tag, then the attribute name when elementName is given and the
	 * attribute class when descr is given; empty closes the element at once.
	 */
	public void appendStartTag( String tag, int indent, StringBuffer buf, String elementName, String descr,
			boolean empty, boolean newLine) {
		// For example, appendStartTag("String", 1, buf, "m_title", null, false, false) appends two
		// spaces and <String name="m_title">.
		Util.appendIndented( indent, buf, "<" + tag);
		if ( elementName != null)
			buf.append( ' ').append( NAME_ATTR).append( "=\"").append( Util.escapeText( elementName)).append( '"');
		if ( descr != null)
			buf.append( ' ').append( CLASS_ATTR).append( "=\"").append( descr).append( '"');
		buf.append( empty ? "/>" : ">");
		if ( newLine)
			buf.append( '\n');
	}

	public void writeOpenTag( String tag, int indent, StringBuffer buf, String elementName, String descr,
			boolean empty, boolean newLine) {
		appendStartTag( tag, indent, buf, elementName, descr, empty, newLine);
	}

	/** Appends an element of the tag whose text is the value, e.g. &lt;year&gt;2024&lt;/year&gt;. */
	public void writeElement( Object value, int indent, StringBuffer buf, String tag) {
		Util.appendIndented( indent, buf, "<" + tag + ">");
		// A null value is written as the text null by String.valueOf.
		buf.append( Util.escapeText( String.valueOf( value))).append( "</").append( tag).append( ">\n");
	}

	static boolean isSimple( Class<?> c) {
		// Any Number subclass counts, so BigDecimal or AtomicInteger values are written as their
		// toString text.
		return c.isPrimitive() || c == String.class || Number.class.isAssignableFrom( c) || c == Boolean.class
			|| c == Character.class || c.isEnum();
	}

	/** The class a declared type is stored as when no class attribute says otherwise. */
	static Class<?> boxed( Class<?> c) {
		// For example, a field declared int that holds an Integer maps to Integer, which equals
		// the value's class, so no class attribute is written.
		if ( !c.isPrimitive()) return c;
		if ( c == int.class) return Integer.class;
		if ( c == long.class) return Long.class;
		if ( c == double.class) return Double.class;
		if ( c == boolean.class) return Boolean.class;
		if ( c == float.class) return Float.class;
		if ( c == short.class) return Short.class;
		if ( c == byte.class) return Byte.class;
		return Character.class;
	}

	/** The fields stored for objects of the class, superclass fields first. */
	static List<Field> storedFields( Class<?> c, boolean forWriting) {
		List<Field> fields = new ArrayList<>();
		// The walk stops at the first java.* class, so fields inherited from classes such as
		// Object or ArrayList are not stored.
		for ( Class<?> k = c; k != null && !k.getName().startsWith( "java."); k = k.getSuperclass()) {
			List<Field> own = new ArrayList<>();
			for ( Field f : k.getDeclaredFields()) {
				int m = f.getModifiers();
				if ( Modifier.isStatic( m) || f.isSynthetic())
					continue;
				if ( Modifier.isTransient( m) && !f.isAnnotationPresent( Xmlizable.class))
					continue;
				// ParseOnly fields are left out only when writing; a caller passing false for
				// forWriting still gets them.
				if ( forWriting && f.isAnnotationPresent( ParseOnly.class))
					continue;
				own.add( f);
			}
			// Inserting each level at the front puts superclass fields first: with B extends A,
			// A's fields come before B's.
			fields.addAll( 0, own);
		}
		return fields;
	}

	/**
	 * Appends the element of a value stored under the name (null for list items) whose declared
	 * class is the given one.
	 */
	public void appendValue( Object value, Class<?> declared, String name, int indent, StringBuffer buf,
			Object context) {
		if ( value == null)
			return;
		// An enum constant with a body has an anonymous class; getDeclaringClass gives the enum
		// itself for both the tag and the class attribute.
		Class<?> c = value instanceof Enum ? ((Enum<?>) value).getDeclaringClass() : value.getClass();
		// For example, a field declared List that holds an ArrayList gets
		// class="java.util.ArrayList"; map values, declared Object, always get one unless they are
		// plain Object instances.
		boolean descrType = boxed( declared) != c;
		String descr = descrType ? c.getName() : null;
		String tag = Util.getTagName( c);
		// Only named values are renamed; the root and array items, which have no name, are left
		// alone.
		if ( name != null && context instanceof IMarshallingInterceptor) {
			String mapped = ((IMarshallingInterceptor) context).mapElementName( name);
			if ( ArrayUtils.isNotEmpty( mapped))
				name = mapped;
		}

		CustomXmlHandler handler = CustomXmlHandlers.find( c);
		// A handler found that does not replace the default leaves the value to the built-in paths
		// below.
		if ( handler != null && handler.replacesDefault()) {
			handler.write( value, indent, buf, name, descrType, this, context);
			return;
		}
		if ( value instanceof IAdvanceXmlable) {
			((IAdvanceXmlable) value).toXml( indent, buf, name, descrType, this, context);
			return;
		}
		if ( isSimple( c)) {
			appendStartTag( tag, indent, buf, name, descr, false, false);
			// Safe-enum text is tried before the enum name, so such enums are never stored by
			// their name.
			String text = value instanceof ISafeEnumXmlable ? ((ISafeEnumXmlable) value).toSafeString()
				: value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf( value);
			buf.append( Util.escapeText( text)).append( "</").append( tag).append( ">\n");
			return;
		}

		appendStartTag( tag, indent, buf, name, descr, false, true);
		if ( c.isArray()) {
			// Null items write nothing, so [a, null, b] yields two elements; primitive items match
			// their boxed component and get no class attribute.
			for ( int i = 0; i < Array.getLength( value); i++)
				appendValue( Array.get( value, i), c.getComponentType(), null, indent + 1, buf, context);
		}
		else if ( value instanceof Collection) {
			// A null element class counts as Object, as does any collection that is not a
			// ListOfXmlables, so those items carry class attributes.
			Class<?> elementClass = value instanceof ListOfXmlables ? ((ListOfXmlables<?>) value).getElementClass() : Object.class;
			String itemName = value instanceof ListOfXmlables ? ((ListOfXmlables<?>) value).getElementTag() : null;
			for ( Object item : (Collection<?>) value)
				appendValue( item, elementClass == null ? Object.class : elementClass, itemName, indent + 1, buf, context);
		}
		else if ( value instanceof Map) {
			Class<?> keyClass = value instanceof MapOfXmlables ? ((MapOfXmlables<?>) value).getKeyClass() : Object.class;
			for ( Map.Entry<?,?> e : ((Map<?,?>) value).entrySet()) {
				// An entry with a null key or value is skipped whole, so keys and values stay in
				// pairs.
				if ( e.getKey() == null || e.getValue() == null)
					continue;
				appendValue( e.getKey(), keyClass == null ? Object.class : keyClass, XmlParser.KEY, indent + 1, buf, context);
				// Keys and values are told apart by their XmlParser.KEY and XmlParser.VALUE names.
				appendValue( e.getValue(), Object.class, XmlParser.VALUE, indent + 1, buf, context);
			}
		}
		else {
			for ( Field f : storedFields( c, true)) {
				try {
					f.setAccessible( true);
					// With f.getType() as the declared class, a field that holds exactly its
					// declared type needs no class attribute.
					appendValue( f.get( value), f.getType(), f.getName(), indent + 1, buf, context);
				} catch ( IllegalAccessException | RuntimeException e) {
					// A field that cannot be read is logged and skipped; the other fields and the
					// closing tag are still written.
					ArrayUtils.logError( "cannot write " + c.getName() + "." + f.getName(), e);
				}
			}
		}
		Util.appendIndented( indent, buf, "</" + tag + ">\n");
	}
}
