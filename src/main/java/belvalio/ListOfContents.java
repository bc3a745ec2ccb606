/*
 * Keeps a list of AbstractContent objects that can be saved and loaded as XML through
 * FlexibleListOfXmlables. Only the content classes named in ALL_SUPPORTED_CLASSES may be elements.
 * getSupportedClasses gives that array to the XML layer. create builds new elements. It first runs
 * checkSupported against the same array and then instantiates the class reflectively. So the array
 * is the single place that decides which content kinds can be stored and rebuilt.
 */
package belvalio;

import feature.activitymonitor.ActivityMonitorContent;
import feature.aggbook.AggBookContent;
import feature.algotrader.NewAlgoContent;
import feature.algotrader.summary.AlgoSummaryContent;
import feature.analystaction.AnalystActionContent;
import feature.blotter.BlotterContent;
import feature.calendars.StreetCalendarContent;
import feature.description.DescriptionWindowContent;
import feature.fx.matrix.FxMatrixContent;
import feature.history.HistoryQueryContent;
import feature.lineup.DailyLineupContent;
import feature.lineup.thumbmkt.ThumbnailMarketContent;
import feature.optionchain.OptionChainContent;
import feature.optionhedger.rollover.RolloverOptionsContent;
import feature.optionhedger.write.WriteOptionsContent;
import feature.rss.research.ResearchContent;
import feature.rss.topnews.TopNewsContent;
import feature.spreadbuilder.OptionSpreadContent;
import feature.toolbox.ToolboxContent;
import feature.yieldoptimizer.OptimizerContent;

import java.util.ArrayList;

import jclient.page.CompletedOrdersPageContent;
import jclient.scale.ScaleContent;

import belvalio.greekportfolio.GreekContent;

import jutils.ArrayUtils;

import jxmlable.FlexibleListOfXmlables;
import jxmlable.Util;

import scanner.sidecar.SidecarScannerContent;

import trader.alert.AlertContent;
import trader.permticket.PersistentOrderTicketContent;
import trader.quotedetails.QuoteDetailsContent;
import trader.quotematrix.QuoteMatrixContent;

public class ListOfContents extends ArrayList<AbstractContent> implements FlexibleListOfXmlables<AbstractContent> {
    /**
     * Whitelist of element classes. create and checkSupported match a class against it by
     * identity. getSupportedClasses returns this same array object, so a content class must be
     * listed here before it can be created or reported as supported.
     */
    private static final Class<?>[] ALL_SUPPORTED_CLASSES = { OptionTraderContent.class, ClickTraderContent.class, DeepBookContent.class,
            AggBookContent.class, MainContent.class, PortfolioContent.class, CompletedOrdersPageContent.class, ScaleContent.class,
            SlbContent.class, DefaultContent.class, ChartWindowContent.class, IndexMeterContent.class, ExecutionContent.class,
            ScannerContent.class, BasketContent.class, TimeSalesContent.class, PendingPageContent.class, RebalanceContent.class,
            HistoryQueryContent.class, SpreadContent.class, SpreadContent.class, FxContent.class, DescriptionWindowContent.class,
            BlotterContent.class, FundamentalsContent.class, IntegratedTicketContent.class, NewAlgoContent.class,
            AlgoSummaryContent.class, GreekContent.class, AlertContent.class, OptimizerContent.class, BondSearchContent.class,
            NewsPageContent.class, NewswirePageContent.class, MarketSignalsContent.class, RolloverOptionsContent.class,
            QuoteMatrixContent.class, WriteOptionsContent.class, QuoteDetailsContent.class, StreetCalendarContent.class,
            ToolboxContent.class, ActivityMonitorContent.class, PersistentOrderTicketContent.class, ResearchContent.class,
            AnalystActionContent.class, OptionChainContent.class, OptionSpreadContent.class, TopNewsContent.class,
            FxMatrixContent.class, DailyLineupContent.class, ThumbnailMarketContent.class, SidecarScannerContent.class,
            PriceHistoryContent.class };

    /**
     * Returns a new instance of c, or null when the reflective construction throws
     * IllegalAccessException. Callers must therefore handle a null result.
     */
    public static final AbstractContent create(Class<AbstractContent> c) {
        // Runs before instantiation, so an unlisted class is reported through ArrayUtils.error
        // before any constructor is called.
        checkSupported(c);
        AbstractContent cont = null;
        try {
            // Util.newInstance returns a general object, so the result is cast back to
            // AbstractContent.
            cont = (AbstractContent) Util.newInstance(c);
        } catch (IllegalAccessException ex) {
            // The access failure is only logged, and cont keeps its initial null.
            ArrayUtils.logException(ex);
        }
        return cont;
    }

    /**
     * Linear scan with == on Class objects. A subclass of a listed class does not match unless it
     * is listed itself.
     */
    private static void checkSupported(Class<AbstractContent> c) {
        boolean found = false;
        for (int i = 0; i < ALL_SUPPORTED_CLASSES.length; i++) {
            if (ALL_SUPPORTED_CLASSES[i] == c) {
                found = true;
                break;
            }
        }
        if (!found) {
            // Reached only when no array entry is the same Class object as c.
            ArrayUtils.error("can't recognize class [" + c + "]");
        }
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return ALL_SUPPORTED_CLASSES;
    }
}
