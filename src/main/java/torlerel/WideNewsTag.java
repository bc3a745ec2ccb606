/*
 * News tag 292 that passes each tick's bytes, itself and the order's details to
 * NewsParser.parseWideNews.
 */
package torlerel;

import feature.rss.reuters.NewsParser;

import jccp.MarketDataType;

import jclient.OrderDetails;

import jutils.Log;

public class WideNewsTag extends AbstractNewsTag {

    public WideNewsTag() {
        super(292, "Wide_news");
    }

    @Override
    public int parseTick(int field, double value, byte[] tag, OrderDetails order, int conId, MarketDataType mdType) {
        try {
            NewsParser.parseWideNews(tag, this, order.getDetails());
        } catch (Exception e) {
            Log.logException("Top News parse error", e);
        }
        return -1;
    }

}
