package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trader.common.data.ContractListener;

/**
 * The contracts the server has described so far, by contract id. One id may be known on several
 * exchanges; the first one stored is the one getContract returns.
 */
public class ContractCache {

    private final Map<Integer, List<Contract2>> m_contracts = new HashMap<Integer, List<Contract2>>();
    private final Map<Integer, List<ContractListener>> m_waiting = new HashMap<Integer, List<ContractListener>>();
    private final Map<String, jutils.Callback<elrelin.ChoiceList>> m_lookups = new java.util.concurrent.ConcurrentHashMap<String, jutils.Callback<elrelin.ChoiceList>>();

    /** Stores a contract the server described and answers the requests that waited for it. */
    public void put(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return;
        }
        List<ContractListener> waiting;
        synchronized (this) {
            List<Contract2> list = m_contracts.get(Integer.valueOf(contract.getConid()));
            if (list == null) {
                list = new ArrayList<Contract2>();
                m_contracts.put(Integer.valueOf(contract.getConid()), list);
            }
            if (!list.contains(contract)) {
                list.add(contract);
            }
            waiting = m_waiting.remove(Integer.valueOf(contract.getConid()));
        }
        if (waiting != null) {
            for (ContractListener listener : waiting) {
                listener.onContract(contract);
            }
        }
    }

    /**
     * Hands the contract with this id to the listener: at once when it is known, otherwise once
     * the server has described it.
     */
    public void requestContract(int conid, ContractListener listener) {
        Contract2 known;
        boolean ask = false;
        synchronized (this) {
            known = getContract(conid);
            if (Contract2.isEmpty(known)) {
                List<ContractListener> waiting = m_waiting.get(Integer.valueOf(conid));
                if (waiting == null) {
                    waiting = new ArrayList<ContractListener>();
                    m_waiting.put(Integer.valueOf(conid), waiting);
                    ask = true;
                }
                waiting.add(listener);
            }
        }
        if (known != null && !Contract2.isEmpty(known)) {
            listener.onContract(known);
        } else if (ask) {
            lookup(conid);
        }
    }

    /**
     * Asks the server to describe the contract (a jfix.LookupRequest on the order session); its
     * answer comes back through onLookupAnswer. Without a session the request waits for its logon (askWaiting).
     */
    private void lookup(int conid) {
        ClientApp app = ClientApp.getInstance();
        if (app != null && conid > 0) {
            jfix.LookupRequest request = new jfix.LookupRequest();
            request.setConId(conid);
            app.send(request);
        }
    }

    /** Asks the server for the contracts still waited for: those asked while there was no session to ask. */
    void askWaiting() {
        List<Integer> conids;
        synchronized (this) {
            conids = new ArrayList<Integer>(m_waiting.keySet());
        }
        for (Integer conid : conids) {
            lookup(conid);
        }
    }

    /** The definition of the contract (by id, on its exchange): the processor gets it. */
    public void requestDetails(Contract2 contract, SecDefProcessor processor) {
        new SecDefService(this).request(contract.getConid(), contract.getExchange(), "Details", processor);
    }

    /**
     * Asks the server for the contracts of the symbol (a jfix.LookupRequest by symbol); the
     * processor gets their definitions once the answer comes (an empty list when none matches).
     */
    public void lookupSymbol(String symbol, SecDefProcessor processor) {
        jfix.LookupRequest request = new jfix.LookupRequest();
        request.setSymbol(symbol);
        send(request, choices -> processor.process(new elrelin.SecDefResponse(choices)));
    }

    /**
     * Sends the lookup on the order session; the callback gets the definitions of the contracts
     * the server answers with (an empty list at once when there is no session to ask).
     */
    public void send(jfix.LookupRequest request, jutils.Callback<elrelin.ChoiceList> callback) {
        m_lookups.put(request.getRequestId(), callback);
        ClientApp app = ClientApp.getInstance();
        if (app == null || !app.send(request)) {
            m_lookups.remove(request.getRequestId());
            callback.onComplete(new elrelin.ChoiceList());
        }
    }

    /**
     * The server's lookup answer (35=U|6040=LookupRequest.KIND, 6556 the request id): one group
     * a contract, in order: contract id 6008, Symbol 55, SecurityType 167, Currency 15 and
     * SecurityExchange 207, and its CUSIP as SecurityAltID 455 of source 456=1; an option also its MaturityDate 541, StrikePrice 202,
     * PutOrCall 201 and ContractMultiplier 231, as a chain answer has them. The contracts are stored and the requests waiting for them are
     * answered; a conid the server does not know comes without a symbol (58: the reason) and
     * fails its requests.
     */
    public void onLookupAnswer(String line) {
        jfix.FixMessage answer = new jfix.FixMessage(line);
        jutils.ArString conids = answer.getStrings(6008);
        jutils.ArString symbols = answer.getStrings(55);
        jutils.ArString types = answer.getStrings(167);
        jutils.ArString currencies = answer.getStrings(15);
        jutils.ArString exchanges = answer.getStrings(207);
        String[] groups = line.split("(?=[|\u0001]6008=)"); // groups[i + 1]: contract i's own fields, as an option's and a CUSIP are in some groups only
        elrelin.ChoiceList found = new elrelin.ChoiceList();
        int count = conids == null ? 0 : conids.size();
        for (int i = 0; i < count; i++) {
            int conid = Integer.parseInt(conids.get(i).trim());
            if (symbols == null || i >= symbols.size()) {
                List<ContractListener> waiting;
                synchronized (this) {
                    waiting = m_waiting.remove(Integer.valueOf(conid));
                }
                if (waiting != null) {
                    for (ContractListener listener : waiting) {
                        listener.onError(answer.has(58) ? answer.getString(58) : "Unknown contract " + conid);
                    }
                }
                continue;
            }
            Contract2 contract = new Contract2(conid, symbols.get(i), jfix.SecType.fromCode(item(types, i), false),
                    item(exchanges, i), item(currencies, i));
            jfix.FixMessage group = new jfix.FixMessage(groups[i + 1]);
            if (group.has(541) && !item(group.getStrings(541), 0).isEmpty()) {
                contract.setOption(item(group.getStrings(541), 0), item(group.getStrings(201), 0).charAt(0),
                        Double.parseDouble(item(group.getStrings(202), 0)), Double.parseDouble(item(group.getStrings(231), 0)));
            }
            contract.setDefinition(SecDefService.definitionOf(contract));
            if ("1".equals(item(group.getStrings(456), 0)) && !item(group.getStrings(455), 0).isEmpty()) {
                contract.getDefinition().resetSecIds();
                contract.getDefinition().setCusip(item(group.getStrings(455), 0));
            }
            put(contract);
            found.add(SecDefService.definitionOf(lookup(contract)));
        }
        jutils.Callback<elrelin.ChoiceList> callback = answer.has(6556) ? m_lookups.remove(answer.getString(6556)) : null;
        if (callback != null) {
            callback.onComplete(found);
        }
    }

    private static String item(jutils.ArString values, int index) {
        return values == null || index >= values.size() ? "" : values.get(index);
    }

    /** As requestContract(conid, listener); a type of SecType.NONE takes the contract of any type. */
    public void requestContract(int conid, jfix.SecType type, ContractListener listener) {
        if (type == null || type == jfix.SecType.NONE) {
            requestContract(conid, listener);
            return;
        }
        requestContract(conid, new ContractListener() {
            @Override
            public void onContract(Contract2 contract) {
                if (contract.getSecType() == type) {
                    listener.onContract(contract);
                } else {
                    listener.onError("Contract " + conid + " is not of type " + type);
                }
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    public void request(ContractRequest request, ContractListener listener) {
        requestContract(request.getConId(), listener);
    }

    /** Hands the underlying of the contract to the listener; an error when it has none. */
    public void requestUnderlying(Contract2 contract, ContractListener listener) {
        if (Contract2.isEmpty(contract) || !contract.hasUnderlying()) {
            listener.onError("No underlying for " + Contract2.describe(contract));
            return;
        }
        listener.onContract(lookup(contract.getUnderlying()));
    }

    /**
     * Hands the contracts of the pairs, in their order, to the callback once the server has
     * described them all (each on the pair's exchange when known there).
     */
    public void resolve(jfix.ArConidExchangePair pairs, jutils.Callback<List<Contract2>> callback) {
        final Contract2[] found = new Contract2[pairs.size()];
        final java.util.concurrent.atomic.AtomicInteger left = new java.util.concurrent.atomic.AtomicInteger(pairs.size());
        if (pairs.isEmpty()) {
            callback.onComplete(new ArrayList<Contract2>());
        }
        for (int i = 0; i < pairs.size(); i++) {
            final int index = i;
            final jfix.ConidExchangePair pair = pairs.get(i);
            requestContract(pair.getConid(), new ContractListener() {
                @Override
                public void onContract(Contract2 contract) {
                    Contract2 onExchange = getContract(pair.getConid(), pair.getExchange());
                    found[index] = Contract2.isEmpty(onExchange) ? contract : onExchange;
                    if (left.decrementAndGet() == 0) {
                        callback.onComplete(java.util.Arrays.asList(found));
                    }
                }

                @Override
                public void onError(String error) {
                    found[index] = Contract2.EMPTY;
                    if (left.decrementAndGet() == 0) {
                        callback.onComplete(java.util.Arrays.asList(found));
                    }
                }
            });
        }
    }

    /** The contract of the pair: the id on the pair's exchange, or the first one known for the id. */
    public Contract2 getContract(jfix.ConidExchangePair pair) {
        return getContract(pair.getConid(), pair.getExchange());
    }

    /** The contract selected in the main page (its selected row's); Contract2.EMPTY when none. */
    public Contract2 selected() {
        return ClientApp.getInstance().getWorkspace().getSelectedContract();
    }

    /** The contract of the id in the currency (the first known for the id when none is in it); null when unknown. */
    public synchronized Contract2 lookup(int conid, String currency) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (Contract2 contract : list) {
            if (contract.getCurrency().equals(currency)) {
                return contract;
            }
        }
        return list.get(0);
    }

    /** The contract with this id, or null when it is not known. */
    public Contract2 get(int conid) {
        return getContract(conid);
    }

    /** The contract the server's definition describes (see {@link #toContract}). */
    public Contract2 create(elrelin.ContractDefinition definition) {
        return toContract(definition);
    }

    public Contract2 fromSecDef(elrelin.ContractDefinition definition) {
        return toContract(definition);
    }

    /** The session's contract of the definition, made from it when not known yet (see {@link #toContract}). */
    public Contract2 resolve(elrelin.ContractDefinition definition) {
        return toContract(definition);
    }

    /** Every contract the server described so far (each id on each of its exchanges). */
    public synchronized List<Contract2> contracts() {
        List<Contract2> all = new ArrayList<Contract2>();
        for (List<Contract2> list : m_contracts.values()) {
            all.addAll(list);
        }
        return all;
    }

    /** The contract with this id, or null when it is not known. */
    public synchronized Contract2 find(int conid) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** The contract with this id, or null when it is not known (callers test the result against null). */
    public synchronized Contract2 getContract(int conid) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** The contract with this id on this exchange, or the first one known for the id. */
    public synchronized Contract2 getContract(int conid, String exchange) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        if (list == null) {
            return Contract2.EMPTY;
        }
        for (Contract2 contract : list) {
            if (contract.getExchange().equals(exchange)) {
                return contract;
            }
        }
        return list.get(0);
    }

    /** Every contract known under this id (one per exchange). */
    public synchronized List<Contract2> getContracts(int conid) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        return list == null ? new ArrayList<Contract2>() : new ArrayList<Contract2>(list);
    }

    public synchronized boolean contains(Contract2 contract) {
        List<Contract2> list = Contract2.isEmpty(contract) ? null : m_contracts.get(Integer.valueOf(contract.getConid()));
        return list != null && list.contains(contract);
    }

    /** The contract the definition describes, or the empty contract when it is not known. */
    public Contract2 lookup(elrelin.ContractDefinition definition) {
        return definition == null ? Contract2.EMPTY : Contract2.orEmpty(getContract(definition.getConId()));
    }

    /**
     * The contract the definition describes: the one known under its conid on its exchange, else a
     * new one made from the definition (ContractFactory.create), which is then known.
     */
    public Contract2 toContract(elrelin.ContractDefinition definition) {
        synchronized (this) {
            List<Contract2> list = m_contracts.get(Integer.valueOf(definition.getConId()));
            if (list != null) {
                for (Contract2 contract : list) {
                    if (contract.getExchange().equals(definition.getExchange())) {
                        return contract;
                    }
                }
            }
        }
        Contract2 contract = new ContractFactory().create(definition);
        put(contract);
        return contract;
    }

    /** The stored instance equal to this contract, or the contract itself when none is stored. */
    public synchronized Contract2 lookup(Contract2 contract) {
        List<Contract2> list = Contract2.isEmpty(contract) ? null : m_contracts.get(Integer.valueOf(contract.getConid()));
        if (list != null) {
            int index = list.indexOf(contract);
            if (index >= 0) {
                return list.get(index);
            }
        }
        return contract;
    }
}
