/*
 * Gives a page's class registry, through which content already open on that page is found and
 * shown again.
 */
package trader.common.factory;

/**
 * A page of the application as the page list finds it by class (pages().find(Class)): the
 * registry of the content classes open in it, through which an open one is shown again.
 */
public interface PageEntry {

    ClassRegistry getRegistry();
}
