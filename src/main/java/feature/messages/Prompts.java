/*
 * Singleton that hands a question to ArrayUtils.confirm over ClientApp.activeWindow; it keeps no
 * state, so callers such as SlotPrompts share INSTANCE.
 */
package feature.messages;

import jutils.ArrayUtils;

/**
 * Yes/no questions put to the user.
 */
public class Prompts {

  public static final Prompts INSTANCE = new Prompts();

  /** Asks the question over the active window; true for yes. */
  public boolean confirm(String question) {
    return ArrayUtils.confirm(jclient.ClientApp.activeWindow(), question);
  }
}
