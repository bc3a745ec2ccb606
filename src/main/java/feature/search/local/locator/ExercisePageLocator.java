/*
 * Adds no behavior to PageLocator: the constructor forwards every argument, including the tabbed
 * flag and the page class, to PageLocator's eight-argument constructor, so execute is
 * PageLocator's own.
 */
package feature.search.local.locator;

import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Locates the option exercise window as PageLocator does.
 */
final class ExercisePageLocator extends PageLocator {
	ExercisePageLocator(ApplicationMode mode, boolean tabbed, Page page, Class<?> pageClass, Selector selector, ActionGroup action, ButtonConfig tags, String key) {
		super(mode, tabbed, page, pageClass, selector, action, tags, key);
	}
}
