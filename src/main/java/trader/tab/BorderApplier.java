package trader.tab;

import java.awt.Component;

import javax.swing.JComponent;

import obtator.trader.common.traverse.ComponentVisitor;

class BorderApplier
    implements ComponentVisitor
{
    final TabModel frame;

    BorderApplier(TabModel model)
    {
        frame = model;
    }

    @Override
    public void visit(Component component)
    {
        // Only Swing components carry borders, so other AWT components are skipped; afterVisit does
        // nothing.
        if(component instanceof JComponent)
        {
            JComponent jcomponent = (JComponent)component;
            TabModel.applyBorder(frame, jcomponent, jcomponent.getBorder());
        }
    }

    @Override
    public void afterVisit(Component component)
    {
    }
}
