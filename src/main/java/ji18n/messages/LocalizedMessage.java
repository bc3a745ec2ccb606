/*
 * Holds a text key and looks up its text again on every getText call; a null key gives null.
 */
package ji18n.messages;

import ji18n.Language;

/**
 * A message known by its text key; its text is looked up in the current language.
 */
public class LocalizedMessage
{
	private final String key;

	public LocalizedMessage( String key) {
		this.key = key;
	}

	public String getText() {
		return Language.get( key);
	}
}
