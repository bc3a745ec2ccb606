/*
 * An event that says which part of the spread builder changed, and is also a WintabStatus so
 * status listeners can read it directly. Only a CONTRACT event reports ready, and no event reports
 * busy or valid.
 */
package feature.spreadbuilder;

import java.util.EventObject;

import veldaren.wintab.WintabStatus;

public class OptionSpreadEvent extends EventObject implements WintabStatus {

  /** What changed in the spread builder. */
  public enum Type { CONTRACT, LINK_STATUS, LEG_INSERTED, LEG_REJECTED, ORDER_STATUS }

  private final Type type;

  public Type getType() {
    return type;
  }

  // implements WintabStatus

  @Override
  public boolean isReady() {
    return type == Type.CONTRACT;
  }

  @Override
  public boolean isBusy() {
    return false;
  }

  @Override
  public boolean isValid() {
    return false;
  }

  // CONSTRUCTOR


  public OptionSpreadEvent( Object source, Type type ) {
    super( source );

    this.type = type;
  }


}
