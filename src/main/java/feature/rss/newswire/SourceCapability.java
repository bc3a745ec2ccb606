/*
 * Lists the kinds of content a source may offer, each with a one-letter code. NEWS_ONLY and
 * RESEARCH_ONLY are unmodifiable single-element sets for calls that want only one kind.
 */
package feature.rss.newswire;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * What a news source offers, each with the one-letter code the source lists and filter strings
 * carry.
 */
public enum SourceCapability {
	NEWS("N"),
	RESEARCH("R"),
	MARKET_SIGNALS("S"),
	UP_DOWNGRADE("U");

	public static final Collection<SourceCapability> NEWS_ONLY = Collections.unmodifiableSet(EnumSet.of(NEWS));
	public static final Collection<SourceCapability> RESEARCH_ONLY = Collections.unmodifiableSet(EnumSet.of(RESEARCH));

	private final String code;

	SourceCapability(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
