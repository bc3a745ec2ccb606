/*
 * Turns one server string of a site list into a ConnectionConfig. Null or blank input is rejected
 * with MalformedURLException, a host without a colon takes the port of ConnectionConfig.DEFAULT,
 * and any text with a colon goes to EndPointParser.
 */
package jconnection.service;

import java.net.MalformedURLException;

import obtator.jconnection.ConnectionConfig;

/**
 * Reads a server of a site list, written "host" or "host:port"; a bare host gets the default
 * port of ConnectionConfig.DEFAULT.
 */
public final class HostResolver {

    private HostResolver() {
    }

    public static ConnectionConfig resolve(String server) throws MalformedURLException {
        // Trimming first means input of only spaces counts as empty, and " h " resolves as "h".
        String text = server == null ? "" : server.trim();
        if (text.isEmpty()) {
            throw new MalformedURLException("No host: " + server);
        }
        if (text.indexOf(':') < 0) {
            return new ConnectionConfig(text, ConnectionConfig.DEFAULT.getPort());
        }
        return EndPointParser.parse(text);
    }
}
