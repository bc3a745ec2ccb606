/*
 * A timer task that, when it fires, gives its owner a failure response carrying the query's
 * request id and a timeout message. The cancelled flag is only a marker set by markCancelled; run
 * does not check it.
 */
package rallero.paced;

import solleza.xml.Query;
import solleza.xml.QueryResponse;

import java.util.TimerTask;

final class RequestTimeoutTask extends TimerTask {
    private final Query query;
    private boolean cancelled;

    public boolean isCancelled() { return cancelled;  }

    RequestTimeoutTask(PacedRequests owner, Query query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        // The owner creates the response object, so its concrete type comes from the owner.
        QueryResponse queryResponse = owner.createResponse();
        queryResponse.setRequestId(query.getRequestId());
        queryResponse.setErrorMessage("Request Timed Out");
        // Delivered with TIMEOUT_TYPE, the flag true and placeholder text in place of an XML body.
        owner.deliver(queryResponse, "No xml: timeout", PacedRequests.TIMEOUT_TYPE, true);
    }

    public void markCancelled() { cancelled = true; }

    final PacedRequests owner;
}
