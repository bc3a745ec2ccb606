package com.ib.chart.action;

import com.ib.chart.settings.gui.IndexedActionMenu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import jtoolbar.ToolbarControl;

import trader.common.ButtonConfig;

/**
 * Action set that is shown either as toolbar buttons or as indexed menu controls.  The icons of both follow
 * the selected item.
 */
public abstract class ChartToolbarAction extends ChartActionGroup<ChartAction2> implements trader.action.ActionHandler
{
    /**
     * Every button handed out is kept here, so later enable and selection changes reach it until
     * destroyControls runs.
     */
    protected final List<jtoolbar.ToolbarButton> buttons;

    protected final List<IndexedActionMenu> toolbarControls;

    /**
     * Only the most recently created menu control; refreshIcon updates just this one.
     */
    protected IndexedActionMenu control;

    protected ChartToolbarAction()
    {
        buttons = new ArrayList<jtoolbar.ToolbarButton>();
        toolbarControls = new ArrayList<IndexedActionMenu>();
    }

    /**
     * Return the internal name of the menu control.
     */
    protected abstract String getName();

    /**
     * Return the title of the toolbar button.
     */
    protected abstract String getTitle();

    /**
     * Return the index of the item that is shown initially; a negative value stands for the first item.
     */
    protected abstract int getDefaultIndex();

    /**
     * Return a new toolbar button for the default item.
     */
    public jtoolbar.ToolbarButton getToolbarButton()
    {
        // A default index past the last item makes get throw IndexOutOfBoundsException.
        int index = getDefaultIndex();
        if (index < 0)
        {
            index = 0;
        }
        ChartAction2 action = getItems().get(index);
        jtoolbar.ToolbarButton button = createToolbarButton(action.getButtonConfig());
        button.setEnabled(isEnabled());
        buttons.add(button);
        return button;
    }

    protected jtoolbar.ToolbarButton createToolbarButton(ButtonConfig bcfg)
    {
        return trader.action.ToolbarButtonFactory.create(bcfg, getTitle(), this, true);
    }

    /**
     * Each call creates and registers a new control and replaces the one refreshIcon updates.
     */
    public ToolbarControl getMenuControl()
    {
        control = new IndexedActionMenu(getName(), this, true);
        control.setEnabled(isEnabled());
        toolbarControls.add(control);
        refreshIcon();
        return control;
    }

    /**
     * Return the drop-down control of the items; by default the indexed menu control.
     */
    protected ToolbarControl createToolbarDropDown(ButtonConfig bc)
    {
        return getMenuControl();
    }

    /**
     * Does nothing until getMenuControl has been called once.
     */
    public void refreshIcon()
    {
        if (control != null)
        {
            int defaultIdx = getDefaultIndex();
            // A negative default index falls back to the first item, the same rule
            // getToolbarButton uses.
            defaultIdx = defaultIdx >= 0 ? defaultIdx : 0;
            control.selectIndex(defaultIdx);
            control.setIcon(getItems().get(defaultIdx).getIcon());
        }
    }

    /**
     * Updates the items first, then every button and menu control created so far.
     */
    public void setEnabled(boolean state)
    {
        super.setEnabled(state);
        for (jtoolbar.ToolbarButton button : buttons)
        {
            button.setEnabled(state);
        }
        for (IndexedActionMenu menu : toolbarControls)
        {
            menu.setEnabled(state);
        }
    }

    /**
     * Negative indexes and indexes past the last item are ignored and change nothing.
     */
    public void setSelectedIndex(int index)
    {
        if (index < 0)
        {
            return;
        }
        if (index < getItems().size())
        {
            ChartAction2 action = getItems().get(index);
            for (jtoolbar.ToolbarButton button : buttons)
            {
                // The icon goes on the main button, or on the menu button when there is no main
                // button.
                AbstractButton sample = button.getButton();
                if (sample == null)
                {
                    sample = button.getMenuButton();
                }
                if (sample != null)
                {
                    sample.setIcon(action.getIcon());
                }
                // the tooltip is only set on the menu button, when there is no main button
                sample = button.getButton();
                if (sample == null)
                {
                    sample = button.getMenuButton();
                    if (sample != null)
                    {
                        sample = button.getMenuButton();
                        sample.setToolTipText(action.getToolTip());
                    }
                }
            }
            for (IndexedActionMenu menu : toolbarControls)
            {
                menu.selectIndex(index);
                menu.setIcon(action.getIcon());
            }
        }
    }

    /**
     * Destroys the buttons and empties the menus, then forgets both so later calls start from
     * empty lists.
     */
    public void destroyControls()
    {
        for (jtoolbar.ToolbarButton button : buttons)
        {
            button.destroy();
        }
        for (IndexedActionMenu menu : toolbarControls)
        {
            menu.clearActions();
        }
        toolbarControls.clear();
        buttons.clear();
    }
}
