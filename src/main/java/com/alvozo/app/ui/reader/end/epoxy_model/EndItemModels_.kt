package com.alvozo.app.ui.reader.end.epoxy_model

import app.model.EndPageBook
import app.ui.binding.CoverCardBinding
import com.alvozo.app.ui.reader.end.EndActionListener

// The end page's binding-backed models under their generated names, with the setters EndController calls.
// getDefaultLayout names each binding's layout (the row Epoxy inflates; ViewBindingHolder binds it by binding class).

class CynoViaTitleItem_ : CynoViaTitleItem() {
    override fun getDefaultLayout() = com.hotbuku.hotbuku.R.layout.end_book_title_layout
    override fun id(key: CharSequence?) = apply { super.id(key) }
}

class CynoViaGiftShareItem_ : CynoViaGiftShareItem() {
    override fun getDefaultLayout() = com.hotbuku.hotbuku.R.layout.end_book_gift_share_layout
    override fun id(key: CharSequence?) = apply { super.id(key) }

    /** The controller's one lambda by type number: gift 18, vote 19 (EndFragment's click kinds), share 17 (no kind handles it). */
    fun listener(onType: (Int) -> Unit) = apply {
        listener = object : EndActionListener {
            override fun onSendGiftClicked() = onType(18)
            override fun onRecommendClicked() = onType(19)
            override fun onShareClicked() = onType(17)
        }
    }
}

class CynoViaRecommendTopItem_ : CynoViaRecommendTopItem() {
    private var onClick: (() -> Unit)? = null

    override fun getDefaultLayout() = com.hotbuku.hotbuku.R.layout.end_book_cover_card
    override fun id(key: CharSequence?) = apply { super.id(key) }
    fun book(book: EndPageBook) = apply { endPageBook = book }
    fun listener(listener: () -> Unit) = apply { onClick = listener }

    /** The card tap runs the controller's lambda (the item's own listener is left unset). */
    override fun bind(holder: com.alvozo.app.ui.home.model_helpers.ViewBindingHolder) {
        super.bind(holder)
        (holder.viewBinding as CoverCardBinding).root.setOnClickListener { onClick?.invoke() }
    }
}
