/*
 * Base for one line-width menu entry: it is labelled with the width number, checked only when that
 * width equals the current one, and holds the width for subclasses.
 */
package com.ib.chart.action;

import trader.action.Action2;
import trader.common.IconResources;

public abstract class LineWidthAction extends Action2 {

    final LineWidthMenu owner;
    protected final int value;

    protected LineWidthAction(LineWidthMenu owner, int curValue, int item) {
        super("" + item, curValue == item ? IconResources.CHECKED_ICON : IconResources.UNCHECKED_ICON);
        this.owner = owner;
        this.value = item;
    }

}
