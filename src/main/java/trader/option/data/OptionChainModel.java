/*
 * Holds a chain's contracts, filter and pair table, and exchanges chain requests with the server.
 * Contracts arrive through setChoices, which applies the filter. loadChain then groups them into
 * call/put pairs by expiry and strike, trims them to the config's strike count, sorts them and
 * fills the table. requestChain parks its callback in s_waiting under the request id.
 * onChainAnswer, registered once per connection, removes that callback and passes it the parsed
 * definitions. pairsOf turns such a list into sorted pairs without touching a table.
 */
package trader.option.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalrorio.ChoiceListModel;

import jclient.Contract2;
import jclient.ContractFactory;

import elrelin.ContractDefinition;

import trader.option.chain.PredefinedChainConfig;
import trader.option.logic.OptionLogic;

/**
 * The option chain of a window: the chain's contracts (its choice model, narrowed by the filter),
 * the table of call/put pairs that shows them, the session's option logic and the filter values.
 */
public class OptionChainModel
{
  /** The unset filter array; OptionChainFilterData tests for it by identity. */
  static final String[] EMPTY = new String[0];
  // guess: the default values are the two rights, calls and puts both shown
  private static final String[] DEFAULT_VALUES = { "C", "P" };

  private final OptionPairTable m_table;
  private final OptionLogic m_session;
  private final OptionChainFilterData m_filter;
  private final boolean m_usesDefaultValues;
  /**
   * Null until setChoices is called; loadChain does nothing while it is null.
   */
  private ChoiceListModel m_choices;

  public OptionChainModel(OptionPairTable table, OptionLogic session, boolean usesDefaultValues)
  {
    m_table = table;
    m_session = session;
    m_usesDefaultValues = usesDefaultValues;
    m_filter = new OptionChainFilterData(this);
  }

  static String[] getDefaultValues()
  {
    return DEFAULT_VALUES;
  }

  static ChoiceListModel getChoiceModel(OptionChainModel model)
  {
    return model.m_choices;
  }

  static OptionLogic getSession(OptionChainModel model)
  {
    return model.m_session;
  }

  /** The chain's contracts as received; the filter values are applied to them at once. */
  public void setChoices(ChoiceListModel choices)
  {
    m_choices = choices;
    OptionChainFilterData.applyTo(m_filter, choices);
  }

  public boolean usesDefaultValues()
  {
    return m_usesDefaultValues;
  }

  public OptionPairTable getTable()
  {
    return m_table;
  }

  public OptionChainFilterData getFilterData()
  {
    return m_filter;
  }

  /** The filter values chosen in the chain's toolbar. */
  public OptionChainFilterData getCriteria()
  {
    return m_filter;
  }

