/*
 * Collects news items in the order they are added; getItems returns the live list, not a copy.
 */
package feature.mt.shared.reuters;

import java.util.ArrayList;
import java.util.List;

/**
 * The news items that answer a history request.
 */
public class HistoryResponse {
    private final List<NewsItem> items = new ArrayList<NewsItem>();

    public void add(NewsItem item) {
        items.add(item);
    }

    public List<NewsItem> getItems() {
        return items;
    }
}
