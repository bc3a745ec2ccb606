/*
 * A static registry of loaded ids plus, per id, a queue of tasks waiting for it. whenLoaded queues
 * a task until onLoaded for that id, or runs it at once on the caller's thread when the id is
 * already loaded. Both methods share one lock (the loaded set), and tasks always run outside it.
 */
package feature.selector.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Runs work once the feature with a descriptor id has loaded (at once when it already has). */
public final class FeatureLoader {
  private static final Set<Integer> loaded = new HashSet<>();
  private static final Map<Integer, List<Runnable>> waiting = new HashMap<>();

  private FeatureLoader() {
  }

  public static void whenLoaded(Runnable task, int descriptorId) {
    synchronized (loaded) {
      // Checking and queueing under one lock means a concurrent onLoaded either finds this task
      // queued or has already marked the id loaded, so the task is not lost.
      if (!loaded.contains(descriptorId)) {
        waiting.computeIfAbsent(descriptorId, k -> new ArrayList<>()).add(task);
        return;
      }
    }
    // Runs outside the lock, so a long task does not block other callers, and a task that calls
    // back in does not wait on the lock.
    task.run();
  }

  /** The feature's loader calls this when it is ready: the waiting work runs. */
  public static void onLoaded(int descriptorId) {
    List<Runnable> tasks;
    synchronized (loaded) {
      loaded.add(descriptorId);
      // Removing the list means each queued task runs once, and a second onLoaded for the id finds
      // nothing. Ids are never removed from loaded.
      tasks = waiting.remove(descriptorId);
    }
    if (tasks != null) {
      // Runs on the thread that called onLoaded, in queue order; if one task throws, the later
      // ones are skipped.
      for (Runnable task : tasks) {
        task.run();
      }
    }
  }

  public static boolean isLoaded(int descriptorId) {
    synchronized (loaded) {
      return loaded.contains(descriptorId);
    }
  }
}
