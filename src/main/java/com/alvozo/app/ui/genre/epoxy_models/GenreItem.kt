/*
 * A tile view for one genre. Epoxy fills it through its props, and then it loads the genre image
 * with Glide and shows the genre name. A tap anywhere on the tile hands the bound genre to the
 * listener.
 */
package com.alvozo.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.NewGenreItem
import app.ui.binding.GenreItemBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R

@ModelView
class GenreItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached to this layout on first use, which happens inside bindGenre.
     */
    private val binding by lazy {
        GenreItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @set:CallbackProp
    var listener: ((NewGenreItem) -> Unit)? = null

    @set:ModelProp
    lateinit var genre: NewGenreItem

    @set:ModelProp
    var realPos = DEFAULT_POS

    /**
     * Epoxy calls this after setting every prop, so genre is initialized here. The placeholder
     * shows while the image loads, and the default cover shows if loading fails.
     */
    @AfterPropsSet
    fun bindGenre() {
        binding.apply {
            Glide.with(binding.genreImg)
                    .load(genre.groupImg)
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
                    .fitCenter()
                    .into(binding.genreImg)

            binding.genreTitle.setText(genre.groupName)

            // This is the FrameLayout's own listener, replaced on each bind so it reports the
            // genre currently shown.
            setOnClickListener {
                listener?.invoke(genre)
            }
        }
    }

    companion object{
        const val DEFAULT_POS = 0
    }
}
