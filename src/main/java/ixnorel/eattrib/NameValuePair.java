/*
 * Pairs a fixed name string with a fixed value string, plus an attribute that can be set after
 * construction; toString renders the pair as name=value.
 */
package ixnorel.eattrib;

import norrivio.Attribute;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

public class NameValuePair
{
    private final String name;
    private final String value;
    /**
     * Not set by the constructor, so it stays null until setAttribute is called.
     */
    private Attribute attribute;
    /**
     * Static, so one value is shared by every instance; only toString changes it.
     */
    public static boolean flipped;
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }
    /**
     * @return Returns the attribute.
     */
    public Attribute getAttribute() {
        return attribute;
    }
    public boolean isValueEmpty(){
        return ArrayUtils.isEmpty(value);
    }
    /**
     * @param attribute The attribute to set.
     */
    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }
    public NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString()
    {
        String line = name + "=" + value;
        // With the debug flag on, each toString call toggles the shared flag, so two calls leave
        // it as it was.
        if (DebugFlags.flipEnabled) {
            flipped = !flipped;
        }
        return line;
    }
}
