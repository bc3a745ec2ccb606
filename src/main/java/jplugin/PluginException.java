/*
 * A checked exception whose message pairs a key's text with the plug-in or file concerned, and
 * which keeps the key for callers.
 */
package jplugin;

import ji18n.Language;

/**
 * A plug-in could not be installed, loaded or removed. The message is the text of the key,
 * followed by the plug-in or file it is about.
 */
public class PluginException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final String key;

	public PluginException( String key, String subject) {
		this( key, subject, null);
	}

	public PluginException( String key, String subject, Throwable cause) {
		// Builds the message as the key's text, a colon and the subject: key text "Cannot load"
		// and subject "a.jar" give "Cannot load: a.jar".
		super( Language.get( key) + ": " + subject, cause);
		// The key is kept apart because the message also carries the subject.
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
