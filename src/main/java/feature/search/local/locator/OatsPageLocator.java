/*
 * Adds no behavior to PageLocator: the constructor forwards its six arguments, with no key, to
 * PageLocator, whose execute runs unchanged.
 */
package feature.search.local.locator;

import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Locates the OATS reports as PageLocator does.
 */
final class OatsPageLocator extends PageLocator {
	OatsPageLocator(ApplicationMode mode, Page page, Class<?> pageClass, Selector selector, ActionGroup action, ButtonConfig tags) {
		super(mode, page, pageClass, selector, action, tags);
	}
}
