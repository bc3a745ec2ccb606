/*
 * Handles a security definition response for a rollover by trimming it to the definition that
 * RolloverManager picks for the entry, then passes it to the consumer.
 */
package jclient;

import feature.rollover.RolloverManager;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;
import jutils.ArrayUtils;

class RolloverProcessor implements SecDefProcessor {
   final RolloverRequester requester;
   final Contract2                entry;
   final RolloverConsumer listener;

   RolloverProcessor(RolloverRequester requester, Contract2 entry, RolloverConsumer listener) {
      this.requester = requester;
      this.entry = entry;
      this.listener = listener;
   }

   @Override
public void process(SecDefResponse msg) {
      ContractDefinition ec = RolloverManager.pickDefinition(entry, msg);
      // With more than one definition a warning is logged, and the list is cut down to the picked
      // one only if a pick exists; otherwise every definition is forwarded.
      if (msg.getDefinitions().size() > 1) {
         ArrayUtils.logWarning("Exactly one ec should be returned for rollover(" + msg.getDefinitions().size() + ")");
         if (ec != null) {
            msg.getDefinitions().clear();
            msg.getDefinitions().add(ec);
         }
      }
      // forward the msg to listener
      listener.prepare(entry, msg);
      // The consumer always receives prepare and then process, both with the same and possibly
      // trimmed message.
      listener.process(msg);
   }
}
