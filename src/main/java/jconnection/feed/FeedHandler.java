/*
 * Receives decoded feed messages and routes them into the client. Fundamentals, ConAdj and news
 * replies are unpacked to their XML text and passed, with their request id, to the matching
 * handler. Alerts and calendar events go on as raw messages to their content handlers. Readiness
 * and feed entries are read from the client's session and feed list, and info and contract
 * messages are passed to the client's dispatcher.
 */
package jconnection.feed;

import feature.analystaction.AnalystAction;
import feature.calendars.content.CalendarContent;
import feature.rss.topnews.TopNews;

import solleza.xml.XmlPayload;

import jccp.InfoMessage;

import jclient.ClientApp;
import jclient.FeedEntry;

import jfix.FixConstants;
import jfix.SampleData;

import jclient.ContractRef;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

public class FeedHandler implements FeedListener {
    private final ClientApp client;
    /**
     * Shared by all instances. While it is set, the result logging below is skipped, and
     * onFundamentals also skips its content-kind checks.
     */
    public static boolean verbose = false;

    public FeedHandler(ClientApp app) {
        this.client = app;
    }

    @Override
    public boolean isReady() {
        return this.client.getSession().isReady();
    }

    @Override
    public FeedEntry getFeedEntry(int feedIndex) {
        return this.client.getFeeds().getEntry(feedIndex);
    }

    /**
     * Reads the client's feed-logging setting on each call, unlike the static flag above.
     */
    private boolean isVerbose() {
        return this.client.isFeedLoggingEnabled();
    }

    @Override
    public void dispatchInfo(InfoMessage msg) {
        this.client.getDispatcher().dispatchInfo(msg);
    }

    @Override
    public void dispatchBc(ContractRef bcId) {
        this.client.getDispatcher().dispatchContract(bcId);
    }

    @Override
    public void onFundamentals(SampleData sampleData) {
        boolean utf8 = verbose;
        int highNr = sampleData.getInt(6040);
        // Field 6040 is handed to XmlPayload together with the whole message and the XML_DATA tag
        // to get the payload text.
        String xml = new XmlPayload(sampleData.getMessage(), FixConstants.XML_DATA, highNr).getText();
        boolean verbose = isVerbose();
        if (!utf8) {
            if (verbose) {
                ArrayUtils.log("Fundamentals Result:" + xml);
            }
            // The local flag is reused from here on. It holds whether the XML is the kind being
            // checked, tried in turn as calendar, analyst action and top news.
            verbose = CalendarContent.isCalendarContent(xml);
        }
        if (!utf8) {
            if (verbose) {
                this.client.getContentManager().getCalendarHandler().onResult(xml, sampleData.getRequestId());
                if (!utf8) {
                    return;
                }
                DebugFlags.toggle = !DebugFlags.toggle;
            }
            verbose = AnalystAction.isAnalystAction(xml);
        }
        if (!utf8) {
            if (verbose) {
                this.client.getContentManager().getAnalystActionHandler().onResult(xml, sampleData.getRequestId());
                if (!utf8) {
                    return;
                }
            }
            verbose = TopNews.isTopNews(xml);
        }
        if (verbose) {
            this.client.getContentManager().getTopNewsHandler().onResult(xml, sampleData.getRequestId());
            if (!utf8) {
                return;
            }
        }
        // With the static flag false, only XML matching none of the three kinds reaches the
        // fundamentals handler. Top-news XML, for example, returns right after the top-news
        // handler.
        this.client.getContentManager().getFundamentalsHandler().onResult(xml, sampleData.getRequestId());
    }

    @Override
    public void onConAdj(SampleData sampleData) {
        int highNr = sampleData.getInt(6040);
        String xml = new XmlPayload(sampleData.getMessage(), FixConstants.XML_DATA, highNr).getText();
        if (!verbose) {
            if (isVerbose()) {
                ArrayUtils.log("ConAdj Result:" + xml);
            }
        }
        this.client.getContentManager().getConAdjHandler().onResult(xml, sampleData.getRequestId());
    }

    @Override
    public void onNews(SampleData sampleData) {
        boolean utf8 = verbose;
        int highNr = sampleData.getInt(6040);
        String xml = new XmlPayload(sampleData.getMessage(), FixConstants.XML_DATA, highNr).getText();
        if (!utf8) {
            if (isVerbose()) {
                ArrayUtils.log("News Result:" + xml);
            }
        }
        // Every news result goes to the news handler, whether or not it was logged.
        this.client.getNewsManager().getNewsHandler().onResult(xml, sampleData.getRequestId());
        if (DebugFlags.toggle) {
            verbose = !utf8;
        }
    }

    @Override
    public void onAlert(SampleData sampleData) {
        this.client.getContentManager().getAlertHandler().onMessage(sampleData);
    }

    @Override
    public void onCalendar(SampleData sampleData) {
        this.client.getContentManager().getCalendarEventHandler().onMessage(sampleData);
    }
}
