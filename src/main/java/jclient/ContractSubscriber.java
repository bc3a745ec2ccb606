package jclient;

/**
 * Something that takes a contract's data (a portfolio row follows its position's contract); the
 * implementers override nothing of it.
 */
public interface ContractSubscriber {
}
