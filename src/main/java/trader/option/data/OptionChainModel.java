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
      if (underlying != null && d.getSymbol() != null && !d.getSymbol().equals(underlying.getSymbol())) continue;
      Contract2[] legs = byKey.computeIfAbsent(d.getExpiry() + "/" + d.getStrike(), k -> new Contract2[2]);
      legs[d.getRightCode() == 'P' ? 1 : 0] = factory.create(d);
    }
    List<OptionPair> pairs = new ArrayList<OptionPair>();
    for (Contract2[] legs : byKey.values()) {
      pairs.add(new OptionPair(legs[0], legs[1]));
    }
    int count = config.getStrikeCount();
    if (count > 0 && pairs.size() > count) {
      pairs.sort(Comparator.comparingDouble(p -> price == Double.MAX_VALUE ? strikeOf(p) : Math.abs(strikeOf(p) - price)));
      pairs = new ArrayList<OptionPair>(pairs.subList(0, count));
    }
    pairs.sort(Comparator.comparing((OptionPair p) -> String.valueOf(leg(p).getExpiry())).thenComparingDouble(OptionChainModel::strikeOf));
    config.setPairs(pairs);
    model.m_table.reset();
    for (int i = 0; i < pairs.size(); i++) {
      model.m_table.addPair(pairs.get(i), i, false, false);
    }
  }

  private static Contract2 leg(OptionPair pair)
  {
    return Contract2.isEmpty(pair.getCall()) ? pair.getPut() : pair.getCall();
  }

  private static double strikeOf(OptionPair pair)
  {
    return leg(pair).getStrike();
  }
}
