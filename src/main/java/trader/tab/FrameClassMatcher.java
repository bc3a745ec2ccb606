/*
 * Window filter that accepts a frame holding a tab of the given class or of a subclass
 * (isInstance); each window it checks must be a TabModel.
 */
package trader.tab;

import jclient.ClientWindow;

import trader.common.WindowFilter;

/**
 * Accepts a tab frame that holds a tab of the given class.
 */
class FrameClassMatcher implements WindowFilter {
    final Class<? extends TabPanel> tabClass;
    final TabManager manager;

    FrameClassMatcher(TabManager owner, Class<? extends TabPanel> tabClass) {
        this.manager = owner;
        this.tabClass = tabClass;
    }

    @Override
    public boolean accepts(ClientWindow window) {
        return ((TabModel) window).hasTab(this.tabClass);
    }
}
