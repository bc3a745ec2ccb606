/*
 * Heartbeat message that passes '0' to the DirectionComparator constructor and encodes only field
 * 112 with its text, leaving the field out when the text is null.
 */
package jfix;

public class HeartBeatMessage extends DirectionComparator {
  private final String text;

  public HeartBeatMessage(String text) {
    super('0');
    this.text = text;
  }

  @Override
  public String toString() {
    return "HeartBeat " + this.text;
  }

  @Override
  public void encodeTo(StringBuffer buffer) {
    if (this.text != null)
      appendField(buffer, 112, this.text);
  }
}
