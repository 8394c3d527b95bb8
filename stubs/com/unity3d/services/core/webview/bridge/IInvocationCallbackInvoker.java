// Stand-in for Unity Ads's com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker.
package com.unity3d.services.core.webview.bridge;

/** Hands an invocation's result back. */
public interface IInvocationCallbackInvoker {
  void invokeCallback(Invocation invocation);
}
