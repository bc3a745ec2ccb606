/*
 * Both defaults cast this to Map, so an implementer that is not a Map must override them or get a
 * ClassCastException. XmlGenerator uses getKeyClass, with null meaning Object, as the declared
 * class of keys.
 */
package jxmlable;

import java.util.Map;

/**
 * A map that the XML settings store entry by entry; keys are of the key class, values of one of
 * the value classes.
 */
public interface MapOfXmlables<K>
{
	Class<K> getKeyClass();

	Class<?>[] getValueClasses();

	/** The value stored under the key; a Map answers from itself. */
	@SuppressWarnings( "unchecked")
	default Object getXmlable( K key) {
		return ((Map<K,Object>) this).get( key);
	}

	/** Stores the value under the key and returns the one it replaces; a Map stores in itself. */
	@SuppressWarnings( "unchecked")
	default Object putXmlable( K key, Object value) {
		return ((Map<K,Object>) this).put( key, value);
	}
}
