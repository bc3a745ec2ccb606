/*
 * Supplies the item RefreshTask displays; ConfigurationPanel passes a lambda returning the
 * selected node.
 */
package feature.configure;

/**
 * Gives the item the configuration window shows when a refresh task runs.
 */
interface ItemSource {
    Object getValue();
}
