/*
 * Parses "host:port" text into a ConnectionConfig and throws MalformedURLException for anything
 * else.
 */
package jconnection.service;

import java.net.MalformedURLException;

import obtator.jconnection.ConnectionConfig;

/**
 * Reads a server end point written as "host:port".
 */
public final class EndPointParser {

    private EndPointParser() {
    }

    /** The end point of the text; MalformedURLException when it is not "host:port" with a port number. */
    public static ConnectionConfig parse(String endPoint) throws MalformedURLException {
        // The last colon splits host from port, so "::1:4001" gives host "::1" and port 4001.
        int colon = endPoint == null ? -1 : endPoint.lastIndexOf(':');
        // Rejects null, text with no colon, a leading colon and a trailing colon: ":80" and
        // "host:" both fail.
        if (colon <= 0 || colon == endPoint.length() - 1) {
            throw new MalformedURLException("Not host:port: " + endPoint);
        }
        try {
            // A port that is not a number, such as in "host:x", is reported as
            // MalformedURLException too.
            return new ConnectionConfig(endPoint.substring(0, colon), Integer.parseInt(endPoint.substring(colon + 1)));
        } catch (NumberFormatException e) {
            throw new MalformedURLException("Not a port number: " + endPoint);
        }
    }
}
