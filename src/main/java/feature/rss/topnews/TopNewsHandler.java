/*
 * Callback that receives each top news XML document with the id of its request.
 */
package feature.rss.topnews;

/**
 * Takes the top news documents the content feed brings.
 */
public interface TopNewsHandler {

	void onResult(String xml, int requestId);
}
