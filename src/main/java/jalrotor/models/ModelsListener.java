/*
 * Single callback method; the wrappers in this package forward it to the client thread or the UI
 * thread.
 */
package jalrotor.models;

import java.util.Set;

/**
 * Receives the investment model names the server gave for an account (or a group).
 */
public interface ModelsListener {
    void onModels(String account, Set<String> models);
}
