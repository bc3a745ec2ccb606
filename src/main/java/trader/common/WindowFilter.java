package trader.common;

import jclient.ClientWindow;

/**
 * Test applied to a client window by collection lookups; the constants are shared, ready-made
 * filter instances so callers need not create their own.
 */
public interface WindowFilter {

	WindowFilter PRIMARY_FILTER = new AllWindowsFilter();
	WindowFilter SECONDARY_FILTER = new RestrictedWindowsFilter();
	WindowFilter TERTIARY_FILTER = new VisibleWindowsFilter();
	WindowFilter QUATERNARY_FILTER = new ActiveWindowsFilter();
	WindowFilter QUINARY_FILTER = new HiddenWindowsFilter();
	WindowFilter SENARY_FILTER = new PageWindowsFilter();
	WindowFilter SEPTENARY_FILTER = new NoneWindowsFilter();

	boolean accepts(ClientWindow window);

}
