/*
 * Three state flags passed to WintabStatusListener.onStatusChange.
 */
package veldaren.wintab;

public interface WintabStatus {

      boolean isReady();

      boolean isBusy();

      boolean isValid();
}
