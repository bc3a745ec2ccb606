/*
 * Reads an XML settings document into an object graph by reflection. The public parse methods
 * build a DOM with a builder that rejects DOCTYPE declarations, then give the root element to
 * readValue. readValue resolves each element's class through classOf and reads simple values from
 * text. It builds arrays, fills collections and maps from child elements, and lets IAdvanceXmlable
 * objects and registered CustomXmlHandlers read themselves. Every other object is filled field by
 * field through readFields, which recurses back into readValue. The only state is the package used
 * to resolve bare tags, fixed for one parse; the stream and file forms throw, while the String
 * forms log and return null.
 */
package jxmlable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import jutils.ArrayUtils;
import jxmlable.parser.CustomXmlHandler;
import jxmlable.parser.CustomXmlHandlers;

/**
 * Reads XML settings in the form XmlGenerator writes into objects. The root element must carry
 * the tag of the target object; its field elements are read into the target's fields by name,
 * unknown names are skipped. An element without class attribute is read as the declared class of
 * its field, or, where that is abstract, as the class of its tag in the package given.
 */
public final class XmlParser
{
	/** Names of the key and value elements of a map entry. */
	static final String KEY = "key";
	static final String VALUE = "value";

	/**
	 * The package tried first when a bare tag must be turned into a class; null when the target's
	 * class has no package, in which case only java.lang and java.util are tried.
	 */
	private final String packageName;

	private XmlParser( String packageName) {
		this.packageName = packageName;
	}

