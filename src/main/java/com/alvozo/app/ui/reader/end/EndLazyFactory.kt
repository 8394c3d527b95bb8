/*
 * Produces one of several objects for EndFragment, chosen by the caseId given at construction. The
 * view model cases go through the fragment's own ViewModelStore, so repeated calls return the same
 * instance while that store lives. The other cases build a new list controller or loading dialog,
 * or show a gift dialog, on each call.
 */
package com.alvozo.app.ui.reader.end

import androidx.lifecycle.ViewModelProvider
import app.loading.LoadingDialog
import app.util.helpers.FragmentFactoryHelper
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.home.HomeExposureViewModel

class EndLazyFactory(val owner: EndFragment, private val caseId: Int) : () -> Any? {
    override operator fun invoke() : Any? {
        return when(caseId){
            0 -> {
                owner.run {
                    // return@invoke leaves invoke from inside run with the view model as the
                    // result.
                    return@invoke ViewModelProvider(viewModelStore, app.gift.vote.ViewModelFactory(getBookId(),9), defaultViewModelCreationExtras)[EndViewModel::class]
                }
            }
            1 -> {
                // Yields 0 both when arguments are null and when they lack "book_id".
                owner.arguments?.getInt("book_id") ?: 0
            }
            2 -> {
                owner.run{
                    return@invoke ViewModelProvider(viewModelStore, ViewModelFactory(3), defaultViewModelCreationExtras)[BookScoreViewModel::class]
                }
            }
            3 -> {
                owner.run{
                    return@invoke ViewModelProvider(viewModelStore, ViewModelFactory(7), defaultViewModelCreationExtras)[HomeExposureViewModel::class]
                }
            }
            4 ->{
                EndController().also {
                    // Routes the controller's bottom-item visibility changes back to the fragment.
                    it.bottomVisibleListener = { visible->
                        owner.onBottomVisible(visible)
                    }
                }
            }
            5 -> {
                LoadingDialog(owner.requireContext()).apply {
                    setMessage(owner.getString(R.string.loading_message))
                }
            }
            6 ->{
                // Shows the gift dialog on the fragment's child fragment manager, with the
                // fragment as its success listener; case 6 and the fallback case differ only in
                // the numeric argument.
                FragmentFactoryHelper.newBookGiftFragment(
                    owner.getBookId(),
                    24,
                    "reader_end"
                ).apply {
                    setOnSendGiftSuccessListener(owner)
                }.show(owner.childFragmentManager,null)
            }
            else ->{
                FragmentFactoryHelper.newBookGiftFragment(
                    owner.getBookId(),16,
                    "reader_end"
                ).apply {
                    setOnSendGiftSuccessListener(owner)
                }.show(owner.childFragmentManager,null)
            }
        }
    }
}
