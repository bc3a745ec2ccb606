/*
 * Checks that a Query copied with the copy constructor, given an indexed id and prepared, keeps
 * the original's contract and adjustment setting but differs from it in id and request id.
 */
package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueryTest {

    /**
     * A step of an adjusted query is a copy of it that is sent as a query of its own: it
     * keeps the contract and the adjustment choice, and gets a request id of its own.
     */
    @Test
    public void preparedCopyIsAQueryOfItsOwn() {
        Query query = new Query();
        query.setId("chart1");
        query.setConid("1001");
        query.getAdjustmentOptions().setEnabled(true);
        query.prepare();

        Query step = new Query(query);
        // The step's id is the original's id parsed as a QueryId with index 1, so it differs from
        // "chart1" while still being derived from it.
        step.setId(QueryId.parse(query.getId()).withIndex(1).toString());
        step.prepare();

        assertEquals("1001", step.getConid());
        assertTrue(step.getAdjustmentOptions().isEnabled());
        // Both queries are prepared, and their request ids must still differ, so the copy does not
        // reuse the original's.
        assertNotEquals(query.getRequestId(), step.getRequestId());
        assertNotEquals(query.getId(), step.getId());
    }
}
