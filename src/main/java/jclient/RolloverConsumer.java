/*
 * Secdef processor for rollovers; prepare gives it the entry and the answer before it processes
 * the answer.
 */
package jclient;

import elrelin.SecDefResponse;

/**
 * Receives the definition of the contract an entry rolls over to: it is first told which entry
 * the answer is for (prepare), then given the answer to process.
 */
public interface RolloverConsumer extends SecDefProcessor {

    void prepare(Contract2 entry, SecDefResponse response);
}
