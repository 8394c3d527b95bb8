/*
 * Turns one of three sources into an Observable, chosen by kind: a swipe layout's refreshes, a
 * view's clicks, or one run of a cloned u_2 call. For the two listener kinds, subscribeActual
 * hands the listener to onSubscribe before attaching it, so the observer holds the disposable
 * before any event can reach it. For the call kind, each subscription runs its own clone and emits
 * the result through onNext, then onComplete, checking for disposal before each step.
 */
package app.ui.rxbinding

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.click.ViewClickListener

import com.google.android.play.core.appupdate.c
import com.moloco.sdk.internal.publisher.s_2

import io.reactivex.exceptions.CompositeException

import retrofit2.u_2

import io.reactivex.Observable
import io.reactivex.Observer

import rxadapter.CallDisposable

import io.reactivex.plugins.RxJavaPlugins

class ViewEventObservable private constructor(private val kind: Int,
  private val source: Any) : Observable<Any>() {

  constructor(bind: SwipeRefreshLayout) : this(0, bind)

  constructor(bind: View) : this(1, bind)

  constructor(bind: u_2<*>) : this(2, bind)

  override fun subscribeActual(observer: Observer<in Any>) {
    when (kind) {
      0 -> {
        val view = source as SwipeRefreshLayout
        if (s_2.k(observer)) {
          val listener = SwipeRefreshDisposable(view, observer as Observer<Unit>)
          observer.onSubscribe(listener)
          view.setOnRefreshListener(listener)
        }
      }
      1 -> {
        val view = source as View
        if (s_2.k(observer)) {
          val listener = ViewClickListener(view, observer)
          observer.onSubscribe(listener)
          view.setOnClickListener(listener)
        }
      }
      else -> {
        // Each subscription runs a clone, not the source itself.
        val call = (source as u_2<*>).clone()
        val disposable = CallDisposable(call)
        observer.onSubscribe(disposable)
        if (!disposable.isDisposed) {
          // Set once onComplete starts, so later failures are not sent to onError
          var terminated = false
          try {
            val response = (call as u_2<*>).c()
            if (!disposable.isDisposed) {
              observer.onNext(response)
            }
            if (!disposable.isDisposed) {
              // Set before onComplete so that a throw from inside onComplete is not routed back to
              // the same observer.
              terminated = true
              observer.onComplete()
            }
          } catch (t: Throwable) {
            c.D(t)
            if (terminated) {
              // A failure once termination has begun cannot go to the observer again, so it goes
              // to the global Rx error handler.
              RxJavaPlugins.onError(t)
            } else if (!disposable.isDisposed) {
              try {
                observer.onError(t)
              } catch (inner: Throwable) {
                c.D(inner)
                // If onError itself throws, both errors are bundled in one CompositeException for
                // the global handler.
                RxJavaPlugins.onError(CompositeException(t, inner))
              }

            }
          }

        }
      }
    }
  }
}
