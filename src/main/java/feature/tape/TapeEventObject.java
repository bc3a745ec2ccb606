/*
 * Tape event from a TapeController whose Wintab status answers come from its type and modeFlag:
 * busy for OBSERVING_STATUS, valid for MARKET_DATA_PERMISSIONS. It also holds the static modeFlag
 * that the tape classes branch on.
 */
package feature.tape;

import feature.tape.TapeEvent.Type;

import java.util.EventObject;

import veldaren.wintab.WintabStatus;

public class TapeEventObject
    extends EventObject
    implements WintabStatus {
    private final Type type;
    // mode switch read throughout the tape classes
    public static int  modeFlag;

    public Type getType() {
        return type;
    }

    @Override
    public boolean isReady() {
        // With modeFlag 0, both CONTRACT and RENDERED_CONTRACT count as ready; with any other flag
        // only CONTRACT does.
        Type expected = Type.CONTRACT;
        if( modeFlag == 0 ){

            if( type == expected ) {
                return true;
            }
            expected = Type.RENDERED_CONTRACT;
        }
        if( type != expected ){

            return false;
        }
        return true;
    }

    @Override
    public boolean isBusy() {
        return type == Type.OBSERVING_STATUS;
    }

    @Override
    public boolean isValid() {
        return type == Type.MARKET_DATA_PERMISSIONS;
    }

    public TapeEventObject( TapeController source, Type type ) {
        super(source);
        this.type = type;
    }

}
