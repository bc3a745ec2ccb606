/*
 * Mutable holder for an integer state code and a text label, set separately or together.
 */
package jutils;

/**
 * Wrapper for a state value
 *
 */
public class StateValue{
    public static final int STATE_OFF = 0;
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_ON = 1;
    public static final int STATE_BOTH = 2;

    /**
     * Starts at 0 with text null until set. setState stores any int, not only the listed
     * constants.
     */
    private int state;
    private String text;


    public boolean isActive(){
        return state == 0;
    }

    public int getState(){
        return state;
    }

    public String getText(){
        return text;
    }

    public void setState(int state){
        this.state = state;
    }

    public void setText(String text){
        this.text = text;
    }

    public void setStateAndText(int state,String text){
        this.state = state;
        this.text = text;
    }
}
