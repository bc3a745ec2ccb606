/*
 * Adds no behavior of its own: the constructor forwards mode, page, selector, action, tags and key
 * to PageLocator's constructor of that shape, and execution is PageLocator's.
 */
package feature.search.local.locator;

import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Locates the account window (no page class: always through its action) as PageLocator does.
 */
final class AccountPageLocator extends PageLocator {
	AccountPageLocator(ApplicationMode mode, Page page, Selector selector, ActionGroup action, ButtonConfig tags, String key) {
		super(mode, page, selector, action, tags, key);
	}
}
