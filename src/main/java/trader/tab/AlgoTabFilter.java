/*
 * Tab filter that accepts only PositionHelper tabs whose context holds the very SelectionModel
 * given at construction. The check compares references, so an equal but distinct model is
 * rejected.
 */
package trader.tab;

import feature.algotrader.PositionHelper;

import jclient.SelectionModel;

class AlgoTabFilter
    implements TabFilter
{
    final SelectionModel selection;
    final TabFrameFactory factory;

    AlgoTabFilter(TabFrameFactory owner, SelectionModel selectionModel)
    {
        super();
        factory = owner;
        selection = selectionModel;
    }

    public boolean accepts(TabPanel tab)
    {
        return (tab instanceof PositionHelper) && ((PositionHelper)tab).getContext().getSelectionModel() == selection;
    }
}
