/*
 * Tests HistoryRequestHandler directly, through the NewsRequestHandler type and with no running
 * program. A HistoryRequest of two Markers goes in, and the HistoryResponses passed to the
 * callback are collected and checked. Each marker carries an int id, a source text and a long
 * value. The test expects one response holding one NewsItem per marker, in marker order, each with
 * the marker's source and id.
 */
package feature.mt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import feature.mt.shared.reuters.HistoryRequest;
import feature.mt.shared.reuters.HistoryResponse;
import feature.mt.shared.reuters.Marker;
import feature.mt.shared.reuters.NewsItem;

import pelbetec.privatehk.HistoryRequestHandler;

public class NewsRequestHandlerTest {

    /**
     * Developer simulations: the simulated news service answers a history request with one
     * news item per marker, from the marker's source and following the marker's id, in one response
     * handed to the request's callback.
     */
    @Test
    public void historyRequestGetsOneItemPerMarker() {
        NewsRequestHandler handler = new HistoryRequestHandler();
        HistoryRequest request = new HistoryRequest(new Marker(7, "BRFG", 1000L), new Marker(9, "DJNL", 2000L));
        List<HistoryResponse> answers = new ArrayList<HistoryResponse>();

        // answers::add collects every response; the size is checked right after the call, so
        // handle must deliver before it returns.
        handler.handle(request, answers::add);

        assertEquals(1, answers.size());
        List<NewsItem> items = answers.get(0).getItems();
        assertEquals(2, items.size());
        assertEquals("BRFG", items.get(0).getSource());
        // getIds returns an array; it must hold only that marker's id.
        assertArrayEquals(new int[] {7}, items.get(0).getIds());
        assertEquals("DJNL", items.get(1).getSource());
        assertArrayEquals(new int[] {9}, items.get(1).getIds());
        // Only the presence of a time is checked, not its value.
        assertNotNull(items.get(0).getTime());
    }
}
