package androidx.work.impl.model

import app.offline.ZipExtractTask
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Three slots [b], [c] and [c_3] whose role [kind] picks: 0 is ServiceLocator's user action store
 * (the popups' remote source, their local source and the holder of their database, as the action
 * dialog repository and the popup fragment read them); 17 an offline package's download, which
 * writes the fetched zip to the path in [c] and hands it to the extract task in [b].
 */
class c : Callback {
    val kind: Int

    @JvmField
    var b: Any?

    @JvmField
    var c: Any?

    @JvmField
    var c_3: Any? = null

    constructor(b: Any?, c: Any?, c_3: Any?) {
        kind = 0
        this.b = b
        this.c = c
        this.c_3 = c_3
    }

    constructor(kind: Int, b: Any?, c: Any?) {
        this.kind = kind
        this.b = b
        this.c = c
    }

    /** A failed download leaves the package unextracted and marks the update as not all done. */
    override fun onFailure(call: Call, e: IOException) {
        val task = b as ZipExtractTask
        task.success.element = false
        task.latch.countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        val task = b as ZipExtractTask
        try {
            response.use {
                val body = it.body
                if (!it.isSuccessful || body == null) throw IOException("HTTP " + it.code)
                File(c as String).apply { parentFile?.mkdirs() }.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
            task.unzip()
        } catch (e: IOException) {
            onFailure(call, e)
        }
    }
}
