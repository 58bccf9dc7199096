/*
 * Numbered message event kinds for proto encoding. getNumber returns each constant's fixed value,
 * and the unknown kind is 0.
 */
package app.messaging;

/**
 * Message Event Types
 *
 */
public enum EventType implements com.google.firebase.encoders.proto.ProtoEnum {
  UNKNOWN_EVENT(0),

  MESSAGE_DELIVERED(1),

  MESSAGE_OPEN(2),
  ;

  @Override
  public final int getNumber() {
    return value;
  }

  public final int value;

  private EventType(int value) {
    this.value = value;
  }
}
