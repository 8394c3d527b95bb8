// Stand-in for Mintegral's com.mbridge.msdk.config.component.info.provider.listener.a.
package com.mbridge.msdk.config.component.info.provider.listener;

/** Hears a map of values. */
public interface a {
  void a(java.util.Map<String, String> values);
}
