/*
 * A MoveRow action that moves the table selection one row up.
 */
package pelbetec;

import trader.common.tag.LabelKeys;

public class MoveRowUp
    extends MoveRow
{
    public MoveRowUp()
    {
        super(LabelKeys.MOVE_ROW_UP, LabelKeys.MOVE_ROW_UP_LABEL, UpDown.UP);
    }
}
