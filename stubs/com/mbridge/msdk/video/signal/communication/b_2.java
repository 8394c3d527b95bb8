// Stand-in for Mintegral's com.mbridge.msdk.video.signal.communication.b_2, the class that holds
// the outlined string-building and hash helpers that app code calls.
package com.mbridge.msdk.video.signal.communication;

/** Small helpers that build strings on a StringBuilder and fold values into a hash code. */
public final class b_2 {
  private b_2() {}

  /** One step of a data class's hash code: (hash + value's hash) * factor. */
  public static int b(int value, int hash, int factor) {
    return (hash + Integer.hashCode(value)) * factor;
  }

  /** first + second. */
  public static String i(String first, String second) {
    return first + second;
  }

  /** A builder holding s1, i1, s2, i2, s3 in that order. */
  public static StringBuilder q(int i1, int i2, String s1, String s2, String s3) {
    return new StringBuilder(s1).append(i1).append(s2).append(i2).append(s3);
  }

  /** Appends i1, s1, i2, s2 to the builder. */
  public static void u(int i1, int i2, String s1, String s2, StringBuilder builder) {
    builder.append(i1).append(s1).append(i2).append(s2);
  }

  /** Appends i1, s1, i2, s2 to the builder and returns its text. */
  public static String g(int i1, int i2, String s1, String s2, StringBuilder builder) {
    builder.append(i1).append(s1).append(i2).append(s2);
    return builder.toString();
  }

  /** A builder holding the five strings in order. */
  public static StringBuilder t(String s1, String s2, String s3, String s4, String s5) {
    return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
  }

  /** Appends the two strings to the builder and returns its text. */
  public static String p(StringBuilder builder, String s1, String s2) {
    return builder.append(s1).append(s2).toString();
  }

  /** Appends the four values to the builder. */
  public static void A(StringBuilder builder, String s1, Object v1, String s2, Object v2) {
    builder.append(s1).append(v1).append(s2).append(v2);
  }

  /** Appends the number, then the string, to the builder and returns its text. */
  public static String h(int value, String s, StringBuilder builder) {
    return builder.append(value).append(s).toString();
  }
}
