package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import app.reader.download.DownloadAction
import app.reader.download.ChapterDownloadViewModel

/**
 * The app's own step under the recovered name the chapter download screen gives it (not Moloco's
 * code); [kind] 1 is the screen's only one: the fetched chapter ids become the screen's
 * chapterIds, and a forced refetch that was handed the download list ([list]) carries on with it
 * as a first load whose lists agree does (DownloadAction kind 6, ready branch).
 */
class x_2(val target: Any, val forceRefresh: Boolean, val list: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val viewModel = target as ChapterDownloadViewModel
        viewModel.chapterIds.clear()
        viewModel.chapterIds.addAll((p1 as List<*>).map { (it as Number).toInt() })
        if (forceRefresh && list != null) {
            DownloadAction(viewModel, 6).invoke(Pair(list, true))
        }
    }
}
