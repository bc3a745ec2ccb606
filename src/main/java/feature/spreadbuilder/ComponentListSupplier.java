/*
 * Exposes the builder's own components list to the toolbar interface; it returns that same list
 * object, so a later createToolbar call, which clears and refills it, changes what callers hold.
 */
package feature.spreadbuilder;

import feature.spreadbuilder.ui.ComponentsProvider;

import java.util.List;

import javax.swing.JComponent;

class ComponentListSupplier implements ComponentsProvider
{
    final SpreadBuilder owner;

    ComponentListSupplier(SpreadBuilder owner)
    {
        this.owner = owner;
    }
    @Override
    public List<JComponent> getComponents()
    {
        return owner.components;
    }
}
