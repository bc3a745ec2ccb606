/*
 * Holds only a definition and a conid; the contract itself is never stored but read from the
 * application's contract cache on each call, so the answers change as the cache loads. A conid of
 * 0 marks an entry without a contract.
 */
package optionmodel.order;

import elrelin.ContractDefinition;

import jclient.ClientApp;
import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * A contract known by its definition (or only by its conid) whose Contract2 is created on
 * demand from the contract cache.
 */
public class OptionEntry
{
  /** No contract. */
  public static final OptionEntry EMPTY = new OptionEntry();

  private final ContractDefinition definition;
  private final int conId;

  public OptionEntry(ContractDefinition definition)
  {
    this.definition = definition;
    // The conid is copied from the definition once, at construction.
    this.conId = definition.getConId();
  }

  public OptionEntry(int conId)
  {
    this.definition = null;
    this.conId = conId;
  }

  /**
   * For entries that stand for no contract, such as EMPTY and the placeholders.
   */
  protected OptionEntry()
  {
    this.definition = null;
    this.conId = 0;
  }

  public static boolean isEmpty(OptionEntry entry)
  {
    // Any entry with conid 0 counts as empty, not only EMPTY itself, so placeholders and entries
    // built from conid 0 test the same.
    return entry == null || entry == EMPTY || entry.conId == 0;
  }

  /**
   * True while the contract cache holds no contract for the entry.
   */
  public static boolean isUnresolved(OptionEntry entry)
  {
    // Empty entries are unresolved without a cache lookup; every other entry asks the cache on
    // each call.
    return isEmpty(entry) || entry.getContract() == null;
  }

  public ContractDefinition getDefinition()
  {
    return definition;
  }

  public ContractDefinition getDetails()
  {
    return definition;
  }

  public int getConId()
  {
    return conId;
  }

  /**
   * The contract from the cache, or null while it is not loaded.
   */
  public Contract2 getContract()
  {
    return ClientApp.getInstance().getContractCache().getContract(conId);
  }

  /**
   * The underlying contract from the cache, or null without a known underlying.
   */
  public Contract2 getUnderlying()
  {
    // Entries made from a conid alone have no definition and therefore never report an underlying.
    if (definition == null || !definition.hasUnderlying()) return null;
    return ClientApp.getInstance().getContractCache().getContract(definition.getUnderlyingConId());
  }

  /**
   * Passes the contract to the listener, loading it first when the cache lacks it.
   */
  public void resolve(ContractListener listener)
  {
    Contract2 contract = getContract();
    if (contract != null) {
      listener.onContract(contract);
      return;
    }
    // On a cache miss the listener is passed with the request to the cache instead of being called
    // here.
    ClientApp.getInstance().getContractCache().requestContract(conId, listener);
  }

  /**
   * Passes the loaded contract to the listener.
   */
  public void deliver(ContractListener listener)
  {
    listener.onContract(getContract());
  }

  @Override
  public String toString()
  {
    return "OptionEntry[conId=" + conId + "]";
  }
}
