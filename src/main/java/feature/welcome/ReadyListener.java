/*
 * Declares the one callback fired once the welcome page is ready.
 */
package feature.welcome;

/**
 * Told when the welcome page is ready (loaded and shown).
 */
public interface ReadyListener {
  void onReady();
}