  /**
   * Fills the table with the call/put pairs of the chain shown for the underlying: the config's
   * number of strikes nearest the price (Double.MAX_VALUE when no price came: the lowest strikes),
   * by expiry then strike; the pairs are kept in the config.
   */
  static void loadChain(OptionChainModel model, Contract2 underlying, PredefinedChainConfig config, double price)
  {
    if (model.m_choices == null) return;
    OptionChainFilterData.applyTo(model.m_filter, model.m_choices);
    ContractFactory factory = new ContractFactory();
    Map<String, Contract2[]> byKey = new LinkedHashMap<String, Contract2[]>();
    for (int i = 0; i < model.m_choices.size(); i++) {
      ContractDefinition d = model.m_choices.getContract(i);
      // With an underlying given, definitions whose symbol differs are skipped. A null symbol is
      // kept, and a null underlying keeps every definition.
      if (underlying != null && d.getSymbol() != null && !d.getSymbol().equals(underlying.getSymbol())) continue;
      // A call and a put with the same expiry and strike 150.0 share one two-slot array.
      // LinkedHashMap keeps the keys in the order they were first seen.
      Contract2[] legs = byKey.computeIfAbsent(d.getExpiry() + "/" + d.getStrike(), k -> new Contract2[2]);
      // Puts go in slot 1 and every other right goes in slot 0. A later definition with the same
      // key and right overwrites the earlier one.
      legs[d.getRightCode() == jfix.PutCallCodes.FIX_PUT ? 1 : 0] = factory.create(d);
    }
    List<OptionPair> pairs = new ArrayList<OptionPair>();
    for (Contract2[] legs : byKey.values()) {
      pairs.add(new OptionPair(legs[0], legs[1]));
    }
    int count = config.getStrikeCount();
    // Trimming happens only when count is positive and smaller than the number of pairs. With
    // price 102, strikes rank 100 (distance 2), 105 (3), 95 (7), so count 2 keeps 100 and 105.
    // With Double.MAX_VALUE, pairs rank by strike, so the lowest strikes are kept.
    if (count > 0 && pairs.size() > count) {
      pairs.sort(Comparator.comparingDouble(p -> price == Double.MAX_VALUE ? strikeOf(p) : Math.abs(strikeOf(p) - price)));
      // The result is copied into a new list because subList is a view backed by the longer list.
      pairs = new ArrayList<OptionPair>(pairs.subList(0, count));
    }
    // The final order is by expiry as text, then by strike. String.valueOf turns a null expiry
    // into the text "null" rather than throwing.
    pairs.sort(Comparator.comparing((OptionPair p) -> String.valueOf(leg(p).getExpiry())).thenComparingDouble(OptionChainModel::strikeOf));
    config.setPairs(pairs);
    // The table is cleared first and then gets each pair with its position; the config keeps the
    // same list.
    model.m_table.reset();
    for (int i = 0; i < pairs.size(); i++) {
      model.m_table.addPair(pairs.get(i), i, false, false);
    }
  }

