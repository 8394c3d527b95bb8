/*
 * Displays a single tag label. bindTag stores and shows the text, and bindClick installs a tap
 * handler that reads currentTag when tapped, so a single bindClick keeps reporting the latest tag.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TagItemBinding

class DetailTagItem(context: Context) : FrameLayout(context, null, 0) {

    private val bindingLazy = lazy {
        TagItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding by bindingLazy

    /**
     * The listener's return value is ignored by the click handler.
     */
    var listener: ((String) -> Any?)? = null

    var currentTag: String = ""

    fun bindTag(tag: String) {
        currentTag = tag
        binding.tag.text = tag
    }

    fun bindClick() {
        binding.root.setOnClickListener {
            listener?.invoke(currentTag)
        }
    }
}
