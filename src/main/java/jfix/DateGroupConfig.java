package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jutils.MapUtil;
import jutils.Util;

/**
 * Holds configuration for date groups (maps from group names in config setting to comma separated date list)
 *   
 */
public class DateGroupConfig {

	private static final String NO_KEY_NAME = "NO_KEY";
	private static final String SEPARATOR = "/";
	private static final String EXPIRY_SUFFIX = "/EXP";
	private final List<String> keys;
	// Month values without /EXP (and NOEXP)
	private final Map<String, List<String>> fulls = new HashMap<String, List<String>>();
	// Month values with /EXP
	private final Map<String, List<String>> expiring = new HashMap<String, List<String>>();
	
	// Date values without /EXP (and NOEXP)
	private final Map<String, List<String>> spans = new HashMap<String, List<String>>();

	// Date values with /EXP
	private final Map<String, List<String>> expiringEnds = new HashMap<String, List<String>>();
	
	public List<String> getDefaultSpans() {
		return getSpans(NO_KEY_NAME);
	}
	
	public List<String> getDefaultFulls() {
		return getFulls(NO_KEY_NAME);
	}

	public List<String> getDefaultExpiring() {
		return getExpiring(NO_KEY_NAME);
	}
	
	/**
	 * @return list of date values without /EXP suffix for given key (null for none)
	 */
	public List<String> getSpans(final String key) {
		// A null key reads the default group.
		return spans.get(key != null ? key : NO_KEY_NAME);
	}

	/**
	 * @return list of month values without /EXP suffix for given key (null for none)
	 */
	public List<String> getFulls(final String key) {
		return fulls.get(key != null ? key : NO_KEY_NAME);
	}

	/**
	 * @return list of month values with /EXP suffix for given key (null for none)
	 */
	public List<String> getExpiring(final String key) {
		return expiring.get(key != null ? key : NO_KEY_NAME);
	}

	/**
	 * @return list of all month values without /EXP suffix
	 */
	private List<String> listFulls() {
		// Merges the values of every key, the default one included.
		return MapUtil.allValues(fulls);
	}

	/**
	 * @return list of all month values with /EXP suffix
	 */
	private List<String> listExpiring() {
		return MapUtil.allValues(expiring);
	}
	
	/**
	 * Return list of full or expiring values for key indicated
	 * 
	 * @param expiring if true get expiring else non-expiring
	 * @return list of values from configuration
	 */
	public List<String> getKeyed(final String key, boolean expiring) {
		return expiring ? getExpiring(key) : getFulls(key);
	}

	/**
	 * Return list of all full or expiring values for all keys
	 * 
	 * @param expiring if true get expiring else non-expiring
	 * @return list of values from configuration
	 */
	public List<String> getAll(final boolean expiring) {
		return expiring ? listExpiring() : listFulls(); 
	}
	
	public List<String> getKeys() {
		return keys;
	}

	public DateGroupConfig(final String val) {
		// An empty value, or one with ';' but no ':', becomes one unkeyed span list. Its entries
		// are stored raw, with no month or /EXP parsing, and keys stays null.
		if (Util.isEmpty(val) || (val.contains(";") && !val.contains(":"))) {
			if (Util.isNotEmpty(val)) {
				spans.put(NO_KEY_NAME, Arrays.asList(val.split(";")));
			}
			keys = null;
			return;
		}
		final List<String> ks = new ArrayList<String>();
		for (final String g : val.split(";")) {
			int i = g.indexOf(":");
			String key = NO_KEY_NAME, g2 = g;
			// A colon at position 0 gives no key, so the whole group, colon included, is parsed
			// under the default key.
			if (i > 0) {
				key = g.substring(0, i);
				// A duplicate key is reported but still added. Its non-empty lists then replace
				// the earlier ones.
				if (ks.contains(key)) { 
					Util.error("Duplicate key detected:"+key);
				} else {
					ks.add(key);
				}
				g2 = g.substring(i + 1);
			} else if (val.split(";").length > 1) {
				Util.error("More than one group defined without key in ["+val+"]");
			}
			addGroup(key, g2);
		}
		// getKeys lists only named keys, and is null when there are none.
		ks.remove(NO_KEY_NAME);
		keys = ks.size() > 0 ? Collections.unmodifiableList(ks) : null;
	}

	/**
	 * Parses one comma separated group. "202403/20240315/EXP" puts 202403 in expiring and 20240315
	 * in expiringEnds. "20240315" puts 202403 in fulls and 20240315 in spans.
	 */
	private void addGroup(final String key, final String g) {
		final List<String> fuls = new ArrayList<String>(), 
			exps = new ArrayList<String>(), 
			sps = new ArrayList<String>(), 
			expss = new ArrayList<String>();
		for (final String v : g.split(",")) {
			// NOEXP is kept verbatim in both fulls and spans.
			if ("NOEXP".equals(v)) {
				fuls.add(v);
				sps.add(v);
				continue;
			}
			boolean exp = false;
			String mths = v;
			if (mths.endsWith(EXPIRY_SUFFIX)) {
				exp = true;
				mths = v.substring(0, v.length() - EXPIRY_SUFFIX.length());
			}
			// A malformed part stays null and is not added.
			String s = null, e = null;
			final String[] vv = mths.split(SEPARATOR);
			if (vv.length == 1) {
				final String z = vv[0];
				// a date alone also gives its month (first 6 chars)
				if (z.length() != 8) {
					Util.error("Incorrect date format:"+z);
				} else {
					s = z.substring(0, 6);
					e = z;
				}
			} else {
				if (vv.length != 2) {
					Util.error("Unexpected month/date format:"+mths);
				} else {
					if (vv[0].length() != 6) {
						Util.error("Incorrect month format:"+vv[0]);
					} else {
						s = vv[0];
					}
					if (vv[1].length() != 8) {
						Util.error("Incorrect date format:"+vv[1]);
					} else {
						e = vv[1];
					}
				}
			}
			if (s != null) {
				if (exp) {
					exps.add(s);
				} else {
					fuls.add(s);
				}
			}
			if (e != null) {
				if (exp) {
					expss.add(e);
				} else {
					sps.add(e);
				}
			}
		}
		// Empty lists are never stored, so the getters return null rather than an empty list.
		if (!fuls.isEmpty()) {
			fulls.put(key, Collections.unmodifiableList(fuls));
		}
		if (!exps.isEmpty()) {
			expiring.put(key, Collections.unmodifiableList(exps));
		}
		if (!sps.isEmpty()) {
			spans.put(key, Collections.unmodifiableList(sps));
		}
		if (!expss.isEmpty()) {
			expiringEnds.put(key, Collections.unmodifiableList(expss));
		}
	}
}
