/*
 * Opens and submits combo orders. createComboOrder requests contract details, or the cached
 * contract for SMART. submitCombo opens an editor on a complete stored template when one exists.
 * Otherwise it either requests the combo directly or starts a lookup in executeCombo, whose
 * callback records contract ids and then requests the combo. sendCombo and adjustScaledFactor turn
 * ratios into whole numbers and rescale factors before a combo is built.
 */
package jalrorio.data;

import java.awt.Window;
import java.util.HashMap;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.ClientUser;
import jclient.ComboContractRequest;
import jclient.Contract;
import jclient.ContractLookup;
import jclient.ContractResponseHandler;
import jclient.SecDefHandler;

import jalrorio.CalendarEntry;
import jalrorio.ComboEditor;
import jalrorio.ComboLegDefinitionData;
import jalrorio.ComboTemplate;
import jalrorio.proxy.ComboTarget;

import jfix.ComboSpec;
import jfix.SecDefRequest;
import jfix.SecType;

import elrelin.WindowContext;

import jutils.ChMsg;

import trader.common.data.ContractListener;

import obtator.jutils.DebugFlags;

public class ComboOrderUtils {
  /**
   * Factory used by openCombo and placeComboOrder when the caller gives none.
   */
  public static final ComboFactory DEFAULT_FACTORY = new ComboTemplateFactory();

  private static ClientApp getClient() {
    return ClientApp.getInstance();
  }

  public static void openCombo(String symbol, String eccid, String exchange,
                               Window window, ComboTarget target) {
    createComboOrder(symbol, eccid, exchange, window, target,  DEFAULT_FACTORY);
  }

  /**
   * Requests the combo contract; for SMART the contract is looked up by eccid.
   */
  public static ComboEditor createComboOrder(String symbol, String eccid, String exchange,
                                    Window window, ComboTarget target,
                                    ComboFactory factory) {
    int letter = ComboDataLoader.callCount;

    ComboContractRequest ds = new ComboContractRequest(symbol, exchange, eccid, 0);
    ContractResponseHandler contractRecHanler = factory.createTargetHandler(ds, target, createContext(window));

    // Every path returns null, so callers never get an editor from this method.
    if(letter == 0) {
      // exchange must not be null. Outside SMART, the handler is passed as a SecDefHandler, so
      // it must be one.
      if (!exchange.equals("SMART")) {
        getClient().getRequestManager().requestContractDetails(ds,
          (SecDefHandler) contractRecHanler);
        return null;
      }

      // eccid must parse as an int, because the contract is taken from the client's contract cache
      // by that id.
      getClient().getRequestManager().requestContract(getClient().getContractCache().getContract(Integer.parseInt(eccid)), null,
        "ComboUtils", contractRecHanler);
    }

    if(letter == 0) return null;

    getClient().getRequestManager().requestContractDetails(ds,
      (SecDefHandler) contractRecHanler);

    return null;
  }

  public static void placeComboOrder(String symbol, String eccid, String exchange,
                                     ClientUser user, JFrame frame, Contract contract) {
    submitCombo(symbol, eccid, exchange, user, frame, DEFAULT_FACTORY, contract);
  }

  public static void placeComboOrderWithFactory(String symbol, String eccid, String exchange,
                                                ClientUser user, JFrame uiBase, ComboFactory slave) {
    submitCombo(symbol, eccid, exchange, user, uiBase, slave, null);
  }

  public static void submitCombo(final String symbol, final String eccid,
                                 final String exchange, final ClientUser user,
                                 Window window, ComboFactory factory, Contract contract) {
    int letter = ComboDataLoader.callCount;

    // comboId is the id mapped to the contract's conid, or 0 when there is no contract or no
    // mapping.
    HashMap comboIds = getClient().getComboDataStore().getIntegerMap();
    int comboId = 0;
    if(contract != null) {
      int comboIdCheck = comboIds.containsKey(contract.getConid()) ? 1 : 0;
      if(letter == 0) {
        if (comboIdCheck != 0) {
          comboIdCheck = (Integer) comboIds.get(contract.getConid());
          comboId = comboIdCheck;
        }
      } else {
        comboId = comboIdCheck;
      }
    }

    ComboTemplate combo = getClient().getComboDataStore().getTemplateByKey(symbol, exchange, eccid, comboId);
    ComboTemplate template = combo;

    // A stored template is reused only when it has a definition and is complete; an editor is then
    // opened with comboId and no request is made.
    cached: {
      if (letter == 0) {
        if (template == null) {
          break cached;
        }
        template = combo;
      }
      if (letter == 0) {
        if (template.getDefinition() == null) {
          break cached;
        }
        template = combo;
      }
      if (template.isComplete()) {
        ComboEditor editor = factory.createEditor(combo, user, window);
        editor.setComboId(comboId);
        editor.getView().show(true, false);
        if (letter == 0) {
          return;
        }
        DebugFlags.enabled = !DebugFlags.enabled;
      }
    }

    ComboContractRequest order = new ComboContractRequest(symbol, exchange, eccid, 0);
    Contract combo1 = contract;

    // Without a contract, the combo is requested with the bare order, whose contract id is 0.
    if(letter == 0) {
      if (combo1 == null) {
        getClient().requestCombo(user, order, createContext(window), factory);
        return;
      }
      combo1 = contract;
    }

    // legOnly ends up true when the contract is not a combo.
    boolean isCombo = combo1.isCombo();
    if (letter == 0) {
      isCombo = !isCombo;
    }
    boolean legOnly = isCombo;

    // A contract with a combo parent orders the parent: the parent's id is set on the order and
    // mapped from the contract's id before the request.
    Contract parent = contract.getComboParent();
    parentKnown: {
      if (letter == 0) {
        if (parent == null) {
          break parentKnown;
        }
        order.setConId(contract.getComboParent().getConid());
        comboIds.put(contract.getConid(), contract.getComboParent().getConid());
      }
      if (letter == 0) {
        getClient().requestCombo(user, order, createContext(window), factory);
        return;
      }
    }

    // A non-combo contract that is not resolved is ordered under its own id, mapped to itself; a
    // resolved one goes to executeCombo.
    boolean check = legOnly;
    if (letter == 0) {
      if (check) {
        check = contract.isResolved();
        if (letter == 0) {
          if (!check) {
            order.setConId(contract.getConid());
            comboIds.put(contract.getConid(), contract.getConid());
            if (letter == 0) {
              getClient().requestCombo(user, order, createContext(window), factory);
              return;
            }
          }
          check = legOnly;
        }
      } else {
        check = legOnly;
      }
    }

    Contract target;
    // For a combo contract, a scaled leg definition goes to executeCombo; otherwise the combo is
    // requested with the order's id left at 0.
    if (letter == 0) {
      if (check) {
        target = contract;
        executeCombo(target, order, user, window, factory);
        return;
      }
      target = contract;
      if (letter != 0) {
        executeCombo(target, order, user, window, factory);
        return;
      }
      check = target.getLegDefinition().isScaled();
    }

    if (check) {
      target = contract;
      executeCombo(target, order, user, window, factory);
      return;
    }

    getClient().requestCombo(user, order, createContext(window), factory);
  }

