package com.alvozo.app.ui.library

import app.model.Message
import app.net.mime.LoadResult
import app.net.mime.MimeTypeF

/**
 * Small mappings chosen by [kind]: 26 turns the server's answer to a feedback into a successful
 * result carrying its text (desc).
 */
class LibraryFunctions(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        else -> LoadResult(MimeTypeF, (value as Message).desc)
    }
}
