/*
 * Single-method listener that is handed the whole DimensionResponse object.
 */
package jalrotor.models;

import jfix.DimensionResponse;

/**
 * Receives the server's answer to a registered dimension transfer.
 */
public interface ResponseHandler {
    void onResponse(DimensionResponse response);
}
