// Stand-in for Vungle's com.vungle.ads.internal.util.FileUtility.
package com.vungle.ads.internal.util;

/** File helpers of the SDK. */
public class FileUtility {
  /** Reads serialised objects from the stream. */
  public static java.io.ObjectInputStream a(java.io.InputStream stream) throws java.io.IOException {
    return new java.io.ObjectInputStream(stream);
  }
  
  /** Hands out the stream that serialised objects are read from. */
  public interface ObjectInputStreamProvider {
    java.io.ObjectInputStream provideObjectInputStream(java.io.InputStream stream) throws java.io.IOException;
  }
}
