/*
 * A class that cannot be instantiated, whose three static lookups pass the key straight to the
 * method of the same name in ji18n.Language.
 */
package obtator.ji18n;

import ji18n.Language;

/**
 * Texts of the login and connection dialogs, looked up in the same table as ji18n.Language.
 */
public final class ControlFlags
{
	private ControlFlags() {
	}

	public static String get( String key)       { return Language.get( key); }
	public static String getText( String key)   { return Language.getText( key); }
	public static String translate( String key) { return Language.translate( key); }
}
