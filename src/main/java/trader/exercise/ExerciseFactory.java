/*
 * Only stores the session given to its constructor and declares no other members of its own.
 */
package trader.exercise;

import jclient.ClientApp;

/**
 * Makes the option exercise feature of a session; ApplicationFactory registers it with its
 * feature tabs.
 */
public class ExerciseFactory implements ExerciseManager
{
  /** The session the feature belongs to. */
  private final ClientApp client;

  public ExerciseFactory(ClientApp client)
  {
    this.client = client;
  }
}
