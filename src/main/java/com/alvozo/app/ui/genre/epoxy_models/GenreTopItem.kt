/*
 * A tab view for one group, filled by Epoxy through its props. After the props are set, it shows
 * the group title and marks itself selected when its position equals the chosen one. A tap reports
 * the group and its position.
 */
package com.alvozo.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.NewGenreGroup
import app.ui.binding.SimpleTextBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView
class GenreTopItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy { SimpleTextBinding.inflate(LayoutInflater.from(context), this, true) }

    @set:CallbackProp
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    @set:ModelProp
    lateinit var group: NewGenreGroup

    @set:ModelProp
    var realPos = DEFAULT_POS

    @set:ModelProp
    var selectPos = DEFAULT_POS

    @AfterPropsSet
    fun bindGroup() {
        binding.apply {
            textView.text = group.title
            // Example: selectPos 2 highlights only the tab with realPos 2. Both values default to
            // 0, so the first tab counts as chosen until a value is set.
            textView.isSelected = selectPos == realPos

            // Set on the FrameLayout itself, so a tap anywhere on the tab counts.
            setOnClickListener {
                listener?.invoke(group, realPos)
            }
        }
    }

    companion object{
        const val DEFAULT_POS = 0
    }
}
