package feature.spreadbuilder;

import java.util.EventObject;

import veldaren.wintab.WintabStatus;

public class OptionSpreadEvent extends EventObject implements WintabStatus {

  private final OptionSpreadEvent$Type type;

  public OptionSpreadEvent$Type getType() {
    return type;
  }

  // implements WintabStatus

  @Override
  public boolean isReady() {
    // Only CONTRACT events report ready; every event reports neither busy nor valid, whatever its
    // type.
    return type == OptionSpreadEvent$Type.CONTRACT;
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


  public OptionSpreadEvent( Object source, OptionSpreadEvent$Type type ) {
    super( source );

    this.type = type;
  }


}
