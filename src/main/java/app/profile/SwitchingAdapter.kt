/*
 * Wraps one target object and exposes it as a consumer, a predicate, a one-argument function and a
 * three-argument function. The kind fixed at construction picks which type target is cast to and
 * how the result is cast. A mismatched target and kind pair fails with ClassCastException only
 * when a method is called, not at construction. ProfileFragment uses kind 0 to feed its item
 * stream into a UserInfoRenderer.
 */
package app.profile

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x_2
import app.data.remote.PaymentResultMapper
import app.download.ReachBoundaryAction
import app.download.ReportContentWatcher
import app.download.DateQueryFunction
import app.framework.common.ui.reader_group.CaseDispatchFunction
import app.framework.common.ui.reader_group.ChapterResultHandler
import app.net.http.MapCallback
import app.reader.download.DownloadAction
import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import com.alvozo.app.ui.comment.dialog.CommentDialogActions
import com.alvozo.app.ui.reader.ReaderSettingView
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.PaymentResultModel
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function3
import payload.Payload
import payload.Unwrapper

/**
 * Adapts a wrapped callback to several functional interfaces; [kind] selects how [target] is cast and called.
 */
class SwitchingAdapter(val target: Any, val kind: Int) : ValueConsumer, Predicate<Any>, Function3<Any, Any, Any, Any>, ValueFunction {
   // Its media3 display listener (library internals nothing here reaches) is in
   // SwitchingAdapterInternals.kt, out of the build.


   override fun accept(arg0: Any) {
      // Unlisted kinds, including those meant for apply such as 4 or 7, fall through to the
      // DateQueryFunction cast. For example, kind 4 here requires a DateQueryFunction target.
      when (this.kind) {
         0 -> (this.target as UserInfoRenderer).invoke(arg0)
         9 -> (this.target as DownloadAction).invoke(arg0)
         10 -> (this.target as DownloadAction).invoke(arg0)
         12 -> (this.target as x_2).invoke(arg0)
         13 -> (this.target as DownloadAction).invoke(arg0)
         15 -> (this.target as DownloadAction).invoke(arg0)
         18 -> (this.target as DownloadAction).invoke(arg0)
         19 -> (this.target as DownloadAction).invoke(arg0)
         20 -> (this.target as DownloadAction).invoke(arg0)
         21 -> (this.target as ReportContentWatcher).invoke(arg0)
         23 -> (this.target as ReportContentWatcher).invoke(arg0)
         24 -> (this.target as ChapterResultHandler).invoke(arg0)
         // Kinds 25 and 26 take identical steps: they read the setting default and pass the value
         // straight to the ReachBoundaryAction.
         25 -> {
            val action = this.target as ReachBoundaryAction
            val settingDefault = ReaderSettingView.DEFAULT_VALUE
            action.invoke(arg0)
         }
         26 -> {
            val action = this.target as ReachBoundaryAction
            val settingDefault = ReaderSettingView.DEFAULT_VALUE
            action.invoke(arg0)
         }
         else -> (this.target as DateQueryFunction).invoke(arg0)
      }
   }

   /**
    * Each branch casts the target's return value to the type its caller expects, and a result of
    * any other type throws at that point.
    */
   override fun apply(t: Any): Any? {
      var result: Any?
      when (this.kind) {
         // Kind 2 only type-checks target and never calls it, so it returns the input unchanged,
         // provided it is a Payload.
         2 -> {
            this.target as Unwrapper
            result = t as Payload
         }
         4 -> {
            result = (this.target as MapCallback).invoke(t) as LastPageBookInfoModel
         }
         5 -> {
            result = (this.target as CaseDispatchFunction).invoke(t) as ChapterDetailNewModel
         }
         6 -> {
            result = (this.target as MapCallback).invoke(t) as MutableList<*>
         }
         7 -> {
            result = (this.target as PaymentResultMapper).invoke(t) as PaymentResultModel
         }
         8 -> {
            result = (this.target as PaymentResultMapper).invoke(t) as PaymentResultModel
         }
         11 -> {
            result = (this.target as MapCallback).invoke(t) as MutableList<*>
         }
         16 -> {
            result = (this.target as DownloadAction).invoke(t) as SingleSource<*>
         }
         17 -> {
            result = (this.target as DownloadAction).invoke(t) as CompletableSource
         }
         else -> {
            result = (this.target as DateQueryFunction).invoke(t) as SingleSource<*>
         }
      }

      return result
   }

   /**
    * The three-argument form ignores kind, so every instance needs a CommentDialogActions target
    * here.
    */
   override fun apply(t1: Any, t2: Any, t3: Any): Pair<*, *> {
      return (this.target as CommentDialogActions).invoke(t1, t2, t3) as Pair<*, *>
   }

   override fun test(t: Any): Boolean {
      // Kind 22 and every other kind both call target as MapCallback, and the Boolean cast throws
      // if it returns null or a non-Boolean.
      return when(this.kind) {
         22 -> (this.target as MapCallback).invoke(t) as Boolean
         else -> (this.target as MapCallback).invoke(t) as Boolean
      }
   }
}
