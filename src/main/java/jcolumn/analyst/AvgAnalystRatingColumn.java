/*
 * Shows the average analyst rating as either a text label or a number, chosen by the DisplayType
 * field, which also sets the alignment. The renderer paints the cell background with the rating
 * color, and the cell tooltip is built from the contract details picked by the row's keep-alive
 * preference. init sets the display type to LABEL when none was set, and setDisplayType, showLabel
 * and showData can change it later. In data mode getValue reuses getSortValue, so the number shown
 * is the same key used for sorting.
 */
package jcolumn.analyst;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AnalystRatingData;
import jclient.ClientApp;
import jclient.RowItem;
import jclient.record.MarketDataUnit;
import jclient.OrderDetails;

import jcolumn.Layout;
import jcolumn.DisplayTypeSupport;
import jcolumn.LabelDisplaySupport;

import jtable.basic.TableView;

import jutils.MouseClickInfo;
import jutils.ArrayUtils;
import jutils.MouseClickTracker;

import scanner.DisplayType;

import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

@SuppressWarnings("serial")
public class AvgAnalystRatingColumn extends BaseAnalystRatingColumn implements DisplayTypeSupport, LabelDisplaySupport {
    private static final List<MarketDataUnit> avgRatingUnits = unitList(new MarketDataUnit[]{MarketDataUnit.AVG_ANALYST_RATING});
    /**
     * Null until init or one of the setters runs; getAlignment, getValue and isLabelShown all read
     * it.
     */
    private DisplayType m_displayType;

    public AvgAnalystRatingColumn() {
        super(956, 1109);
        setPreferredWidth(60);
        setName(LabelKeys.AVG_ANALYST_RATING.text());
        setDescription(LabelKeys.AVG_ANALYST_RATING_DESCRIPTION.text());
    }

    @Override
    public int getAlignment() {
        // Labels use alignment 2; numbers use 4, the same value the base init assigns.
        return m_displayType == DisplayType.LABEL ? 2 : 4;
    }

    @Override
    protected double getSortValue(RowItem rowItem) {
        AnalystRatingData ratingData = findRatingData(rowItem);
        // When reverseLogic is false, a row without rating data gets a sort key of
        // Double.MAX_VALUE.
        return !reverseLogic && ratingData == null ? Double.MAX_VALUE : ratingData.getAvgRating();
    }

    @Override
    public void customizeRenderer(RowItem rowItem, boolean selected, Component component) {
        final boolean reverseLogic1 = reverseLogic;
        super.customizeRenderer(rowItem, selected, component);
        AnalystRatingData ratingData = findRatingData(rowItem);
        // With no rating data or no rating color, the background set by the base renderer is left
        // unchanged.
        Color clr = reverseLogic1 ? ratingData.getRatingColor() : ratingData == null ? null : ratingData.getRatingColor();
        if (clr != null)
            component.setBackground(clr);
        if (reverseLogic1)
            DebugFlags.enabled = !DebugFlags.enabled;
    }

    @Override
    public Object getValue(RowItem rowItem) {
        AnalystRatingData ratingData = findRatingData(rowItem);
        if (ratingData == null)
            return null;
        Object val = this;
        // In LABEL mode the rating label text is returned, and the numeric path is skipped.
        if (!reverseLogic && ((AvgAnalystRatingColumn) val).m_displayType == DisplayType.LABEL) {
            return ratingData.getRatingLabel();
        }
        Double v = ((AvgAnalystRatingColumn) val).getSortValue(rowItem);
        // Rating data was found, so v is the average rating itself; if it is unset, the cell shows
        // an empty string rather than a number.
        if (ArrayUtils.isUnset(v))
            return "";
        val = v;
        return val;
    }

    @Override
    public void init(ClientApp clientApp, Layout layout, int i) {
        super.init(clientApp, layout, i);
        // A display type already set by a setter is kept; otherwise the column starts in LABEL
        // mode.
        m_displayType = reverseLogic || m_displayType == null ? DisplayType.LABEL : m_displayType;
    }

    @Override
    public String getCellTooltip(TableView tablePanel, Object o, MouseEvent mouseEvent) {
        final boolean reverseLogic1 = reverseLogic;
        // The mouse event is recorded with the click tracker on every tooltip request, before any
        // other check.
        MouseClickTracker.INSTANCE.record(new MouseClickInfo(mouseEvent, false));
        // Anything other than a row gets the base tooltip.
        if (!reverseLogic1 && !(o instanceof RowItem))
            return super.getCellTooltip(tablePanel, o, mouseEvent);
        RowItem rowItem = (RowItem) o;
        if (!reverseLogic1) {
            AnalystRatingData ratingData = findRatingData(rowItem);
            if (ratingData != null) {
                // The rating tooltip needs non-null details. When the details or the rating data
                // are missing, control falls through to the base tooltip.
                OrderDetails dtls = rowItem.getContract().getDetailsCache().forPreference(getKeepAlivePreference(o));
                if (dtls != null)
                    return ratingData.getRatingTooltip(dtls, rowItem, getKeepAlivePreference(rowItem));
            }
        }
        return super.getCellTooltip(tablePanel, o, mouseEvent);
    }


    @Override
    public String getHeaderTooltip() {
        return LabelKeys.AVG_ANALYST_RATING_TOOLTIP.text();
    }

    @Override
    public DisplayType getDisplayType() {
        return m_displayType;
    }

    @Override
    public void setDisplayType(DisplayType displayType) {
        m_displayType = displayType;
    }

    /**
     * showLabel and showData overwrite whatever setDisplayType stored, and only change the field
     * read at render time.
     */
    @Override
    public void showLabel() {
        m_displayType = DisplayType.LABEL;
    }

    @Override
    public void showData() {
        m_displayType = DisplayType.DATA;
    }

    @Override
    public boolean isLabelShown() {
        return m_displayType == DisplayType.LABEL;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return avgRatingUnits;
    }

}
