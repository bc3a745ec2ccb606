package jutils.collection;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * An abstract base class for a map implementation that uses an adaptive wrapper for keys.
 * 
 * This base class adapts to different types of key maps using abstract methods that convert the
 * unwrapped key types to an adapted key type, and back. The underlying wrapped map maintains a map that
 * uses the adapted keys. This class then handles key conversion in the unwrapped methods of Map.
 * 
 * @param <TMap> A map that uses TAdaptedKey as its keys.
 * @param <TKeyType> The interface type used as a key for this map. For instance, this would be String in a string map.
 * @param <TAdaptedKey> The specific type representing a more specific map key.
 * @param <TValue> The interface type of the values.
 */
@SuppressWarnings("javadoc")
public abstract class AdaptedKeyMap<TMap extends Map<TAdaptedKey, TValue>, TKeyType, TAdaptedKey, TValue> extends AbstractMap<TKeyType, TValue> {
	/**
	 * Holds all entries under adapted keys; this class only translates keys on the way in and out.
	 */
	private final TMap map;
    public static int eCo = 0;
	
	public TMap getMap() {
		return map;
	}
	
	/***
	 * First unwraps a key into its original type, and then returns its adaptive wrapper.
	 */
	@SuppressWarnings("unchecked")
	protected TAdaptedKey adaptKey(final Object wrappedKey) {
		// Used by the Object-keyed lookups. The caller's key is first recovered as TKeyType, then
		// adapted, so a lookup matches a put only if both paths give equal adapted keys.
		return toAdapted( unwrapKey( wrappedKey));
	}

	/***
	 * @param key The key specified by the caller.
	 * @return The wrapper for the map keys.
	 */
	protected abstract TAdaptedKey toAdapted(final TKeyType key);
	
	/***
	 * @param key A wrapped key.
	 * @return Returns the original key.
	 */
	@SuppressWarnings("unchecked")
	protected abstract TKeyType unwrapKey(final Object key);
	
	/***
	 * @param adaptedKey The AdaptedKey to be wrapped.
	 * @return The wrapped key.
	 */
	protected abstract TKeyType toKey(final TAdaptedKey adaptedKey);
	
	/***
	 * Creates an abstract wrapper around a Map which uses adaptive keys.
	 * @param map A Map that uses adaptive keys.
	 */
	public AdaptedKeyMap( final TMap map) {
		this.map = map;
	}

	@Override
	public boolean containsKey( final Object key) {
		return map.containsKey( adaptKey( key) );
	}

	@Override
	public boolean containsValue( final Object value) {
		return map.containsValue( value);
	}

	@Override
	public TValue get(final Object key) {
		return map.get( adaptKey( key) );
	}

	/***
	 * Puts the key and value into the map, using the adapted form of the key.
	 * @param key Key the caller that used to reference the value.
	 */
	@Override
    public TValue put(final TKeyType key,final TValue value) {
			// The key is already typed, so only toAdapted applies.
			return map.put(toAdapted(key), value);
	}
     
	/**
	 * Puts the adapted key and value directly into the backing map.
	 * @param adaptedKey Key the caller that used to reference the value.
	 */
	public TValue putAdapted(final TAdaptedKey adaptedKey, final TValue value) {
		// Bypasses toAdapted. The key must equal what toAdapted would produce, or lookups miss it.
		return map.put( adaptedKey, value);
	}

	@Override
	public TValue remove( final Object key) {
		return map.remove( adaptKey( key));
	}

	@Override
    public Set<Map.Entry<TKeyType,TValue>> entrySet() {
		// A fresh live view on each call. size, keySet, values and iteration from AbstractMap all
		// go through it.
		return new AdaptedEntrySet( this);
	}
	
	/**
	 * Gives direct access to the backing map of the given map
	 */
	static Map mapOf( final AdaptedKeyMap m) {
		// Package access for the entry set and iterator, which work on raw types.
		return m.map;
	}

}
