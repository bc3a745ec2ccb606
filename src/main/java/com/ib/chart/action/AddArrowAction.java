/*
 * Drop-down toolbar action for adding an arrow, with one item each for line and solid arrows. Its
 * default item comes from the arrow type in the host's chart settings. Items are placed so that a
 * list index equals the arrow type's ordinal minus one, and toIndex relies on that order. The
 * static getHost gives the item actions access to the host.
 */
package com.ib.chart.action;

import ji18n.Language;

import belvalio.chart.TwsChartAnnotation.ArrowType;

import trader.common.IconResources;
import trader.common.tag.LabelKeys;

import com.ib.chart.ChartWindowHost;

class AddArrowAction extends ChartToolbarAction
{
    public static final String arrowTag = LabelKeys.ARROW.getKey();

    private final ChartWindowHost host;

    public AddArrowAction(ChartWindowHost host)
    {
        this.host = host;
    }

    protected void createItems()
    {
        // Each item gets its list position from toIndex, so the line item must be added first and
        // the solid item second for positions to match. For example, ordinal 1 maps to index 0.
        int arrow = toIndex(ArrowType.LINE);
        addItem(new AddLineArrowAction(this, LabelKeys.LINE_ARROW.getText(), IconResources.LINE_ARROW, arrow, arrow));

        arrow = toIndex(ArrowType.SOLID);
        addItem(new AddSolidArrowAction(this, LabelKeys.SOLID_ARROW.getText(), IconResources.SOLID_ARROW, arrow, arrow));
    }

    protected String getName()
    {
        return "Add_Arrow";
    }

    protected int getDefaultIndex()
    {
        // If the settings hold the constant with ordinal 0, this gives -1, which
        // ChartToolbarAction treats as the first item.
        return toIndex(host.getSettings().getArrowType());
    }

    protected String getTitle()
    {
        return Language.get(getName());
    }

    private static int toIndex(ArrowType arrowType)
    {
        return arrowType.ordinal() - 1;
    }

    /**
     * Lets the item actions in this package reach the host field.
     */
    static ChartWindowHost getHost(AddArrowAction action)
    {
        return action.host;
    }
}
