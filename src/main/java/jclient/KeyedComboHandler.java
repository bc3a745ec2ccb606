/*
 * Adapts a SecDefProcessor to ContractResponseHandler and keeps the combo's key beside it. process
 * forwards each response unchanged to the wrapped handler.
 */
package jclient;

import elrelin.SecDefResponse;

import jalrorio.ConidExchangeComboKey;

/**
 * The answer to a combo request, handed on to the handler of the combo's key (the key tells the
 * combo asked for: its legs and exchange).
 */
public class KeyedComboHandler implements ContractResponseHandler {
    private final SecDefProcessor m_handler;
    private final ConidExchangeComboKey m_key;

    public KeyedComboHandler(SecDefProcessor handler, ConidExchangeComboKey key) {
        m_handler = handler;
        m_key = key;
    }

    @Override
    public void process(SecDefResponse response) {
        m_handler.process(response);
    }
}
