/*
 * A single-method listener, so a lambda can stand in for an implementation.
 */
package jalrorio;

/** Told of each answer to a combo request. */
public interface ResponseListener {
	void onResponse(Response response);
}
