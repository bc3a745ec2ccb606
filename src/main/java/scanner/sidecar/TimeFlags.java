/*
 * Single-method callback; implementers react in onResponse, which receives no data.
 */
package scanner.sidecar;

/**
 * Told when the scanner parameters response from the server has come.
 */
public interface TimeFlags {
    void onResponse();
}
