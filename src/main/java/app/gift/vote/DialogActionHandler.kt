/*
 * Turns the dialog's click streams and view-model result streams into actions, with the kind given
 * at construction choosing the branch. Kinds 0 and 3 close the dialog, and kind 2 opens the gift
 * wall for the book, then closes. The other kinds read a UiState: on success they close the
 * dialog, with kinds 1 and 4 first passing the result to the listener; on failure they show an
 * error hint built from the failure's code and message, and the dialog stays open.
 */
package app.gift.vote

import android.content.Intent
import com.alvozo.app.ui.gift.giftwall.GiftWallActivity
import app.common.util.AppUtils.Companion.getErrorHint

class DialogActionHandler(val dialog: GiftVoteDialog, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind){
            0 -> {
                // :::: UI Event Handler ::::
                dialog.dismiss()
            }
            1 -> {
                // :::: Subject Event Handler ::::
                val state = p1 as app.net.mime.UiState
                // Any status other than Success or Failure is ignored, so the dialog stays as it
                // is.
                when (val result = state.status) {
                    is app.net.mime.Success -> {
                        (state.data as Pair<*, *>?)?.let { (_, coins) ->
                            dialog.listener?.onVoteSent((coins as Number).toInt())
                        }
                        // Closes even when the data is null, in which case the listener is not
                        // told.
                        dialog.dismiss()
                    }
                    is app.net.mime.Failure -> {
                        // The hint text comes from getErrorHint with the failure's code and
                        // message, and it is passed with the context to c.O.
                        com.bumptech.glide.c.O(dialog.requireContext(), (result as app.net.mime.Failure).let {
                            getErrorHint(dialog.requireContext(), it.code, it.message)
                        })
                    }
                    else -> {
                        // empty
                    }
                }
            }
            2 -> {
                // :::: UI Event Handler ::::
                val context = dialog.requireContext()
                // The book id is sent to GiftWallActivity as a string under book_id, not as an
                // int.
                val bookId = (dialog.bookId as Number).toInt().toString()
                val intent = Intent(context, GiftWallActivity::class.java)
                intent.putExtra("book_id", bookId)
                context.startActivity(intent)
                dialog.dismiss()
            }
            3 -> {
                // :::: UI Event Handler ::::
                dialog.dismiss()
            }
            4 -> {
                // :::: Subject Event Handler ::::
                val state = p1 as app.net.mime.UiState
                when (val result = state.status) {
                    is app.net.mime.Success -> {
                        (state.data as String?)?.let {
                            // Runs only for non-null data: a Success with null data neither tells
                            // the listener nor closes the dialog, unlike kind 1.
                            dialog.listener?.onGiftSent(it)
                            dialog.dismiss()
                        }
                    }
                    is app.net.mime.Failure -> {
                        com.bumptech.glide.c.O(dialog.requireContext(), (result as app.net.mime.Failure).let {
                            getErrorHint(dialog.requireContext(), it.code, it.message)
                        })
                    }
                    else -> {
                        // Empty
                    }
                }
            }
            else -> {
                // :::: Subject Event Handler ::::
                when (val result = (p1 as app.net.mime.UiState).status) {
                    is app.net.mime.Success -> {
                        // No listener call here; a success only closes the dialog.
                        dialog.dismiss()
                    }
                    is app.net.mime.Failure -> {
                        com.bumptech.glide.c.O(dialog.requireContext(), (result as app.net.mime.Failure).let {
                            getErrorHint(dialog.requireContext(), it.code, it.message)
                        })
                    }
                    else -> {
                        // Empty
                    }
                }
            }
        }
    }
}
