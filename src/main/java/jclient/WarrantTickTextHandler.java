/*
 * Handles one security-definition response for a warrant tooltip contract: it turns the first
 * definition into text, caches that text by contract id, fills whichever of the tooltip's two
 * slots asked for that id, and then clears the id from both the request's pending set and the
 * shared pending ids.
 */
package jclient;

import java.util.Set;

import elrelin.ChoiceList;
import elrelin.SecDefResponse;

/**
 * Takes the definition of one contract of a warrant tooltip (asked for by its id): its text goes
 * into the shared cache and into the tooltip that asked, and the id is no longer pending.
 */
class WarrantTickTextHandler implements SecDefProcessor {
    final WarrantVolatilityInfo info;
    final int conid;
    final Set<Integer> pendingRequests;

    WarrantTickTextHandler(WarrantVolatilityInfo info, int conid, Set<Integer> pendingRequests) {
        this.info = info;
        this.conid = conid;
        this.pendingRequests = pendingRequests;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void process(SecDefResponse response) {
        ChoiceList definitions = response.getSecDefs();
        // The first definition describes the contract; with none, the cache keeps its empty entry.
        if (definitions != null && !definitions.isEmpty()) {
            String text = WarrantVolatilityInfo.describeContract(definitions.get(0));
            WarrantVolatilityInfo.getTickCache().put(conid, text);
            // Both slots are checked separately, so when both hold the same id they both get the
            // text.
            if (WarrantVolatilityInfo.getFirstConid(info) == conid) {
                WarrantVolatilityInfo.setFirstTickText(info, text);
            }
            if (WarrantVolatilityInfo.getSecondConid(info) == conid) {
                WarrantVolatilityInfo.setSecondTickText(info, text);
            }
        }
        // The pending ids are cleared even when no definition came back, so an empty answer still
        // ends the wait for that id.
        pendingRequests.remove(conid);
        WarrantVolatilityInfo.getPendingIds().remove(conid);
    }
}
