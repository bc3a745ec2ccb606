/*
 * Base for one line-pattern menu entry: it is named with the pattern's text, holds that pattern
 * for subclasses to apply, and shows the checked icon only when the pattern is the one currently
 * selected.
 */
package com.ib.chart.action;

import belvalio.chart.LinePattern;

import trader.action.Action2;
import trader.common.IconResources;

public abstract class LinePatternAction extends Action2 {

    final LinePatternMenuBase owner;
    protected final LinePattern pattern;

    protected LinePatternAction(LinePatternMenuBase owner, LinePattern selected, LinePattern item) {
        super(item.toString(), selected == item ? IconResources.CHECKED_ICON : IconResources.UNCHECKED_ICON);
        this.owner = owner;
        this.pattern = item;
    }

}
