package app.compat

import ad.pool.MixAdConfig
import ads.callback.Holder
import android.content.Context

/**
 * One holder for many interfaces: kind records which constructor filled target and extra, and each
 * method casts them to that kind's types, so calling a method under another kind throws
 * ClassCastException.
 * The app uses kinds 1 (the cover popup, built by ActionTypeDialog) and 2 (a banner's context and
 * ad slot, read by BannerAdListener), whose readers cast target and extra themselves; the library
 * kinds and their methods stand in MultiTypeHolderInternals.kt, out of the build.
 */
class MultiTypeHolder(
  @JvmField val kind: Int,
  @JvmField var target: Any?,
  @JvmField var extra: Any?
) {

  constructor(context: Context, config: MixAdConfig, callback: Holder) : this(2, context, callback)
}
