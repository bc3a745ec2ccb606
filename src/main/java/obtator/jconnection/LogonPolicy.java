/*
 * A site passes only when it is non-null, has a host that is not blank after trimming, and has a
 * port above 0.
 */
package obtator.jconnection;

/**
 * Which sites a session can log on to: a site needs a host and a port.
 */
public final class LogonPolicy {

    private LogonPolicy() {
    }

    public static boolean canLogon(ConnectionConfig site) {
        return site != null && site.getHost() != null && !site.getHost().trim().isEmpty() && site.getPort() > 0;
    }
}
