/*
 * Restores saved chart windows of two window types into a slot collection built with SLOT_LIMIT,
 * passing each saved configuration through restoreWindowsFor to restoreChartContent, which opens
 * the chart once its checks pass. Configurations whose content must be loaded first re-enter
 * restoreChartContent through the load callback with the same slot. Disabled, missing,
 * unrecognized or empty content ends the restore without opening anything.
 */
package trader.common.factory;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.FeatureSupport;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;
import belvalio.WindowConfiguration;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;

import jutils.ArrayUtils;

import trader.common.WindowCollection;
import trader.common.WindowSlot;

public class ContentWindowFactory extends AbstractWindowFactory implements WindowConfigurer {
    public static final String SIMPLE_CONTENT_WINDOW = "Simple Content Window";
    public static final String THUMBNAIL_CHART_WINDOW = "Thumbnail Chart Window";
    private static final String[] WINDOW_TYPES = {SIMPLE_CONTENT_WINDOW, THUMBNAIL_CHART_WINDOW };
    public static final int SLOT_LIMIT = 500;

    @Override
    public String getWindowName() {
        // Logs a warning on every call and still answers with the simple content type; restoreAll
        // restores both types instead.
        ArrayUtils.logWarning("should not be used. Now supporting more than 1 primaries");
        return SIMPLE_CONTENT_WINDOW;
    }

    public ContentWindowFactory(ClientApp client)
    {
        super(client, new WindowCollection(SLOT_LIMIT));
    }

    @Override
    public void restoreAll(boolean resumeWindows) {
        // resumeWindows is not used; configurations are restored under both names in WINDOW_TYPES
        // order, simple content first.
        restoreWindowsFor((windowConfig, window) -> restoreChartContent(windowConfig, window), WINDOW_TYPES);
    }

    @Override
    public void configure(WindowConfiguration config, WindowConfigCallback callBack) {
        callBack.apply(config);
    }

    /** Package-level entry to the restore, for the callbacks of this package. */
    static void restoreChartContentOf(ContentWindowFactory factory, WindowConfiguration window, WindowSlot slot) {
        factory.restoreChartContent(window, slot);
    }

    private void restoreChartContent(WindowConfiguration window, WindowSlot slot) {
        if (!window.isEnabled()) {
            return;
        }
        AbstractContent content = window.getContent();
        if(content == null){
            if(window.hasDeferredContent()){
                // The callback reruns this method on the loaded configuration with the same slot,
                // so the checks below then apply to the loaded content.
                window.loadContent(this, loaded -> restoreChartContent(loaded, slot));
            }else{
                ArrayUtils.logWarning("improper content in [" + window + "]");
                window.setEnabled(false);
            }
            return;
        }
        if (!(content instanceof ChartWindowContent)) {
           ArrayUtils.logWarning("unrecognized content [" + content + "]");
           return;
        }
        ChartWindowContent chartContent = (ChartWindowContent) content;
        // Ignores a chart without content, or an empty chart in a configuration that is not new;
        // an empty chart in a new configuration goes on, so it can get default settings below.
        boolean noContent = chartContent.isEmpty() || (chartContent.getChart().isEmpty() && !window.isNew());
        if (noContent) {
            ArrayUtils.logInfo("Ignored empty chart");
            return;
        }
        boolean isThumbnail = !getClient().getSession().getSettings().getChartOptions().supportsMultiRealtimeThumbnails();

        boolean hasMultiRT = SIMPLE_CONTENT_WINDOW.equals(window.getWindowType()) && chartContent.getChart().hasMultipleRealtime();
        // Ends true only when the options lack multi-realtime thumbnails and a simple content
        // window holds a chart with several realtime parts; such a configuration is disabled
        // further down.
        isThumbnail = isThumbnail && hasMultiRT;

        // Runs before the thumbnail check, so the message can appear even for a chart that is then
        // ignored.
        boolean removedInvalid = FeatureSupport.INSTANCE.removeInvalidSettings(chartContent);
        if(removedInvalid){
            ArrayUtils.showMessage(getClient().getMainFrame(), Language.get("Removed_invalid_chart_settings"));
        }

        if (isThumbnail) {
            ArrayUtils.logInfo("Ignored old thumbnail chart");
            window.setEnabled(false);
            return;
        }

        // A new configuration with empty chart settings gets settings parsed from the session's
        // chart defaults for Contract2.DEFAULT before the chart is opened.
        if(chartContent.getChart().getSettings().isEmpty() && window.isNew()) {
            TwsChartSettings settings = ChartSettingsFactory.parseSettings(
                    Contract2.DEFAULT, getClient().getSession().getSettings().getChartDefaults());
            chartContent.getChart().setSettings(settings);
        }

        FeatureSupport.INSTANCE.openChart(getClient(), slot, chartContent);
    }
}
