/*
 * Looks up, by session id, the callback and the tick buffer that one query session reports to.
 * Being package-private, it is implemented only inside this package.
 */
package feature.pricehistory.navigation;

/**
 * Where the answers of one query session of a price history tape go: its error and market-rule
 * callback, and the buffer its ticks are collected in.
 */
interface DataProvider {

   ExportCallback getExportCallback(int sessionId);

   HistoryTickBuffer getTickBuffer(int sessionId);
}
