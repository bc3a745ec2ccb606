/*
 * The interface the clearing selectors read from and write to. The getters expose the order's
 * state for display: the clearing, the account spec, the hint, the warning and flags such as
 * enabled, read-only, open, required and valid. update is the one write path, taking a picked
 * clearing with its account and texts. ClearingSelection shows how its arguments are filled: the
 * account serves as name and description, and the clearing's string form as details.
 */
package feature.clearing;

import java.util.List;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

import jfix.FixMessage;
import jfix.SecType;

import norrivio.attribs.Clearing;

/**
 * What the clearing selectors of an order show and change: the order's clearing and account, the
 * clearing choices loaded for it, and the state of the fields.
 */
public interface ClearingModel {
    Clearing getClearing();

    /** @return the clearing choices loaded for the order; ClearingEntry.EMPTY while none */
    ClearingEntry getClearingState();

    boolean isEnabled();

    String getHint();

    boolean isReadOnly();

    AccountSpec getAccountSpec();

    String getWarning();

    boolean isOpen();

    boolean isRequired();

    String getExchangeName();

    /** @return the security type of the order */
    SecType getOrderDetails();

    /** @return the choice of the order's account and clearing; null when none */
    ClearingResult resolveClearing();

    Contract2 getClearingPanel();

    List<FixMessage> getMessages();

    boolean isValid();

    /** Takes a picked choice: the clearing, its name, the account and the texts shown for it. */
    void update(Clearing clearing, String name, AccountSpec accountSpec, String description, String details, boolean enabled);

    /** @return "primary/secondary" as the selectors show it */
    String getSelectedPath();
}
