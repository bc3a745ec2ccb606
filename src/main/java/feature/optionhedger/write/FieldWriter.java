package feature.optionhedger.write;

import jclient.Contract2;

/** Writes the quote fields of one contract, its target, where the option writer shows them. */
public interface FieldWriter {
  /** The contract whose fields this writer writes. */
  Contract2 getTarget();

  /** Writes the field with this id. */
  void writeField(int field);
}
