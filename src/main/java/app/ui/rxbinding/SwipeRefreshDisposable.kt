/*
 * Bridges a SwipeRefreshLayout's refresh gesture to an Rx observer: each refresh emits Unit until
 * disposal, and disposal, run on the main thread by MainThreadDisposable, detaches the listener
 * from the layout.
 */
package app.ui.rxbinding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.android.MainThreadDisposable

import io.reactivex.Observer

class SwipeRefreshDisposable(
  private val refreshLayout: SwipeRefreshLayout,
  private val observer: Observer<Unit>) :
  MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

  override fun onDispose() {
    refreshLayout.setOnRefreshListener(null);
  }

  override fun onRefresh() {
    // Refreshes arriving after dispose but before the listener is detached are dropped here.
    if (!isDisposed) {
      observer.onNext(Unit);
    }
  }
}
