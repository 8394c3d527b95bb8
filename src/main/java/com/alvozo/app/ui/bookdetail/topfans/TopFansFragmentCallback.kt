package com.alvozo.app.ui.bookdetail.topfans

import app.util.helpers.FragmentFactoryHelper.Companion.newBookGiftFragment

/** What the top fans screen runs once the user is logged in: kind 0 opens the gift dialog for its book. */
class TopFansFragmentCallback(private val fragment: TopFansFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val dialog = newBookGiftFragment(fragment.bookId.toInt(), 28, "top_funs")
        dialog.setOnSendGiftSuccessListener(fragment)
        dialog.show(fragment.childFragmentManager, null)
        return Unit
    }
}
