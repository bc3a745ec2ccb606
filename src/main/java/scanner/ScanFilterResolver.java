/*
 * Wraps a ScanParameterResponse and answers lookups in its setting list. listed parses a named
 * setting with ArString.parse and tests whether it holds the code, and resolve returns a setting's
 * value. Until setEnabled(true) is called, every check returns false and resolve returns null, so
 * scan codes pass through unchanged.
 */
package scanner;

import jutils.ArString;

/**
 * What the user's market data allows of the scanner parameters, read from the server's settings:
 * scan types and filters that are blocked or limited (settings "blockedScanTypes",
 * "limitedScanTypes", "blockedFilters", "limitedFilters", "blockedFilterData", comma separated),
 * and values that replace parameters of a request ("scanCode.CODE" for a scan code, a key for any
 * other parameter).
 */
// guess: the setting names; the server stand-in sends them in its SettingList
public class ScanFilterResolver {
    private final ScanParameterResponse response;
    /**
     * Off by default.
     */
    private boolean enabled;

    public ScanFilterResolver(ScanParameterResponse response) {
        this.response = response;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean listed(String setting, String code) {
        if (!enabled || code == null || response.getSettingList() == null) {
            return false;
        }
        // The code must match a whole entry of the parsed list.
        return ArString.parse(response.getSettingList().getValue(setting)).contains(code);
    }

    public boolean isScanTypeBlocked(String code) {
        return listed("blockedScanTypes", code);
    }

    public boolean isScanTypeLimited(String code) {
        return listed("limitedScanTypes", code);
    }

    public boolean isFilterBlocked(String code) {
        return listed("blockedFilters", code);
    }

    public boolean isFilterLimited(String code) {
        return listed("limitedFilters", code);
    }

    public boolean isFilterDataBlocked(String key) {
        return listed("blockedFilterData", key);
    }

    /** The scan code a request sends for the scan type: its replacement, or the code itself. */
    public String resolveScanCode(String code) {
        // For example, resolveScanCode("X") looks up "scanCode.X"; when that gives nothing, or the
        // resolver is disabled, the result is "X".
        String value = resolve("scanCode." + code);
        return value != null ? value : code;
    }

    /** The value that replaces the parameter, or null. */
    public String resolve(String key) {
        return enabled && response.getSettingList() != null ? response.getSettingList().getValue(key) : null;
    }
}
