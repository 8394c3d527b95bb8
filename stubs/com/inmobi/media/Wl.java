// Stand-in for InMobi's com.inmobi.media.Wl.
package com.inmobi.media;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class Wl {
  public static void a(org.xmlpull.v1.XmlPullParser parser, boolean flag, Wl self) {}
  public static void a(org.xmlpull.v1.XmlPullParser parser, kotlin.jvm.internal.Ref.BooleanRef flagA, Wl self, kotlin.jvm.internal.Ref.ObjectRef<?> first, kotlin.jvm.internal.Ref.ObjectRef<?> second, java.util.ArrayList<?> list) {}
  public static void a(org.xmlpull.v1.XmlPullParser parser, kotlin.jvm.internal.Ref.BooleanRef flagA, Wl self, kotlin.jvm.internal.Ref.BooleanRef flagB) {}
  public static void a(org.xmlpull.v1.XmlPullParser parser, Wl self, kotlin.jvm.internal.Ref.BooleanRef flagA, kotlin.jvm.internal.Ref.BooleanRef flagB) {}
}
