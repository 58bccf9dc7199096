/*
 * Numbered operating systems for proto encoding. getNumber returns each constant's fixed value,
 * and unknown is 0.
 */
package app.messaging;

/**
 * Operating System Types
 *
 */
public enum OsType implements com.google.firebase.encoders.proto.ProtoEnum {
  UNKNOWN_OS(0),

  ANDROID(1),

  IOS(2),

  WEB(3),
  ;

  @Override
  public final int getNumber() {
    return value;
  }

  public final int value;

  private OsType(int value) {
    this.value = value;
  }
}
