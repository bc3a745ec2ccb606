/*
 * Move action preset to move field 0 downward, and it can be built only from within the package.
 */
package pelbetec;

import trader.common.tag.LabelKeys;

public class DecreaseAction extends MoveAction {
    private static final long serialVersionUID = 1L;

    DecreaseAction() {
        super(LabelKeys.DECREASE, LabelKeys.DECREASE);
        m_field = 0;
        m_up = false;
    }

}
