/*
 * Resolves a set of saved contract references in a single batch. Each of the three request forms
 * wraps its callback type in a Done and hands off to resolve. resolve asks the contract cache for
 * every pair, and a Batch counts the answers and errors. The first answer for each pair fills its
 * slot. When the last slot fills, done gets a copy of the slots. Errors fill their slot with null,
 * so one bad pair never holds back the callback.
 */
package trader.common;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractCache;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.data.ContractListener;
import trader.common.data.ContractsCallback;
import trader.common.data.ContractsListener;
import trader.common.data.DataCallback;

/**
 * Turns saved conid/exchange pairs back into contracts (a window restored from its settings, a
 * news page, an option trader's underlyings). Each pair is asked of the session's contract cache,
 * which answers at once for a contract it knows and otherwise once the server has described it;
 * when every pair is answered the callback gets the contracts in the order of the pairs, each the
 * one on the pair's exchange where the cache has it there; a pair the cache reports as failed is
 * handed over as null (the callers skip null entries), so the callback still comes.
 *
 * The boolean every caller passes (false for pages and option trader contents, true for a
 * window's single saved contract) says nothing its callers show, so it is not applied here.
 */
public final class ContractRequests {

    private ContractRequests() {
    }

    public static void request(ArConidExchangePair pairs, boolean flag, final ContractsCallback callback) {
        resolve(pairs, new Done() {
            @Override public void onDone(Contract2[] contracts) {
                callback.onContracts(contracts);
            }
        });
    }

    public static void request(ArConidExchangePair pairs, boolean flag, final DataCallback callback) {
        resolve(pairs, new Done() {
            @Override public void onDone(Contract2[] contracts) {
                callback.onData(contracts);
            }
        });
    }

    public static void request(ArConidExchangePair pairs, boolean flag, final ContractsListener listener) {
        resolve(pairs, new Done() {
            @Override public void onDone(Contract2[] contracts) {
                listener.onContractsLoaded(contracts);
            }
        });
    }

    private interface Done {
        void onDone(Contract2[] contracts);
    }

    private static void resolve(ArConidExchangePair pairs, Done done) {
        // A null set of pairs is treated like an empty one.
        final ConidExchangePair[] asked = pairs == null ? new ConidExchangePair[0]
                : pairs.toArray(new ConidExchangePair[pairs.size()]);
        if (asked.length == 0) {
            // With nothing to ask, the callback runs at once on the caller's thread.
            done.onDone(new Contract2[0]);
            return;
        }
        ContractCache cache = ClientApp.getInstance().getContractCache();
        Batch batch = new Batch(cache, asked, done);
        for (int i = 0; i < asked.length; i++) {
            // Each listener knows its pair's index, so answers land in the pair's slot whatever
            // order they arrive in.
            cache.requestContract(asked[i].getConid(), new Answer(batch, i));
        }
    }

    /** The pairs of one request and the contracts answered so far. */
    private static final class Batch {
        private final ContractCache cache;
        private final ConidExchangePair[] asked;
        private final Contract2[] answered;
        private final boolean[] settled;
        private final Done done;
        /**
         * Set to the full count before any request goes out, so done cannot fire early even if the
         * cache answers inside the request loop.
         */
        private int open;

        Batch(ContractCache cache, ConidExchangePair[] asked, Done done) {
            this.cache = cache;
            this.asked = asked;
            this.answered = new Contract2[asked.length];
            this.settled = new boolean[asked.length];
            this.done = done;
            this.open = asked.length;
        }

        void answer(int index, Contract2 contract) {
            // Looks up the same conid on the exchange the pair asked for, and keeps the cache's
            // answer when that lookup comes back empty by Contract2.isEmpty.
            Contract2 onExchange = this.cache.getContract(contract.getConid(), this.asked[index].getExchange());
            settle(index, Contract2.isEmpty(onExchange) ? contract : onExchange);
        }

        /** A pair that could not be had is answered with null, so the others still arrive. */
        void fail(int index) {
            settle(index, null);
        }

        private void settle(int index, Contract2 contract) {
            boolean last;
            synchronized (this) {
                // A second answer or error for a slot is ignored, so it cannot lower the count
                // twice and end the batch early.
                if (this.settled[index]) {
                    return;
                }
                this.settled[index] = true;
                this.answered[index] = contract;
                // Example: with three pairs, open goes 3, 2, 1, 0, and only the call that reaches
                // 0 fires done; if the second pair failed, done gets [c0, null, c2].
                last = --this.open == 0;
            }
            if (last) {
                // Called outside the lock, so the callback never runs while holding the batch's
                // monitor, and it gets its own copy of the array.
                this.done.onDone(this.answered.clone());
            }
        }
    }

    private static final class Answer implements ContractListener {
        private final Batch batch;
        private final int index;

        Answer(Batch batch, int index) {
            this.batch = batch;
            this.index = index;
        }

        @Override
        public void onContract(Contract2 contract) {
            this.batch.answer(this.index, contract);
        }

        @Override
        public void onError(String message) {
            // Reports the failed conid before filling its slot with null.
            jutils.ArrayUtils.warn("Contract " + this.batch.asked[this.index].getConid() + " not resolved: " + message);
            this.batch.fail(this.index);
        }
    }
}
