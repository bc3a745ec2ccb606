/*
 * Stores window and panel configuration objects under string keys in a Hashtable and exposes them
 * through the MapOfXmlables contract, so the XML persistence layer can read and write the map
 * without knowing each type. getKeyClass and getValueClasses tell that layer the key type and the
 * fixed set of value classes it may meet. getXmlable and putXmlable route straight to the
 * inherited Hashtable get and put, so both paths share the same synchronized storage.
 */
package belvalio;

import feature.aggbook.AggBookContent;
import feature.analystaction.AnalystActionContent;
import feature.calendars.DoubleStreetCalendarContent;
import feature.calendars.StreetCalendarContent;
import feature.lineup.thumbmkt.ThumbnailMarketContent;
import feature.optionchain.OptionChainContent;
import feature.rss.details.NewsreadContentHolder;
import feature.rss.research.ResearchContent;
import feature.rss.topnews.TopNewsContent;
import feature.spreadbuilder.OptionSpreadContent;

import java.util.Hashtable;

import veldaren.wintab.grid.WintabGridConfiguration;

import jxmlable.MapOfXmlables;

import trader.permticket.PersistentOrderTicketContent;
import trader.quotedetails.QuoteDetailsContent;
import trader.quotematrix.QuoteMatrixContent;

class ExtendedConfigurationMap extends Hashtable<String, Object>
        implements MapOfXmlables<String>, IWintabConfigurationMap {

    /**
     * getValueClasses reports exactly this array, so every configuration type stored as a value
     * should be listed here.
     */
    private static final Class<?>[] ALL_SUPPORTED_CLASSES = new Class<?>[]{
            TableConfiguration.class,
            SplitConfiguration.class,
            SliderConfiguration.class,
            CheckBoxConfiguration.class,
            TabPaneConfiguration.class,
            DeepBookContent.class,
            AggBookContent.class,
            OptionTraderContent.class,
            ClickTraderContent.class,
            InternalFrameConfiguration.class,
            FoldingPanelConfiguration.class,
            ExpandableTableConfiguration.class,
            SortableTableConfiguration.class,
            FundamentalsContent.class,
            QuoteDetailsContent.class,
            NewsreadContentHolder.class,
            StreetCalendarContent.class,
            AdjustIbisConfiguration.class,
            PersistentOrderTicketContent.class,
            AnalystActionContent.class,
            OptionChainContent.class,
            OptionSpreadContent.class,
            ContractSearchConfiguration.class,
            BladeTabsConfiguration.class,
            ResearchContent.class,
            ThumbnailMarketContent.class,
            TopNewsContent.class,
            NewswirePageContent.class,
            MarketSignalsContent.class,
            QuoteMatrixContent.class,
            WintabGridConfiguration.class,
            DoubleStreetCalendarContent.class};

    /* (non-Javadoc)
     * @see jxmlable.MapOfXmlables#getKeyClass()
     */
    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    /* (non-Javadoc)
     * @see jxmlable.MapOfXmlables#getValueClasses()
     */
    @Override
    public Class<?>[] getValueClasses() {
        // Returns the static array field itself, so every map instance reports the same array
        // object.
        return ALL_SUPPORTED_CLASSES;
    }

    /* (non-Javadoc)
     * @see jxmlable.MapOfXmlables#getXmlable(java.lang.Object)
     */
    @Override
    public Object getXmlable(String key) {
        // Calls super.get so any override of get is bypassed; a missing key gives null, and a null
        // key throws NullPointerException as Hashtable does.
        return super.get(key);
    }

    /* (non-Javadoc)
     * @see jxmlable.MapOfXmlables#putXmlable(java.lang.Object, java.lang.Object)
     */
    @Override
    public Object putXmlable(String key, Object value) {
        // Hashtable.put returns the value previously stored under the key, or null if there was
        // none, and throws NullPointerException for a null key or value.
        return super.put(key, value);
    }
}
