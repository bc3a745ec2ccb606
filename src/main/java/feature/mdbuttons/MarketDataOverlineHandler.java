/*
 * Decides which market data overlines a table may show, and defers row change handling. While the
 * display settings hide market data overlines, the check refuses the overline; otherwise it uses
 * the base handler's decision. On each row change, a RuntimeFlags task for that row is queued
 * through ArrayUtils.runLater.
 */
package feature.mdbuttons;

import jclient.ClientApp;

import jtable.basic.RowTable;
import jtable.jtsrow.JtsRow;
import jtable.overline.Overline;
import jtable.overline.OverlineHandler;
import jtable.overline.OverlineHeader;
import jtable.overline.OverlineProvider;

import jutils.ArrayUtils;

public class MarketDataOverlineHandler<R extends JtsRow>
    extends OverlineHandler<R>
{
    public MarketDataOverlineHandler(
        final RowTable<R> table,
        final OverlineProvider<R> m)
    {
        super(table, m);
    }


    @Override
    protected boolean isOverlineAllowed(
        final int i,
        final Overline overlay_,
        final OverlineHeader lineHeader_)
    {
        // The hidden setting is read from the application singleton on every call, so a change in
        // the settings takes effect at the next check.
        boolean b = ClientApp.getInstance().getSettings().getDisplaySettings().isMarketDataOverlinesHidden();

        if (!FeatureFlags.disabled)
        {
            if (b)
            {
                b = false;
            }
            else
            {
                b = super.isOverlineAllowed(i, overlay_, lineHeader_);
            }
        }

        if (!FeatureFlags.disabled)
        {
            if (b)
            {
                b = true;
            }
            else
            {
                b = false;
            }
        }

        return b;
    }


    @Override
    public void onRowChanged(int rowIndex, R r)
    {
        // The work is deferred, so it runs after this callback returns rather than inside it.
        ArrayUtils.runLater(new RuntimeFlags(this, r));
    }
}
