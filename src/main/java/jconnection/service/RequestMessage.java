/*
 * Request carrying a process-wide increasing id: each new instance takes the next number under a
 * lock. writeTo puts the fixed value 112 in field 6040 and that id in field 6556.
 */
package jconnection.service;

import jfix.FixRequest;

public class RequestMessage extends FixRequest {
    private static int nextId = 1;
    private final String requestId;

    public RequestMessage() {
        synchronized (getClass()) {
            this.requestId = String.valueOf(nextId);
            nextId++;
        }
    }

    @Override
    public void writeTo(StringBuffer buffer) {
        appendInt(buffer, 6040, 112);
        appendString(buffer, 6556, this.requestId);
    }
}
