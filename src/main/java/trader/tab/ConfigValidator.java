/*
 * Slot visitor that checks each visited window's config key against a set of allowed keys. When
 * the key is absent it logs a warning naming the window. It only reports and leaves the window in
 * place.
 */
package trader.tab;

import java.util.HashSet;

import jclient.WindowFacade;

import jutils.ArrayUtils;

import trader.common.SlotVisitor;

class ConfigValidator
    implements SlotVisitor
{
    final HashSet configs;
    final TabFrameFactory factory;

    ConfigValidator(TabFrameFactory owner, HashSet configKeys)
    {
        super();
        factory = owner;
        configs = configKeys;
    }

    @Override
    public void visit(WindowFacade facade)
    {
        if(!configs.contains(facade.getConfigKey()))
            ArrayUtils.warn((new StringBuilder()).append("Tab Frame Factory contains an illegal configuration: ").append(facade).toString());
    }
}
