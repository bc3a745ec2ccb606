package app.risk;

/**
 * Receives a data update from the given source.
 */
public interface DataListener {
  // guess: implementers take positions, executions (chart position tracker) or contract data
  // changes (rollover tab); each overrides the one it listens for, the others are ignored
  default void onData(DebugFlags source) {
  }

  default void onData(ExecutionUpdate execution) {
  }

  default void onData(DataUpdate update) {
  }
}
