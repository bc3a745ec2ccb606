/*
 * The three buttons are built once, when the class is loaded, and every getter returns that same
 * shared instance rather than a new one.
 */
package com.ib.chart;

import com.ib.chart.action.ChartActionContext;

import java.awt.Color;

import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

/**
 * The order and actions buttons of the chart toolbars, with their colors.
 */
public final class ChartButtonsMgr
{
    /**
     * Each button pairs an action from ChartActionContext with a background color and then a text
     * color. The actions are fetched when the class loads.
     */
    private static final ConfigurableButton ACTIONS = new ConfigurableButton(ChartActionContext.getActionsAction(),
            new ConfigurablePresentation(new Color(0xE0E0E0), Color.black));
    private static final ConfigurableButton BUY = new ConfigurableButton(ChartActionContext.getBuyAction(),
            new ConfigurablePresentation(new Color(0x0050C8), Color.white));
    private static final ConfigurableButton SELL = new ConfigurableButton(ChartActionContext.getSellAction(),
            new ConfigurablePresentation(new Color(0xC80000), Color.white));

    /**
     * Private, so the class is used only through its static getters.
     */
    private ChartButtonsMgr()
    {
    }

    public static ConfigurableButton getActionsButton()
    {
        return ACTIONS;
    }

    public static ConfigurableButton getBuyButton()
    {
        return BUY;
    }

    public static ConfigurableButton getSellButton()
    {
        return SELL;
    }
}
