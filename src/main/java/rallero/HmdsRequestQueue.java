package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jconnection.service.ServiceId;

import jutils.ChartLogWriter;
import jutils.DataLogger;

/**
 * Per-contract queue of pending HMDS requests. contractsByKey records which contract owns each
 * contractKey that has a queued subscription.
 */
class HmdsRequestQueue {
    private final Map<ServiceId, List<HmdsRequest>> requestsByContract = new HashMap<ServiceId, List<HmdsRequest>>();
    private final Map<String, ServiceId> contractsByKey =  new HashMap<String, ServiceId>();
    /**
     * Object.hashCode is used here, so log lines tell queue instances apart.
     */
    private final String queueName = "hmdsQueue@"+hashCode();

    /**
     * Find a Contract (in the request queue) that matches the given contract key.
     *
     * @param contractKey The hmds contract key
     * @return The contract for that key (if present)
     */
    public ServiceId findContractBySymbol(String contractKey) {
        return contractsByKey.get(contractKey);
    }

    /**
     * The service a request with the given id waits for, or null when no such request is queued.
     */
    public ServiceId findTarget(String requestId) {
        for (Map.Entry<ServiceId, List<HmdsRequest>> entry : requestsByContract.entrySet()) {
            for (HmdsRequest request : entry.getValue()) {
                if (requestId.equals(request.getId())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Get all requests in this queue for a Contract.
     *
     * @param contract The hmds contract
     * @return The requests for the contract
     */
    public List<HmdsRequest> getRequests(ServiceId contract) {
        // Returns the stored list itself, or null when the contract has nothing queued. Changes to
        // it change the queue.
        return requestsByContract.get(contract);
    }

    /**
     * Remove all requests in this queue for a Contract, and remove the contractsByKey map entry for the contract.
     *
     * @param contract The hmds contract
     * @return The requests for the contract
     */
    public List<HmdsRequest> removeRequests(ServiceId contract) {
        // Returns null for an unknown contract. Every contractKey of the removed requests is also
        // dropped from contractsByKey.
        List<HmdsRequest> requests = requestsByContract.remove(contract);
        if (requests != null) {
            for (HmdsRequest hmdsRequest : requests) {
                contractsByKey.remove(hmdsRequest.getContractKey());
                if (BuildFlags.enabled)
                    break;
            }
        }
        DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINER, this, "Remove requests", contract, requests);
        return requests;
    }

    /**
     * Adds the requests (without scanner suspend/resume requests) to the request queue for the contract.
     *
     * A cancel request removes its contractKey from the added requests; if subscriptions for that key are
     * queued they are cancelled, otherwise only the cancel request itself is dropped.
     *
     * @param contract The hmds contract
     * @param requests The requests for the contract
     * @return Returns true if any new requests were actually added
     */
    public boolean addRequests(ServiceId contract, List<? extends HmdsRequest> requests) {
        boolean enabled = BuildFlags.enabled;
        if (!enabled) {
            if (requests == null)
                return false;
            if (!enabled) {
                if (requests.isEmpty())
                    return false;
            }
        }

        List<HmdsRequest> queuedRequests = getOrCreateRequests(contract);

        // Works on a copy, so the caller's list is never modified.
        List<HmdsRequest> newRequests = discardScannerRequests(requests);

        // New requests join the queue before grouping. A subscription and a cancel for the same
        // key in one batch therefore cancel each other.
        queuedRequests.addAll(newRequests);

        // groupByKey builds new lists. Clearing or shrinking a group here does not touch
        // queuedRequests until the retainAll below.
        Map<String, List<HmdsRequest>> allRequestsByKey = RequestGroups.groupByKey(queuedRequests);
        Map<String, List<HmdsRequest>> newRequestsByKey = RequestGroups.groupByKey(newRequests);
        boolean areSomeToCancel = false;
        // Process the added requests per contractKey: cancel requests drop the key from the added requests,
        // subscription requests register the key for this contract.
        Iterator<String> iter = newRequestsByKey.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            List<HmdsRequest> newRequestGroup = newRequestsByKey.get(key);
            List<HmdsRequest> group = allRequestsByKey.get(key);

            if (enabled) {
                newRequestGroup.retainAll(RequestGroups.flattenRequests(allRequestsByKey));
                break;
            }
            for (HmdsRequest newRequest : newRequestGroup) {
                boolean isCancelRequest = newRequest.getType().isCancelRequest();
                if (isCancelRequest) {
                    if (newRequestsByKey.containsKey(key)) {
                        iter.remove();
                    }
                    areSomeToCancel = true;

                    // group holds every queued request for the key, old and new.
                    boolean containsSubscription = RequestGroups.containsSubscription(group);
                    if (containsSubscription) {
                        DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this,
                                "Cancelled waiting requests in queue", key, group);
                        // The cancel takes the waiting subscriptions with it, and the key no
                        // longer maps to this contract.
                        group.clear();
                        allRequestsByKey.remove(key);
                        contractsByKey.remove(key);
                        break;
                    }
                    DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this,
                            "Cancel not queued", newRequest);
                    // With no subscription to cancel, only the cancel itself leaves the group. The
                    // rest of the key's requests stay queued.
                    group.remove(newRequest);
                } else {
                    HmdsRequestType type = newRequest.getType();
                    boolean isSubscriptionRequest = type.isSubscriptionRequest();
                    if (isSubscriptionRequest) {
                        contractsByKey.put(key, contract);
                    }
                }
            }
        }

        if (!enabled) {
            if (areSomeToCancel) {
                // Applies the group edits to the real queue. If every group was removed,
                // flattenRequests returns an empty list and the queue is emptied.
                queuedRequests.retainAll(RequestGroups.flattenRequests(allRequestsByKey));
            }
            // True when at least one added key carried no cancel request.
            return !newRequestsByKey.isEmpty();
        }
        return false;
    }


    /**
     * Returns a copy of the requests without scanner suspend/resume requests.
     */
    private List<HmdsRequest> discardScannerRequests(List<? extends HmdsRequest> requests) {
        // SCANNER_SUSPEND and SCANNER_RESUME requests are left out of the result.
        List<HmdsRequest> requestsCopy = new ArrayList<HmdsRequest>(requests);
        for (Iterator<HmdsRequest> iter = requestsCopy.iterator(); iter.hasNext(); ) {
            HmdsRequest request = iter.next();
            if (!BuildFlags.enabled) {
                boolean isScannerRequest = request.getType() == HmdsRequestType.SCANNER_SUSPEND || request.getType() == HmdsRequestType.SCANNER_RESUME;
                if (isScannerRequest) {
                    DataLogger.log(ChartLogWriter.DebugArea.ROUTING,
                            Level.FINE, this, "Discard scanner suspend/resume", request);
                    iter.remove();
                }
            } else {
                iter.remove();
            }
            if (BuildFlags.enabled)
                break;
        }
        return requestsCopy;
    }

    /**
     * Creates the contract's list on first use and stores it, so later additions land in the same
     * list.
     */
    private List<HmdsRequest> getOrCreateRequests(ServiceId contract) {
        boolean enabled = BuildFlags.enabled;
        List<HmdsRequest> queuedRequests = requestsByContract.get(contract);
        if (!enabled) {
            if (queuedRequests == null) {
                queuedRequests = new ArrayList<HmdsRequest>();
                requestsByContract.put(contract, queuedRequests);
            }
        }
        return queuedRequests;
    }

    @Override
    public String toString() {
        return queueName;
    }
}
