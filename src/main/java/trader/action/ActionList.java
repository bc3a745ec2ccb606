/*
 * An ArrayList of Action2 with no added behaviour; ActionProvider returns a fresh empty one by
 * default.
 */
package trader.action;

import java.util.ArrayList;

/**
 * The actions a panel offers (its cards and menus show them), in order.
 */
public class ActionList extends ArrayList<Action2> {
    private static final long serialVersionUID = 1L;
}
