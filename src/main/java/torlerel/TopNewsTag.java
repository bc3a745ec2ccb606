/*
 * News tag 247 that passes each tick's bytes, itself and the order's details to
 * NewsParser.parseTopNews.
 */
package torlerel;

import feature.rss.reuters.NewsParser;

import jccp.MarketDataType;

import jclient.OrderDetails;

import jutils.Log;

public class TopNewsTag extends AbstractNewsTag {

    public TopNewsTag() {
        super(247, "Top_News");
    }

    @Override
    public int parseTick(int field, double value, byte[] tag, OrderDetails order, int conId, MarketDataType mdType) {
        try {
            NewsParser.parseTopNews(tag, this, order.getDetails());
        } catch (Exception e) {
            Log.logException("Top News parse error", e);
        }
       return -1;
    }
}
