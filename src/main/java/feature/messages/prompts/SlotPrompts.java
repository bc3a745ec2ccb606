/*
 * Builds the deep-slot question by putting the limit, current and replacement strings into {0},
 * {1} and {2} of the Deep_slot_replace text, then asks through Prompts.INSTANCE; true only for
 * yes.
 */
package feature.messages.prompts;

import ji18n.Language;

import feature.messages.Prompts;

/** Questions about market-data slots. */
public final class SlotPrompts {
  private SlotPrompts() {
  }

  /** All deep-book slots (limit) are taken: asks whether the window of current may switch to replacement. */
  public static boolean confirmReplace(String limit, String current, String replacement) {
    // guess: text key; {0} the slot limit, {1} the contract shown now, {2} the one asked for
    String text = Language.get("Deep_slot_replace").replace("{0}", limit).replace("{1}", current).replace("{2}", replacement);
    return Prompts.INSTANCE.confirm(text);
  }
}
