/*
 * Keeps the settings of a group of charts in a list that can be stored as XML and serialized.
 * Settings are looked up by index without throwing and removed by identity. The two share methods
 * work as a pair: collectShareKeys fills caller-supplied sets with the share keys of shared
 * settings that hold annotations or markers, and applyShareFilter then uses such sets to decide,
 * per setting, whether to apply its share mode or clear its annotations and markers.
 */
package belvalio.chart;

import java.io.Serializable;
import java.util.Set;
import java.util.logging.Level;

import belvalio.chart.share.ShareKey;
import belvalio.chart.share.TrendlineShareMode;

import jtable.basic.ItemList;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class ListOfTwsChartSetting extends ItemList<TwsChartSettings> implements ListOfXmlables<TwsChartSettings>,
        DontObfuscate, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<TwsChartSettings> getElementClass() {
        return TwsChartSettings.class;
    }

    @Override
    public String getElementName() {
        return null;
    }

    public TwsChartSettings getSettingAt(int index) {
        // Any index outside 0 to size() - 1 yields null rather than an exception.
        if (index < 0)
            return null;
        if (index < size())
            return get(index);
        return null;
    }

    /**
     * Removes the given settings by identity rather than by equality.
     */
    @Override
    public boolean remove(Object o) {
        // In debug mode every call is traced, since removal through this method is not expected.
        if (ArrayUtils.isDebug())
            ArrayUtils.trace(
                    "Unexpected chart removal");
        if (o instanceof TwsChartSettings)
            return removeSettings((TwsChartSettings) o);
        return false;
    }

    public boolean removeSettings(TwsChartSettings chartSettings) {
        boolean found = false;

        int depositionIndex = -1;

        // Only the first entry that is the very same object is removed; an equal copy elsewhere in
        // the list stays.
        for (int i = 0, n = size(); i < n; i++) {
            TwsChartSettings currentChartSettings = get(i);
            if (currentChartSettings == chartSettings) {
                depositionIndex = i;
                break;
            }
        }
        if (depositionIndex != -1) {
            remove(depositionIndex);
            found = true;
        }

        return found;
    }

    /**
     * Checks settings that share annotations and markers and populates the given sets with the share keys of all
     * settings with annotations or markers and the subset of these keys that occur more than once.
     */
    public void collectShareKeys(Set<ShareKey> allAnnotationKeys, Set<ShareKey> allMarkerKeys, //
            Set<ShareKey> duplicateAnnotationKeys, Set<ShareKey> duplicateMarkerKeys) {
        for (TwsChartSettings settings : this) {
            // Settings whose share mode is not shared are ignored entirely and add no keys.
            if (settings.getShareMode().shared()) {
                ShareKey shareKey = settings.getShareKey();
                if (!settings.getAnnotations().isEmpty()) {
                    // A setting with linked annotations counts as a duplicate at once; otherwise a
                    // key is a duplicate only when a second setting with it is met, for example
                    // two settings with key K and annotations but no links put K into all on the
                    // first and into duplicates on the second.
                    if (!settings.getLinkedAnnotations().isEmpty()) {
                        duplicateAnnotationKeys.add(shareKey);
                        allAnnotationKeys.add(shareKey);
                    } else if (allAnnotationKeys.contains(shareKey)) {
                        duplicateAnnotationKeys.add(shareKey);
                    } else {
                        allAnnotationKeys.add(shareKey);
                    }
                }
                // Markers follow the same rule as annotations, using the marker sets.
                if (!settings.getMarkers().isEmpty()) {
                    if (!settings.getLinkedMarkers().isEmpty()) {
                        duplicateMarkerKeys.add(shareKey);
                        allMarkerKeys.add(shareKey);
                    } else if (allMarkerKeys.contains(shareKey)) {
                        duplicateMarkerKeys.add(shareKey);
                    } else {
                        allMarkerKeys.add(shareKey);
                    }
                }
            }
        }
        // The sets are only added to, never cleared, so keys already in them from the caller count
        // as seen before.
        DataLogger.log(//
                ChartLogWriter.DebugArea.PLOTTING, Level.FINER, this, "Contracts with annotations", allAnnotationKeys, //
                duplicateAnnotationKeys);
        DataLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.FINER, this, "Contracts with markers", allMarkerKeys, //
                duplicateMarkerKeys);
    }

    /**
     * Applies each setting's share mode to its annotations and markers. Where the setting's share key is in the given
     * set and keepAnyPossible is not set, its annotations (or markers) are cleared instead.
     */
    public void applyShareFilter(Set<ShareKey> possibleAnnotationKeys, Set<ShareKey> possibleMarkersKeys,
            boolean keepAnyPossible) {
        // Unlike collectShareKeys, this loop does not check whether the share mode is shared;
        // every setting is filtered.
        for (TwsChartSettings settings : this) {
            TrendlineShareMode shareMode = settings.getShareMode();

            ShareKey shareKey = settings.getShareKey();
            // With keepAnyPossible set, the share mode is applied even when the key is in the set,
            // so nothing is cleared.
            if (!possibleAnnotationKeys.contains(shareKey) || keepAnyPossible) {
                settings.applyAnnotationShareMode(shareMode);
            } else {
                settings.getAnnotations().clear();
            }

            if (!possibleMarkersKeys.contains(shareKey) || keepAnyPossible) {
                settings.applyMarkerShareMode(shareMode);
            } else {
                settings.getMarkers().clear();
            }
        }
    }
}
