/*
 * Wraps either a contract or a custom spread as one entry of a window's quote list, with a flag
 * marking a placeholder entry. Only the conid and exchange pair is saved, because the contract
 * field is transient. After the settings reader fills an instance made by the no-argument
 * constructor, readResolve rebuilds a bare Contract2 from that pair. Equality and hashing use only
 * the contract and the spread, so a placeholder and a normal entry with equal contracts compare
 * equal.
 */
package trader.configuration.data;

import java.util.Objects;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import jfix.ConidExchangePair;

/**
 * One entry of a quote line or contract list: a contract or a spread. A placeholder entry holds
 * the empty contract until the user picks one.
 */
public class QuoteElement implements jxmlable.IReadResolvable {
    /** Not saved (the live contract holds its prices and listeners): a saved entry keeps its conid and exchange, made into a contract again by readResolve. */
    private final transient Contract2 contract;
    private final ConidExchangePair conidPair;
    private final CustomSpread spread;
    private final boolean placeholder;

    /**
     * Every field starts null or false, ready for the settings reader to fill.
     */
    private QuoteElement() { this(null, null, false); } // what the settings reader fills

    private QuoteElement(Contract2 contract, CustomSpread spread, boolean placeholder) {
        this.contract = contract;
        // The pair is taken from the contract at construction, since it is the part that gets
        // saved. With no contract, as for a spread entry, it stays null.
        this.conidPair = contract == null ? null : contract.getConidExchange();
        this.spread = spread;
        this.placeholder = placeholder;
    }

    @Override
    public QuoteElement readResolve() {
        // With no saved pair (a spread, or an entry without a contract), the instance is kept as
        // it is. Otherwise a new element is made whose contract carries only the conid and
        // exchange, with empty strings and SecType.NONE for everything else, and the spread and
        // placeholder flag are kept.
        return conidPair == null ? this : new QuoteElement(new Contract2(conidPair.getConid(), "", jfix.SecType.NONE, conidPair.getExchange(), ""), spread, placeholder);
    }

    public static QuoteElement create(Contract2 contract) {
        return new QuoteElement(contract, null, false);
    }

    /** @param placeholder whether the entry only holds a place until a contract is picked */
    public static QuoteElement create(Contract2 contract, boolean placeholder) {
        return new QuoteElement(contract, null, placeholder);
    }

    public static QuoteElement fromSpread(CustomSpread spread) {
        return new QuoteElement(null, spread, false);
    }

    /**
     * Same as create(contract): a contract entry that is not a placeholder.
     */
    public static QuoteElement fromContract(Contract2 contract) {
        return create(contract);
    }

    /** Whether the entry is a contract (otherwise a spread). */
    /** What names the element: its key (the contract's key, or the spread's text). */
    public Descriptor getDescriptor() {
        return new Descriptor();
    }

    public final class Descriptor {
        public String getKey() {
            // Example: a spread-only entry gives spread.toText(), a contract entry gives
            // contract.getKey(), and an entry with neither gives the empty string.
            return spread != null && contract == null ? spread.toText() : (contract == null ? "" : contract.getKey());
        }
    }

    public boolean isContract() {
        // An entry with no spread counts as a contract entry even when its contract is empty, as a
        // placeholder's is.
        return this.spread == null;
    }

    public Contract2 getContract() {
        return this.contract;
    }

    public CustomSpread getSpread() {
        return this.spread;
    }

    public boolean isPlaceholder() {
        return this.placeholder;
    }

    /**
     * Whether the entry names something to quote: a spread, or a contract that is not empty.
     *
     * @param allowPlaceholder whether a placeholder entry counts as valid
     */
    public boolean isValid(boolean allowPlaceholder) {
        if (!isContract()) {
            return true;
        }
        // Example: an empty contract with the placeholder flag set is valid only when
        // allowPlaceholder is true, while a non-empty contract is valid either way.
        return !Contract2.isEmpty(this.contract) || (allowPlaceholder && this.placeholder);
    }

    /**
     * The conid and exchange of the entry's contract, what a saved list keeps of it; only a
     * contract entry has one (null for a spread).
     */
    public ConidExchangePair getConidPair() {
        // The pair is built fresh from the current contract's conid and exchange, rather than
        // returning the pair stored at construction.
        return isContract() ? new ConidExchangePair(this.contract.getConid(), this.contract.getExchange()) : null;
    }

    /** Whether the entry's contract is resolved (a spread is complete as it is). */
    public boolean isComplete() {
        return !isContract() || Contract2.isResolved(this.contract);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuoteElement)) {
            return false;
        }
        QuoteElement other = (QuoteElement) o;
        // The placeholder flag is not part of equality.
        return Objects.equals(this.contract, other.contract) && Objects.equals(this.spread, other.spread);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.contract, this.spread);
    }

    /** The text a list shows for the entry. */
    @Override
    public String toString() {
        if (!isContract()) {
            return String.valueOf(this.spread);
        }
        // An empty contract shows as empty text, so a placeholder appears blank in a list.
        return Contract2.isEmpty(this.contract) ? "" : this.contract.getDisplayName();
    }
}