  /** The chain requests sent and not answered yet, by request id. */
  private static final Map<String, jutils.Callback<elrelin.ChoiceList>> s_waiting = new java.util.concurrent.ConcurrentHashMap<String, jutils.Callback<elrelin.ChoiceList>>();
  /** The connections the chain answers are heard on. */
  private static final java.util.Set<Object> s_connections = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<Object, Boolean>());

  /**
   * Asks the server for the option chain of the underlying (a jfix.OptionChainRequest: the
   * options of its symbol, by its conid); the callback gets the definitions of the chain's
   * contracts (none at once when there is no session to ask).
   */
  public static void requestChain(Contract2 underlying, jutils.Callback<elrelin.ChoiceList> callback)
  {
    // An unknown security type falls back to SecurityType.DEFAULT.
    jfix.SecurityType type = trader.option.logic.SecurityTypes.fromSecType(underlying.getSecType());
    jfix.OptionChainRequest request = jfix.OptionChainRequest.create(underlying.getSymbol(),
        type != null ? type : jfix.SecurityType.DEFAULT, underlying.getExchange(), underlying.getConid());
    requestChain(request, chain -> { // the chain's options are of the underlying
      // Each definition gets the underlying's conid before the caller sees it; pairsOf later uses
      // that conid to look up the underlying in the contract cache.
      for (ContractDefinition d : chain) d.setUnderlyingConId(underlying.getConid());
      callback.onComplete(chain);
    });
  }

  /** Sends the chain request (see above); the callback gets the definitions of the answer's contracts. */
  public static void requestChain(jfix.OptionChainRequest request, jutils.Callback<elrelin.ChoiceList> callback)
  {
    jclient.ClientApp app = jclient.ClientApp.getInstance();
    jconnection.Connection connection = app == null ? null : app.getConnection();
    if (connection != null) {
      // The set holds connections weakly and is locked so that two threads cannot both register.
      // add returns false for a connection that already has the listener, so each connection
      // registers only once.
      synchronized (s_connections) {
        if (s_connections.add(connection)) {
          connection.addMessageListener(jfix.FixMessage.USER_MESSAGE + jfix.OptionChainRequest.KIND, OptionChainModel::onChainAnswer);
        }
      }
    }
    // The callback is parked before sending, so an answer that arrives immediately still finds it.
    s_waiting.put(request.getRequestId(), callback);
    // With no connection, or when send fails, the callback is removed and gets an empty list
    // straight away on the caller's thread.
    if (connection == null || !app.send(request)) {
      s_waiting.remove(request.getRequestId());
      callback.onComplete(new elrelin.ChoiceList());
    }
  }

  /**
   * The server's chain answer (35=U|6040=OptionChainRequest.KIND, 6556 the request id): one group
   * a contract: conid 6008, Symbol 55, SecurityType 167, Currency 15, SecurityExchange 207,
   * MaturityDate 541, StrikePrice 202, PutOrCall 201 (0 put, 1 call), ContractMultiplier 231.
   */
  static void onChainAnswer(String line)
  {
    jfix.FixMessage answer = new jfix.FixMessage(line);
    // Removing the callback means it runs at most once. An answer without tag 6556, or with an
    // unknown id, is dropped.
    jutils.Callback<elrelin.ChoiceList> callback = answer.has(6556) ? s_waiting.remove(answer.getString(6556)) : null;
    if (callback == null) return;
    elrelin.ChoiceList chain = new elrelin.ChoiceList();
    jutils.ArString conids = answer.getStrings(6008);
    // Each entry of tag 6008 is one contract; every other tag is read at the same index.
    for (int i = 0; conids != null && i < conids.size(); i++) {
      ContractDefinition d = new ContractDefinition();
      // parseInt and parseDouble throw on text that is not a number, including the empty text item
      // returns for a missing value. By that point the callback has already been removed from
      // s_waiting.
      d.setConId(Integer.parseInt(conids.get(i).trim()));
      d.setSymbol(item(answer, 55, i));
      d.setSecType(jfix.SecType.fromCode(item(answer, 167, i), false));
      d.setCurrency(item(answer, 15, i));
      d.setExchangeCode(item(answer, 207, i));
      d.setExpiry(item(answer, 541, i));
      d.setStrike(Double.parseDouble(item(answer, 202, i)));
      // Only "0" maps to a put; any other value, including a missing one, becomes a call.
      d.setRight("0".equals(item(answer, 201, i)) ? jfix.PutCallCodes.FIX_PUT : jfix.PutCallCodes.FIX_CALL);
      d.setMultiplier(Integer.parseInt(item(answer, 231, i)));
      chain.add(d);
    }
    callback.onComplete(chain);
  }

  private static String item(jfix.FixMessage message, int tag, int index)
  {
    jutils.ArString values = message.getStrings(tag);
    // A missing tag, or a list shorter than the index, yields the empty string.
    return values == null || index >= values.size() ? "" : values.get(index);
  }

  /** The chain's contracts as call/put pairs, by expiry then strike. */
  public static List<OptionPair> pairsOf(elrelin.ChoiceList chain)
  {
    ContractFactory factory = new ContractFactory();
    Map<String, Contract2[]> byKey = new LinkedHashMap<String, Contract2[]>();
    for (ContractDefinition d : chain) {
      Contract2[] legs = byKey.computeIfAbsent(d.getExpiry() + "/" + d.getStrike(), k -> new Contract2[2]);
      Contract2 option = legs[d.getRightCode() == jfix.PutCallCodes.FIX_PUT ? 1 : 0] = factory.create(d);
      // Unlike loadChain, there is no symbol filter and no strike trimming. Each option gets its
      // underlying from the client's contract cache, using the conid set in requestChain.
      option.setUnderlying(jclient.ClientApp.getInstance().getContractCache().getContract(d.getUnderlyingConId()));
    }
    List<OptionPair> pairs = new ArrayList<OptionPair>();
    for (Contract2[] legs : byKey.values()) {
      pairs.add(new OptionPair(legs[0], legs[1]));
    }
    pairs.sort(Comparator.comparing((OptionPair p) -> String.valueOf(leg(p).getExpiry())).thenComparingDouble(OptionChainModel::strikeOf));
    return pairs;
  }

  private static Contract2 leg(OptionPair pair)
  {
    // A pair without a call takes its expiry and strike from its put.
    return Contract2.isEmpty(pair.getCall()) ? pair.getPut() : pair.getCall();
  }

  private static double strikeOf(OptionPair pair)
  {
    return leg(pair).getStrike();
  }
}
