/*
 * A named ArrayList of Query that adds no behaviour; it has a serialVersionUID because ArrayList
 * is Serializable.
 */
package solleza.xml;

import java.util.ArrayList;

/**
 * The queries built for one request, sent together.
 */
public class QueryList extends ArrayList<Query> {
    private static final long serialVersionUID = 1L;
}
