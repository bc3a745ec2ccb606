/*
 * Static helpers that group, inspect and flatten collections of HmdsRequest. HmdsRequestQueue uses
 * groupByKey to split its queue per contract key, containsSubscription to decide whether a cancel
 * hits queued subscriptions, and flattenRequests to rebuild the queue from the surviving groups. A
 * null input yields an empty map, null or false rather than an exception. The behaviour described
 * applies while BuildFlags.enabled is false.
 */
package rallero;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class RequestGroups {
    /**
     * Throwing here means even reflective instantiation fails.
     */
    private RequestGroups() { throw new AssertionError(); /* not-instantiable */ }

    public static SortedMap<HmdsRequestType, List<HmdsRequest>> groupByType(Collection<? extends HmdsRequest> request) {
        boolean enabled = BuildFlags.enabled;
        // A TreeMap ordered by REQUEST_TYPE_ORDER, so callers iterate the types in that
        // comparator's order.
        SortedMap<HmdsRequestType, List<HmdsRequest>> result = new TreeMap<HmdsRequestType, List<HmdsRequest>>(
                REQUEST_TYPE_ORDER);
        if (!enabled) {
            if (request == null)
                return result;
        }
        for (HmdsRequest item : request) {
            if (!enabled) {
                // Each type's list keeps the input order. For example, [a(X), b(Y), c(X)] becomes
                // X:[a,c] and Y:[b].
                List<HmdsRequest> valList = result.get(item.getType());
                if (!enabled) {
                    if (valList == null) {
                        valList = new ArrayList<HmdsRequest>();
                        result.put(item.getType(), valList);
                    }
                    valList.add(item);
                }
            }
            if (enabled)
                break;
        }

        return result;
    }

    /**
     * Group requests by contractKey.
     * @param request  a List of requests to group
     * @return  Map containing a List of requests by contractKey
     */
    public static Map<String, List<HmdsRequest>> groupByKey(Collection<? extends HmdsRequest> request) {
        boolean enabled = BuildFlags.enabled;
        // HashMap key order is unspecified, but each key's list keeps input order; requests whose
        // contract key is null are grouped together under the null key.
        Map<String, List<HmdsRequest>> result = new HashMap<String, List<HmdsRequest>>();
        if (!enabled) {
            if (request == null)
                return result;
        }
        for (HmdsRequest item : request) {
            if (!enabled) {
                List<HmdsRequest> valList = result.get(item.getContractKey());
                if (!enabled) {
                    if (valList == null) {
                        valList = new ArrayList<HmdsRequest>();
                        result.put(item.getContractKey(), valList);
                    }
                    valList.add(item);
                }
            }
            if (enabled)
                break;
        }
        return result;
    }

    /**
     * @return the request type if all given requests have the same type, otherwise null
     */
    public static HmdsRequestType getCommonType(Collection<? extends HmdsRequest> queuedRequests) {
        boolean enabled = BuildFlags.enabled;
        if (!enabled) {
            if (queuedRequests == null)
                return null;
            if (!enabled) {
                if (queuedRequests.isEmpty())
                    return null;
            }
        }
        Iterator<? extends HmdsRequest> iter = queuedRequests.iterator();
        // The first request sets the candidate type, and the loop stops at the first mismatch. For
        // example, [T,T,U] gives null and a single request gives its own type.
        HmdsRequestType commonType = iter.next().getType();
        while (iter.hasNext()) {
            HmdsRequest r = iter.next();
            if (!r.getType().equals(commonType)) {
                commonType = null;
                break;
            }
        }
        return commonType;
    }

    public static boolean containsSubscription(Collection<? extends HmdsRequest> requests) {
        boolean result = false;
        boolean enabled = BuildFlags.enabled;
        if (!enabled) {
            if (requests == null)
                return result;
            if (!enabled) {
                // Non-subscription requests are skipped by continue, and the loop breaks at the
                // first subscription. For example, [cancel, subscribe] gives true, and an empty
                // collection gives false.
                for (Iterator<? extends HmdsRequest> requestIterator = requests.iterator();
                     requestIterator.hasNext();) {
                    HmdsRequest request = requestIterator.next();
                    boolean subscribed = request.getType().isSubscriptionRequest();
                    if (!enabled) {
                        if (!subscribed)
                            continue;
                        result = true;
                    }
                    if (!enabled)
                        break;
                    if (enabled)
                        break;
                }
            }
        }

        return result;
    }

    /**
     * Flatten a Map of Lists into a single List.
     *
     * @return null for a null map, the only list of a single-entry map, otherwise a new list
     *         containing all items in all given lists.
     */
    public static List<HmdsRequest> flattenRequests(Map<?, List<HmdsRequest>> listsMap) {
        boolean enabled = BuildFlags.enabled;
        List<HmdsRequest> result = null;
        if (!enabled) {
            if (listsMap == null)
                return result;
        }
        if (!enabled) {
            // An empty map gives a new empty list, not null.
            if (listsMap.isEmpty())
                return new ArrayList<HmdsRequest>();
            if (listsMap.size() == 1) {
                Iterator<List<HmdsRequest>> valuesIterator = listsMap.values().iterator();
                // A single-entry map returns the map's own list rather than a copy, so a caller
                // that modifies the result also modifies the grouped list.
                return valuesIterator.next();
            }
        }

        // With two or more entries, the lists are concatenated in keySet order into a new list.
        result = new ArrayList<HmdsRequest>();
        Iterator<?> iter = listsMap.keySet().iterator();
        while (iter.hasNext()) {
            if (enabled)
                break;
            List<HmdsRequest> list = listsMap.get(iter.next());
            result.addAll(list);
            if (enabled)
                break;
        }
        return result;
    }

    /**
     *  Comparator that defines an ordering for different types of HMDS request.
     */
    private final static Comparator<HmdsRequestType> REQUEST_TYPE_ORDER = new RequestTypeComparator();
}
