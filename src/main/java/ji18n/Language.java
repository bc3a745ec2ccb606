/*
 * Loads every text of the ji18n.Language bundle into a map once, when the class is first used, and
 * answers all lookups from that map. The many short-named methods are only aliases of get and
 * format.
 */
package ji18n;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the user interface by key. The texts come from the resource bundle ji18n.Language
 * of the default locale when one is on the class path; a key without a text stands for itself.
 * Arguments replace {0}, {1}... in the text.
 */
public final class Language
{
	private static final Map<String,String> TEXTS = load();

	private Language() {
	}

	private static Map<String,String> load() {
		try {
			// Runs once, during class initialisation. If the bundle is missing the map stays
			// empty, so every get then returns its key unchanged.
			ResourceBundle bundle = ResourceBundle.getBundle( "ji18n.Language");
			Map<String,String> map = new HashMap<>();
			// keySet also includes keys that come from parent bundles, so their fallback texts are
			// copied too.
			for ( String key : bundle.keySet())
				map.put( key, bundle.getString( key));
			return map;
		} catch ( MissingResourceException e) {
			return Collections.emptyMap();
		}
	}

	/** The text of the key, or null when there is none. */
	public static String lookup( String key) {
		// The null check keeps a null key from matching anything in the map.
		return key == null ? null : TEXTS.get( key);
	}

	public static boolean hasKey( String key) {
		return lookup( key) != null;
	}

	public static boolean contains( String key) {
		return hasKey( key);
	}

	/** The text of the key, or the key itself when there is none. */
	public static String get( String key) {
		String text = lookup( key);
		return text != null ? text : key;
	}

	public static String a( String key)         { return get( key); }
	public static String translate( String key) { return get( key); }
	public static String getString( String key) { return get( key); }
	public static String getText( String key)   { return get( key); }
	public static String text( String key)      { return get( key); }
	public static String localize( String key)  { return get( key); }

	/** The text of the key with {0}, {1}... replaced by the arguments. */
	public static String format( String key, String... args) {
		String text = get( key);
		// With no arguments, or no '{' in the text, the text comes back untouched and its
		// apostrophes are never changed; a null key gives null.
		if ( text == null || args == null || args.length == 0 || text.indexOf( '{') < 0)
			return text;
		// Quotes are doubled because MessageFormat reads a single quote as an escape: "Can't open
		// {0}" with "x" gives "Can't open x" instead of "Cant open {0}". A side effect is that
		// quotes can never escape braces here.
		return MessageFormat.format( text.replace( "'", "''"), (Object[]) args);
	}

	public static String get( String key, String arg)              { return format( key, arg); }
	public static String getText( String key, String arg)          { return format( key, arg); }
	public static String getString( String key, String arg)        { return format( key, arg); }
	public static String getStringWithArg( String key, String arg) { return format( key, arg); }
	public static String getFormatted( String key, String... args) { return format( key, args); }
}