	private static Element parseRoot( InputStream in) throws XmlParseException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			// A document with a DOCTYPE declaration fails to parse here, so no DTD or entity
			// definitions are ever read; together with the next line, entity references stay
			// unexpanded.
			f.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true);
			f.setExpandEntityReferences( false);
			DocumentBuilder b = f.newDocumentBuilder();
			return b.parse( in).getDocumentElement();
		} catch ( ParserConfigurationException | SAXException | IOException e) {
			// Builder setup, malformed XML and stream errors all come out as the same checked
			// exception, with the original error kept as cause.
			throw new XmlParseException( "not a readable XML document", e);
		}
	}

	/**
	 * Reads the document into the target and returns the object read: the target, or what its
	 * readResolve returns.
	 *
	 * @throws XmlParseException when the document cannot be read or is not of the target's class
	 */
	public static Object parse( Object target, InputStream in) throws XmlParseException {
		Element root = parseRoot( in);
		String expected = Util.getTagName( target);
		// Only the stream and file forms check the root tag; a mismatch fails before any field of
		// the target is touched.
		if ( !root.getTagName().equals( expected))
			throw new XmlParseException( "document of <" + root.getTagName() + "> instead of <" + expected + ">");
		return new XmlParser( target.getClass().getPackage() == null ? null : target.getClass().getPackage().getName())
			.readValue( root, target.getClass(), target);
	}

	public static Object parse( Object target, File file) throws XmlParseException {
		// The stream is closed whether parsing succeeds or fails; an XmlParseException from the
		// inner call is not an IOException, so it passes through unwrapped.
		try ( InputStream in = new FileInputStream( file)) {
			return parse( target, in);
		} catch ( IOException e) {
			throw new XmlParseException( "cannot read " + file, e);
		}
	}

	/** Reads the text into the target; null, logged, when it cannot be read. */
	public static Object parse( String xml, Object target) {
		// target.getClass() runs outside any try, so a null target throws here instead of being
		// logged.
		return parse( xml, target, target.getClass().getPackage() == null ? null : target.getClass().getPackage().getName());
	}

	/**
	 * Reads the text into the target, resolving tags without class to classes of the package;
	 * null, logged, when it cannot be read.
	 */
	public static Object parse( String xml, Object target, String packageName) {
		try {
			// The text is encoded as UTF-8 for the parser. Unlike the stream form, the root tag is
			// not compared with the target's, and runtime errors from reading are logged and
			// turned into a null result as well.
			Element root = parseRoot( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8)));
			return new XmlParser( packageName).readValue( root, target.getClass(), target);
		} catch ( XmlParseException | RuntimeException e) {
			ArrayUtils.logError( "cannot read XML settings into " + target.getClass().getName(), e);
			return null;
		}
	}

	private static List<Element> children( Element e) {
		List<Element> list = new ArrayList<>();
		// Only element children are kept, in document order; text, whitespace and comments between
		// them are skipped.
		for ( Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if ( n instanceof Element)
				list.add( (Element) n);
		return list;
	}

	private static Field findField( Class<?> c, String name) {
		// The walk stops before any class whose name starts with "java.", so fields of platform
		// superclasses are never filled. A field in a subclass shadows one of the same name higher
		// up.
		for ( Class<?> k = c; k != null && !k.getName().startsWith( "java."); k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField( name);
				// A static field of that name is passed over and the search goes on in the
				// superclass.
				if ( !Modifier.isStatic( f.getModifiers()))
					return f;
			} catch ( NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private Class<?> classOf( Element e, Class<?> declared) {
		// An explicit class attribute wins over everything else; a name that cannot be loaded is
		// warned about, and the null it returns makes readValue leave the existing value as it is.
		String className = e.hasAttribute( XmlGenerator.CLASS_ATTR) ? e.getAttribute( XmlGenerator.CLASS_ATTR) : null;
		try {
			if ( className != null)
				return Class.forName( className);
		} catch ( ClassNotFoundException ex) {
			ArrayUtils.warn( "unknown class in XML settings: " + className);
			return null;
		}
		Class<?> c = XmlGenerator.boxed( declared);
		// The || binds last, so an array class is always used as declared; any other declared
		// class is used only when it is concrete and not Object.
		if ( c != Object.class && !c.isInterface() && !Modifier.isAbstract( c.getModifiers()) || c.isArray())
			return c;
		String tag = e.getTagName();
		// For an abstract or Object declared class, the tag is tried as a class name in the
		// parser's package, then java.lang, then java.util. For example, a List field written as
		// an ArrayList element resolves to java.util.ArrayList.
		for ( String pkg : new String[] { packageName, "java.lang", "java.util"}) {
			if ( pkg == null)
				continue;
			try {
				return Class.forName( pkg + "." + tag);
			} catch ( ClassNotFoundException ex) {
				// next package
			}
		}
		// When no package has the tag, the abstract declared class is returned and instance() has
		// to cope with it.
		return c;
	}

	/**
	 * The text of the element read as the simple class (text, number, boolean, character, enum);
	 * null for no element.
	 */
	public static Object parseValue( Element e, Class<?> c) {
		// The class is boxed first, so int.class is read as Integer and the result is the wrapper.
		return e == null ? null : simpleValue( XmlGenerator.boxed( c), Util.getElementText( e));
	}

	@SuppressWarnings( { "unchecked", "rawtypes"})
	private static Object simpleValue( Class<?> c, String text) {
		if ( c == String.class) return text;
		if ( c == Integer.class) return Integer.valueOf( text);
		if ( c == Long.class) return Long.valueOf( text);
		if ( c == Double.class) return Double.valueOf( text);
		// Boolean.valueOf gives true only for "true" in any case; every other text, even a typo,
		// reads as false.
		if ( c == Boolean.class) return Boolean.valueOf( text);
		// Number texts that do not parse throw NumberFormatException; readFields catches it and
		// skips that field.
		if ( c == Float.class) return Float.valueOf( text);
		if ( c == Short.class) return Short.valueOf( text);
		if ( c == Byte.class) return Byte.valueOf( text);
		// An empty element reads as a null Character, which readFields will not store into a char
		// field.
		if ( c == Character.class) return text.isEmpty() ? null : Character.valueOf( text.charAt( 0));
		// Enums with safe names are matched by toSafeString, not by their constant names; an
		// unmatched name becomes null with a warning instead of failing.
		if ( c.isEnum() && ISafeEnumXmlable.class.isAssignableFrom( c)) {
			for ( Object constant : c.getEnumConstants())
				if ( text.equals( ((ISafeEnumXmlable) constant).toSafeString()))
					return constant;
			ArrayUtils.warn( "unknown " + c.getSimpleName() + " " + text + " read as none");
			return null;
		}
		if ( c.isEnum())
			return Enum.valueOf( (Class<? extends Enum>) c, text);
		try {
			// Any other class is built through its public one-String constructor; a class without
			// one fails with IllegalArgumentException.
			return c.getConstructor( String.class).newInstance( text);
		} catch ( ReflectiveOperationException e) {
			throw new IllegalArgumentException( "cannot read " + c.getName() + " from " + text, e);
		}
	}

	private static Object instance( Class<?> c) {
		if ( c.isInterface() || Modifier.isAbstract( c.getModifiers())) {
			// Set is checked before Collection because every Set is also a Collection; the order
			// picks HashSet over ArrayList for set fields.
			if ( Set.class.isAssignableFrom( c)) return new HashSet<>();
			if ( Collection.class.isAssignableFrom( c)) return new ArrayList<>();
			if ( Map.class.isAssignableFrom( c)) return new HashMap<>();
		}
		try {
			return Util.newInstance( c);
		} catch ( IllegalAccessException e) {
			throw new IllegalStateException( "cannot make a " + c.getName(), e);
		}
	}

	/**
	 * The value of the element, read as the declared class; an existing object of that class is
	 * filled instead of a new one.
	 */
	@SuppressWarnings( "unchecked")
	private Object readValue( Element e, Class<?> declared, Object existing) {
		Class<?> c = classOf( e, declared);
		// An unloadable class attribute keeps the current value, so one bad element does not wipe
		// a field.
		if ( c == null)
			return existing;
		if ( XmlGenerator.isSimple( c))
			return simpleValue( c, Util.getElementText( e));
		if ( c.isArray()) {
			List<Element> items = children( e);
			// Arrays are always built new, never filled in place, with one slot per child element;
			// each item is read as the component type with nothing to reuse.
			Object array = Array.newInstance( c.getComponentType(), items.size());
			for ( int i = 0; i < items.size(); i++)
				Array.set( array, i, readValue( items.get( i), c.getComponentType(), null));
			return array;
		}

		// The existing object is reused only when it is an instance of the resolved class;
		// otherwise a new one replaces it.
		Object o = existing != null && c.isInstance( existing) ? existing : instance( c);
		CustomXmlHandler handler = CustomXmlHandlers.find( c);
		// A replacing handler reads the whole element and its result is returned as is: no default
		// reading is done, and readResolve is not applied.
		if ( handler != null && handler.replacesDefault()) {
			handler.parse( o, e, true);
			return o;
		}
		if ( o instanceof IAdvanceXmlable) {
			((IAdvanceXmlable) o).fromXml( e);
		}
		else if ( o instanceof Collection) {
			Collection<Object> list = (Collection<Object>) o;
			// Existing contents are dropped first, so the collection ends up holding exactly the
			// document's items.
			list.clear();
			// A plain collection has no element class, so each item is resolved from its own class
			// attribute or tag.
			Class<?> elementClass = o instanceof ListOfXmlables ? ((ListOfXmlables<?>) o).getElementClass() : Object.class;
			for ( Element item : children( e))
				list.add( readValue( item, elementClass == null ? Object.class : elementClass, null));
		}
		else if ( o instanceof Map) {
			Map<Object,Object> map = (Map<Object,Object>) o;
			map.clear();
			Class<?> keyClass = o instanceof MapOfXmlables ? ((MapOfXmlables<?>) o).getKeyClass() : Object.class;
			Object key = null;
			for ( Element item : children( e)) {
				// Children are read in pairs: an element named "key" holds a pending key, and the
				// next element that is not a key becomes its value. A value with no pending key is
				// skipped, and a second key in a row replaces the first.
				if ( KEY.equals( item.getAttribute( XmlGenerator.NAME_ATTR)))
					key = readValue( item, keyClass == null ? Object.class : keyClass, null);
				else if ( key != null) {
					map.put( key, readValue( item, Object.class, null));
					// The pending key is cleared so one key never receives two values.
					key = null;
				}
			}
		}
		else {
			readFields( o, e);
		}
		// A handler that does not replace the default form runs after the default reading, so it
		// can adjust what was just read.
		if ( handler != null)
			handler.parse( o, e, true);
		// readResolve may return an object other than o; that result is what gets stored in the
		// parent field or returned to the caller.
		return o instanceof IReadResolvable ? ((IReadResolvable) o).readResolve() : o;
	}

	private void readFields( Object o, Element e) {
		for ( Element child : children( e)) {
			String name = child.getAttribute( XmlGenerator.NAME_ATTR);
			// Elements without a name attribute, or naming no instance field, are skipped with a
			// debug message, so settings written for other versions of a class still read.
			Field f = name.isEmpty() ? null : findField( o.getClass(), name);
			if ( f == null) {
				ArrayUtils.debug( "XML settings: no field " + name + " in " + o.getClass().getName());
				continue;
			}
			try {
				f.setAccessible( true);
				// The field's current value is passed as existing, so nested objects and
				// collections are filled in place rather than replaced.
				Object value = readValue( child, f.getType(), f.get( o));
				// A null read for a primitive field is not stored, because setting null would
				// throw; the field keeps its value. For example, an empty char element leaves a
				// char field unchanged.
				if ( value != null || !f.getType().isPrimitive())
					f.set( o, value);
			} catch ( IllegalAccessException | RuntimeException ex) {
				// A failing field is logged and the loop goes on, so one bad value does not stop
				// the others from being read.
				ArrayUtils.logError( "cannot read " + o.getClass().getName() + "." + name, ex);
			}
		}
	}
}
