/*
 * One-method strategy given to HmdsQueryManager; the flag chooses between the text for real-time
 * proxied data and the text for delayed data.
 */
package cybezo.histogram;

import solleza.xml.Query;

/**
 * Builds the message shown for a query that gets delayed data, or real-time data through a proxy,
 * instead of the data asked for.
 */
public interface QueryMessageBuilder {

    String buildMessage(Query query, boolean isRealTimeProxied);
}
