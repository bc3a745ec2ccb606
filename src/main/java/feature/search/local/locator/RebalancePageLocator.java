/*
 * Adds no behavior to PageLocator: the constructor forwards mode, page, page class, selector,
 * action, tags and key unchanged, so execute is PageLocator's own.
 */
package feature.search.local.locator;

import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Locates the rebalance window as PageLocator does.
 */
final class RebalancePageLocator extends PageLocator {
	RebalancePageLocator(ApplicationMode mode, Page page, Class<?> pageClass, Selector selector, ActionGroup action, ButtonConfig tags, String key) {
		super(mode, page, pageClass, selector, action, tags, key);
	}
}
