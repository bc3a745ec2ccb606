/*
 * Sets the jdk.tls.client.protocols system property to TLS_PROTOCOLS only when it has no value
 * yet, so a value given to the JVM wins. apply takes effect only if it runs before the JDK's TLS
 * code reads the property.
 */
package obtator.trader.common.url;

/**
 * The security defaults used for a connection that has no stored secure setting of its own: the
 * TLS protocol versions offered when a connection is encrypted, unless the JVM was given others.
 */
public final class SecureDefaults {
    /** The TLS versions offered, newest first. */
    public static final String TLS_PROTOCOLS = "TLSv1.3,TLSv1.2";

    private SecureDefaults() { }

    public static void apply() {
        if (System.getProperty("jdk.tls.client.protocols") == null)
            System.setProperty("jdk.tls.client.protocols", TLS_PROTOCOLS);
    }
}
