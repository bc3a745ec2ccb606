/*
 * Order status message that is either built from values for sending or partly filled from a
 * received ParsedMessage. The parsing constructor reads only fields 320 and 6118, leaving every
 * other field at its default. encodeTo writes quantityFilled, reference and label under fields
 * 6040, 320 and 58, and in mode 0 also the status and comment.
 */
package jfix;

public class StatusMessage extends FixMessage {
  private final String reference;
  private String label;
  private String clientId;
  private String clientRef;
  private int quantityFilled;
  private int status;
  private String comment;

  public String getReference() {
    return this.reference;
  }

  public String getClientId() {
    return this.clientId;
  }

  public String getClientRef() {
    return this.clientRef;
  }

  public StatusMessage(String reference, String label, int quantityFilled, int status, String comment) {
    this.reference = reference;
    this.label = label;
    this.quantityFilled = quantityFilled;
    this.status = status;
    this.comment = comment;
  }

  public StatusMessage(ParsedMessage message) {
    // clientId is only set here; the value constructor leaves it null.
    this.reference = message.getString(320);
    this.clientId = message.getString(6118);
  }

  @Override
  public void encodeTo(StringBuffer buffer) {
    appendField(buffer, 6040, this.quantityFilled);
    appendField(buffer, 320, this.reference);
    appendField(buffer, 58, this.label);
    if (Settings2.mode == 0) {
      // A status of zero is left out of the message, while the comment is always written in mode
      // 0.
      if (this.status != 0) {
        appendField(buffer, 6203, this.status);
      }
      appendField(buffer, 6204, this.comment);
    }
  }
}
