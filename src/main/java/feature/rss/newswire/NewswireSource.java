/*
 * Ties a fixed provider to an enabled flag that setEnabled can switch at any time, putting the
 * source in or out of the newswire.
 */
package feature.rss.newswire;

/**
 * A news source of the user's newswire: its provider and whether the newswire lists it.
 */
public class NewswireSource {

	private final NewsItem provider;
	private boolean enabled;

	public NewswireSource(NewsItem provider, boolean enabled) {
		this.provider = provider;
		this.enabled = enabled;
	}

	public NewsItem getProvider() {
		return provider;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
