package rallero;

import solleza.xml.Query;

import java.util.HashMap;

/**
 * Map of queries keyed by Integer.
 */
class QueryMap extends HashMap<Integer,Query> {
}
