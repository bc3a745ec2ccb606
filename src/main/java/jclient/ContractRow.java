/*
 * A table row interface that exposes the contract the row stands for.
 */
package jclient;

import jtable.jtsrow.TableRow;

/** A table row that stands for one contract (ticker, order and other contract rows). */
public interface ContractRow extends TableRow {
    Contract2 getContract();
}
