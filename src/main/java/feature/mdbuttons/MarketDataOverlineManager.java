/*
 * Supplies market data overlines for the rows of a RowTable and keeps one MarketDataOverline per
 * row object in a HashMap. createHandler must be called first, because it binds the table that
 * clearAll walks. createOverlay returns only overlines already cached, while createOverlayForEdit
 * may also build one for a supported row. For RowItem rows with a TOP overline, both paths bind
 * the row's contract and request data. removeOverlay and clearAll dispose the overlines they drop
 * and remove them from the cache.
 */
package feature.mdbuttons;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.table.TableColumnModel;

import jccp.MarketDataType;

import jclient.RowItem;
import jclient.record.KeepAlivePreference;

import jtable.basic.RowTable;
import jtable.basic.RowTableModel;
import jtable.jtsrow.JtsRow;
import jtable.overline.AbstractOverlineProvider;
import jtable.overline.Overline;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineHandler;
import jtable.overline.OverlineHeader;

import jutils.ArrayUtils;

import scanner.ScannerRow;

public class MarketDataOverlineManager<R extends JtsRow>
    extends AbstractOverlineProvider<R>
{
    /**
     * Keyed through the row's equals and hashCode, so two equal rows share one overline.
     */
    private final Map<R, MarketDataOverline<R>> cache;
    private final MarketDataType marketDataType;
    /**
     * Passed unchanged to each new overline, together with the market data type and the
     * show-for-all flag.
     */
    private final KeepAlivePreference preference;
    /**
     * The two-argument constructor sets this to false.
     */
    private final boolean alwaysShowForAll;
    /**
     * Null until createHandler runs; clearAll depends on it.
     */
    private RowTable<R> table;

    @Override
    public OverlineDataType getDataType()
    {
        return OverlineDataType.MARKET_DATA;
    }


    @Override
    public Overline createOverlay(
        final RowTableModel<R> model,
        final R r)
    {
        return getOrCreateOverlay(r, false, model);
    }


    @Override
    public Overline createOverlayForEdit(
        final RowTableModel<R> model,
        final R r)
    {
        return getOrCreateOverlay(r, true, model);
    }


    @Override
    public OverlineHandler<R> createHandler(
        final RowTable<R> table_)
    {
        // A later call rebinds to the new table, but the cache keeps the entries made for the
        // earlier one.
        table = table_;
        return new MarketDataOverlineHandler<>(
            table_,
            this);
    }


    public MarketDataOverlineManager(
        final MarketDataType marketDataType,
        final KeepAlivePreference preference)
    {
        this(marketDataType, preference, false);
    }


    public MarketDataOverlineManager(
        final MarketDataType marketDataType,
        final KeepAlivePreference preference,
        final boolean alwaysShowForAll)
    {
        super();
        this.cache = new HashMap<>();
        this.marketDataType = marketDataType;
        this.preference = preference;
        this.alwaysShowForAll = alwaysShowForAll;
    }


    private Overline getOrCreateOverlay(
        final R r,
        final boolean elementToCreate,
        final RowTableModel<R> model)
    {
        MarketDataOverline<R> res = null;
        if (!FeatureFlags.disabled)
        {
            // A null row yields null without touching the cache.
            if (r == null)
            {
                return res;
            }
        }

        // For scanner rows, false is passed as the second argument to both setContract and
        // requestData; all other rows pass true.
        final boolean isScannerRow = r instanceof ScannerRow;

        boolean b;
        res = cache.get(r);
        // On a cache miss, an overline is built only in edit mode and only for a supported row.
        // Unsupported rows get null and are not cached, so the support check repeats on the next
        // call.
        if (res == null)
        {
            b = elementToCreate;
            if (!FeatureFlags.disabled)
            {
                if (b)
                {
                    if (MarketDataOverline.isSupported(r))
                    {
                        res = new MarketDataOverline<>(
                                marketDataType,
                                preference,
                                alwaysShowForAll,
                                model);
                    }
                    if (!FeatureFlags.disabled && res != null)
                    {
                        cache.put(r, res);
                    }
                }

                // b now means "the row carries a contract". On a miss without creation, res stays
                // null, so nothing below runs.
                b = r instanceof RowItem;
            }
        }
        else
        {
            b = r instanceof RowItem;
        }

        if (b)
        {
            if (FeatureFlags.disabled)
            {
                return res;
            }

            if (res != null)
            {
                // Only TOP overlines have their contract rebound and data requested, and this
                // happens on every lookup, including cache hits. Example: a scanner row that is
                // also a RowItem with a cached TOP overline gets setContract(contract, false) and
                // then requestData(contract, false).
                if (res.getMarketDataType() == MarketDataType.TOP)
                {
                    res.setContract(
                        ((RowItem) r).getContract(),
                        !isScannerRow);
                    res.requestData(
                        ((RowItem) r).getContract(),
                        !isScannerRow);
                }
            }
        }

        return res;
    }


    @Override
    public boolean canReuse(final Overline overlay)
    {
        // Every overline is accepted for reuse.
        return true;
    }


    @Override
    public void removeOverlay(final R r)
    {
        Object res = r;
        if (!FeatureFlags.disabled)
        {
            if (r == null)
            {
                return;
            }
            // The entry is taken out of the cache before disposal, so a later createOverlay for
            // the same row cannot return a disposed overline. A row with no cached overline
            // returns early.
            res = cache.remove(r);
        }

        final Overline overlay = (Overline) res;
        if (!FeatureFlags.disabled)
        {
            if (overlay == null)
            {
                return;
            }
        }

        overlay.dispose();
    }


    @Override
    public void clearAll()
    {
        try
        {
            final int cnt = table.getComponentCount();

            // Children are walked from last to first, so removing one does not shift the indices
            // still to visit. The loop ends at index 1, so the child at index 0 is not examined.
            for (int i = cnt - 1; i > 0; i--)
            {
                final Component component = table.getComponent(i);
                if (FeatureFlags.disabled)
                {
                    return;
                }

                if (component instanceof Overline)
                {
                    if (component instanceof JComponent)
                    {
                        // Only overlines of this provider's data type, MARKET_DATA, are removed;
                        // overlines of other types on the same table stay.
                        if (((Overline) component).getDataType() == getDataType())
                        {
                            table.remove(component);
                            disposeOverlay((Overline) component);
                        }
                    }
                }
            }
        }
        catch (final Exception e)
        {
            // Any failure while walking the children is logged, including an unbound table. The
            // cache is still cleared afterwards.
            ArrayUtils.error(e);
        }

        // This drops every cache entry; cached overlines that were not found among the table's
        // children are not disposed here.
        cache.clear();
    }


    @Override
    public void disposeOverlay(final Overline overlay)
    {
        overlay.dispose();
    }


    @Override
    public OverlineHeader createHeader(
        final RowTableModel<R> model,
        final TableColumnModel cm)
    {
        // The header is built for this provider's data type, with the last flag false.
        return FeatureFlags.buildHeader(getDataType(), model, cm, false);
    }
}
