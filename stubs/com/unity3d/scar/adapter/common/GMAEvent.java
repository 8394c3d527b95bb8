// Stand-in for Unity Ads's com.unity3d.scar.adapter.common.GMAEvent.
package com.unity3d.scar.adapter.common;

/** Events and errors of GMA SCAR ads. */
public enum GMAEvent {
  AD_NOT_LOADED_ERROR
}
