/*
 * A MoveRow action that moves the table selection one row down.
 */
package pelbetec;

import trader.common.tag.LabelKeys;

public class MoveRowDown
    extends MoveRow
{
    public MoveRowDown()
    {
        super(LabelKeys.MOVE_ROW_DOWN, LabelKeys.MOVE_ROW_DOWN_LABEL, UpDown.DOWN);
    }
}