  /**
   * Starts a contract lookup and attaches a ComboOrderCallback to it. With a leg definition, the
   * lookup uses the first leg's conid; without one, a resolved contract uses its own combo lookup.
   * Both call sites in submitCombo pass either a contract with a leg definition or a resolved one,
   * so lookup is set before addListener.
   */
  private static void executeCombo(Contract combo,
                                   ComboContractRequest order,
                                   ClientUser user, Window window, ComboFactory factory) {
    int letter = ComboDataLoader.callCount;
    ContractLookup lookup = null;
    Contract current = combo;

    found: {
      if(letter == 0) {
        if (current.getLegDefinition() != null) {
          lookup = getClient().getComboBuilder().lookupContract(
            combo.getLegDefinition().getLeg(0).getConid(), SecType.NONE);
          break found;
        }
        current = combo;
      }

      if(letter == 0) {
        if (current.isResolved()) {
          current = combo;
          lookup = current.lookupCombo();
        }
      } else {
        lookup = current.lookupCombo();
      }
    }

    lookup.addListener(
      new ComboOrderCallback(user, order, window, factory, combo));
  }

  private static WindowContext createContext(Window window) {
    return new ComboWindowContext(window);
  }

  /**
   * While callCount is zero, returns false for a non-combo contract and for a combo whose leg
   * ratio is within 1e-6 of a whole number; only a fractional ratio returns true, so 2.0 gives
   * false and 1.5 gives true.
   */
  public static boolean isRatioOne(Contract combo) {
    int letter = ComboDataLoader.callCount;
    boolean result = combo.isCombo();

    if(letter == 0) {
      if (!result) {
        boolean falseValue = false;
        return  falseValue;
      }

      result = ChMsg.approxEquals(combo.getLegDefinition().getRatio(),
        Math.round(combo.getLegDefinition().getRatio()), 1.0E-6D);
    }

    if (letter != 0) {
      return  result;
    }

    if(!result) {
      return true;
    }

    result = false;

    return  result;
  }

  /**
   * A contract for which isRatioOne is false is passed to the listener as it is, cast to
   * Contract2. Otherwise a copy of the leg definition is rebuilt with a whole ratio and no leg
   * simplification.
   */
  public static void sendCombo(Contract combo, ContractListener listener) {
    int letter = ComboDataLoader.callCount;
    Contract contract = combo;
    if(letter == 0) {
      if (!isRatioOne(contract)) {
        listener.onContract((jclient.Contract2) combo);

        if(letter == 0) {
          return;
        }
      }
      contract = combo;
    }

    CalendarEntry entry = contract.getLegDefinition().clone();

    // The ratio is scaled by ChMsg.getIntegerMultiplier and rounded; with a multiplier of 2, a
    // ratio of 1.5 becomes round(3.0) = 3.
    entry.setRatio(Math.round(entry.getRatio() * ChMsg.getIntegerMultiplier(entry.getRatio())));

    entry.setSimplifyAction(ComboLegDefinitionData.LegSimplifyAction.NONE);
    entry.buildContract(listener, false);
  }

  /**
   * Divides the combo factor by the ratio of the first leg with a positive ratio.
   */
  public static void adjustScaledFactor(ComboSpec factory) {
    boolean done = false;
    final String[] legs = factory.getLegs();

    // Negative and zero ratios are skipped, and only the first positive ratio is used; leg ratios
    // -1 and 2 with a factor of 10 give a factor of 5.
    for(String leg : legs) {
      double ratio = factory.getRatio(leg);
      if (ratio > 0.0D) {
        double oldFactor = factory.getFactor();
        double newFactor = oldFactor / ratio;
        factory.setFactor(newFactor);
        done = true;
        ChMsg.log(factory + " adjusted combo factor for 'scaled' " + oldFactor + " -> " + factory.getFactor());
        break;
      }
    }

    if(!done) {
      ChMsg.log(factory + " could not adjust combo factor for 'scaled'");
    }
  }

  /**
   * Package accessors through which ComboOrderCallback reaches the window context factory and the
   * client.
   */
  static WindowContext contextFor(Window window) {
    return createContext(window);
  }

  static ClientApp getConnection() {
    return getClient();
  }
}
