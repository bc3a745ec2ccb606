/*
 * Range formatter that renders any value below the lower limit as an empty string and returns null
 * for every other value.
 */
package pelbetec;

import veldaren.RangeFormatter;

class LimitedStringFormatter extends RangeFormatter
{
    final MovingAveragePanel panel;

    LimitedStringFormatter(MovingAveragePanel panel, int i, int j)
    {
        this.panel = panel;
        super(i, j);
    }

    @Override
    protected StringBuffer formatIfBelowLimit(long l)
    {
        // values below the lower limit are shown as blank
        if(l < getLowerLimit())
            return new StringBuffer("");
        else
            return null;
    }
}
