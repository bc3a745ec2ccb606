/*
 * Describes a news source with a fixed identity (id, code, key, capabilities) and mutable
 * account-state flags. The capabilities are copied into a private EnumSet, so the caller's
 * collection can change afterwards. The three shared constants are single instances seen by every
 * caller, and isInternal tells the two built-in ones apart by identity, not by value.
 */
package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * A news source (or subscribed service such as research) as the server lists it: its id, the code
 * its headlines carry, the key (provider label) it is found by, what it offers, and the state the
 * account has it in.
 */
public class NewsItem {

	/** No source: what a failed lookup gives. */
	public static final NewsItem NONE = new NewsItem("", "", "", EnumSet.noneOf(SourceCapability.class));
	/** The source of headlines that name no provider. */
	// guess: the code "BRF" (no file gives it)
	public static final NewsItem DEFAULT = new NewsItem("BRF", "BRF", "BRF", EnumSet.of(SourceCapability.NEWS));
	/** The source research news windows read when none is chosen. */
	public static final NewsItem DEFAULT_SOURCE = new NewsItem("RSE", "RSE", "RSE", EnumSet.of(SourceCapability.RESEARCH));

	private final String id;
	private final String code;
	private final String key;
	private final EnumSet<SourceCapability> capabilities;
	/**
	 * getSourceIds and getIds return this same list. There is no setter, so entries can only be
	 * added through the returned list.
	 */
	private final List<String> sourceIds = new ArrayList<>();
	private boolean active;
	/**
	 * A new source starts enabled but not active, subscribed or embedded.
	 */
	private boolean enabled = true;
	private boolean subscribed;
	private boolean embedded;

	public NewsItem(String id, String code, String key, Collection<SourceCapability> capabilities) {
		this.id = id;
		this.code = code;
		this.key = key;
		// EnumSet.copyOf rejects an empty collection that is not an EnumSet, so empty input takes
		// the noneOf branch; a null collection throws.
		this.capabilities = capabilities.isEmpty() ? EnumSet.noneOf(SourceCapability.class) : EnumSet.copyOf(capabilities);
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the same value as getId.
	 */
	public String getSourceId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getKey() {
		return key;
	}

	public boolean hasCapability(SourceCapability c) {
		return capabilities.contains(c);
	}

	/** The ids of the services behind this source, as the single sign-on link names them. */
	public List<String> getSourceIds() {
		return sourceIds;
	}

	public List<String> getIds() {
		return sourceIds;
	}

	/** Whether the source is one of the program's own (the default news and research sources), which the user cannot remove. */
	public boolean isInternal() {
		// Identity check: a separate instance built with the same values is not internal.
		return this == DEFAULT || this == DEFAULT_SOURCE;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	/** Shown inside the program rather than through the single sign-on link. */
	public boolean isEmbedded() {
		return embedded;
	}

	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	@Override
	public String toString() {
		return key;
	}
}
