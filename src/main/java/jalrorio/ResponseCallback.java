/*
 * Passes the response to onResult of the handler's editor, on whichever thread calls run.
 */
package jalrorio;

/** Hands a dispatched answer to the controller of the handler it was made for. */
class ResponseCallback {
	private final ResultHandler m_handler;

	ResponseCallback(ResultHandler handler) {
		m_handler = handler;
	}

	void run(Response response) {
		m_handler.editor.onResult(response);
	}
}
