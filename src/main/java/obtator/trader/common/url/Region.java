/*
 * Describes a trading region. It holds a code, which serves as its stored name and is the field
 * compared by equals and hashCode, plus a gateway host and port, a web host, and flags for
 * internal and selectable. Seven instances are predefined, and CUSTOM is a CustomRegion with an
 * empty host and port 0. matchesHost compares a configured host exactly or by domain suffix.
 * toString gives a localized name.
 */
package obtator.trader.common.url;

import obtator.feature.configure.language.LanguageResources;
import obtator.jutils.DebugFlags;

public class Region {
    public static final Region US = new Region("us", "America", "gw1.trading.example", 4000, "www.broker.example");
    public static final Region CH = new Region("ch", "Europe", "gw1.trading-eu.example", 4000, "www.broker-eu.example");
    public static final Region HK = new Region("hk", "Asia", "gw1.trading-asia.example", 4000, "www.broker-asia.example");
    /**
     * Regions built through the seven-argument constructor here are internal and not selectable;
     * the five-argument constructor makes public, selectable ones.
     */
    public static final Region SATELLITE = new Region("stl", "Satellite", "app1.internal.example", 4000, "web.internal.example/webpub", true, false);
    public static final Region INTERNAL = new Region("int", "Internal", "app1.internal.example", 4000, "www.broker.example", true, false);
    public static final Region INTERNAL_ASIA = new Region("inthk", "Internal-Asia", "app2.internal.example", 4000, "www.broker.example", true, false);
    public static final Region CUSTOM = new CustomRegion("usr", "Custom", "", 0, "www.broker.example");
    private final String code;
    private final String displayName;
    private final String host;
    private final String shortHost;
    private final int port;
    private final String webHost;
    private final boolean internal;
    private final boolean selectable;

    public String getCode() { return this.code; }

    /** The region's name as the settings store it: its code. */
    public String getName() { return this.code; }

    public boolean isInternal() { return this.internal; }

    public String getHostPort() { return this.host + ":" + this.port; }

    public String getHost() { return this.host; }

    public int getPort() { return this.port; }

    public String getWebHost() { return this.webHost; }

    public boolean isSelectable() { return this.selectable; }

    public Region(String code, String displayName, String host, int port, String webHost) { this(code, displayName, host, port, webHost, false, true); }

    public Region(String code, String displayName, String host, int port, String webHost, boolean internal, boolean selectable) {
        this.code = code;
        this.displayName = displayName;
        this.host = host;
        // For a host that starts with "gw1" followed by a domain, shortHost is that domain
        // including its leading dot. Any other host is copied unchanged.
        this.shortHost = (host.startsWith("gw") ? host.substring(3) : host);
        this.port = port;
        this.webHost = webHost;
        this.internal = internal;
        this.selectable = selectable;
    }

    /**
     * With skipSiteCheck clear, a host that is not an exact match still matches when it ends with
     * shortHost, which can happen only for "gw" hosts. With skipSiteCheck set, only an exact match
     * counts.
     */
    public boolean matchesHost(String lsConfigHost) {
        boolean b = ServerUrl.skipSiteCheck;
        boolean matchesHost = lsConfigHost.equals(this.host);
        if (!b) {
            if (!matchesHost) {
                // suffix matching only applies to hosts with a "gw" prefix
                boolean sameHost = DebugFlags.equal(this.host, this.shortHost);
                if (!sameHost) matchesHost = lsConfigHost.endsWith(this.shortHost);
            }
        }
        return matchesHost;
    }

    /**
     * With skipSiteCheck clear, two Regions are equal exactly when their codes are equal, which
     * agrees with hashCode. With skipSiteCheck set, the result is simply whether o is a Region.
     */
    @Override
    public boolean equals(Object o) {
        boolean b = ServerUrl.skipSiteCheck;
        if (!b) {
            if (o == this) return true;
        }
        boolean b2 = o instanceof Region;
        if (!b) {
            if (!b2) return false;
            b2 = DebugFlags.equal(this.code, ((Region)o).code);
        }
        return b2;
    }

    @Override
    public int hashCode() { return this.code == null ? 0 : this.code.hashCode(); }

    @Override
    public String toString() { return LanguageResources.getString("Region_" + this.code, this.displayName); }

}
