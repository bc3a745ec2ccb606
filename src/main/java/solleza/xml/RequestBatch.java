/*
 * Groups requests of one type in a batch whose size is fixed. create copies the array, so later
 * changes to the caller's array do not reach the batch, and the requests are read back by index in
 * their original order.
 */
package solleza.xml;

import rallero.HmdsRequest;
import rallero.HmdsRequestType;

/**
 * Requests of one type sent to the historical-data farm together, in the order given.
 */
public final class RequestBatch {

    private final HmdsRequestType m_type;
    private final HmdsRequest[] m_requests;

    private RequestBatch(HmdsRequestType type, HmdsRequest[] requests) {
        m_type = type;
        // The copy is shallow: the array is new, but the request objects are shared. A null array
        // throws NullPointerException here.
        m_requests = requests.clone();
    }

    public static RequestBatch create(HmdsRequestType type, HmdsRequest[] requests) {
        return new RequestBatch(type, requests);
    }

    public HmdsRequestType getType() {
        return m_type;
    }

    public int size() {
        return m_requests.length;
    }

    public HmdsRequest getRequest(int index) {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
        return m_requests[index];
    }
}
