/*
 * Split pane whose divider position is remembered in a static map keyed by owner. All instances
 * share the map for the life of the class.
 */
package veldaren;

import java.awt.Component;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A split pane that keeps its divider location for its owner: scrapeSettings stores the current
 * location, and a new pane of the same owner starts there (else at the location given).
 */
public class SettingsSplitPane extends SplitPane {

	private static final Map<Object, Integer> LOCATIONS = new ConcurrentHashMap<>();

	private final Object owner;

	public SettingsSplitPane(Object owner, int orientation, Component first, Component second, int dividerLocation) {
		super(orientation, first, second);
		this.owner = owner;
		setDefaultDividerLocation(dividerLocation);
		// ConcurrentHashMap rejects null keys, so owner must not be null. The given location also
		// becomes the default.
		setDividerLocation(LOCATIONS.getOrDefault(owner, dividerLocation));
	}

	public void scrapeSettings() {
		LOCATIONS.put(owner, getDividerLocation());
	}
}
