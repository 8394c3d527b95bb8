package androidx.compose.runtime.snapshots

import com.elritix.data.BookShelfRepository
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Small jobs of two captured values in one class; kind selects the one that runs. Written so far:
 * 7, a failed catalog request falls back to the cached catalog [target] of book [arg] (the error
 * stands when none is cached); 8, after a shelf sync from offset [arg] the shelf's one-time
 * migration runs (from the first page only); 1 to 4, the report dialog's reason [value] chosen for
 * comment [arg] on the book detail (1), the comment screen (2), a comment's replies (3) or the
 * comment list dialog (4): the comment is reported with that reason and its answer shown (1, 2),
 * or both are handed to the dialog's view model (3, 4); 6, the operations [value] of position [arg]
 * saved under the keys ReaderDeferredAction kind 5 reads, which is then asked to read them again;
 * 9, before pop-up [arg]'s show time is read, the user action store [target] gives it a zero row
 * when it has none.
 */
class t_2(val target: Any?, val arg: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        1, 2 -> (target as androidx.fragment.app.Fragment).let { f ->
            app.locator.ServiceLocator.getCommentRepository().reportComment(arg as Int, value as Int)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ f.context?.let { ctx -> com.bumptech.glide.c.O(ctx, it.desc) } }, { e ->
                    val error = app.book.query.ErrorMapper.resolve(e)
                    f.context?.let { ctx -> com.bumptech.glide.c.O(ctx, app.common.util.AppUtils.getErrorHint(ctx, error.code, error.desc)) }
                })
        }
        3 -> (target as com.alvozo.app.ui.comment.dialog.CommentDetailDialog).viewModel.reportComment(value as Int, arg as Int)
        4 -> (target as com.alvozo.app.ui.comment.dialog.CommentListDialog).viewModel.reportComment(value as Int, arg as Int)
        6 -> {
            val cache = (target as com.elritix.data.WelfareRepository).coreStore.cache
            val key = "${cache.getSystemLanguage()}:${target.coreStore.getUserId()}-$arg:act_operation"
            cache.putString(key, com.elritix.data.network.model.ActOperationListModelJsonAdapter((cache.delegate as app.book.storage.BookCacheStore).getMoshi())
                .toJson(value as com.elritix.data.network.model.ActOperationListModel))
            cache.saveTime(System.currentTimeMillis(), "${key}_time")
            app.rxsupport.KeyedFlowCache.emitKey("act_operation:$arg")
        }
        7 -> {
            val cached = target as List<SimpleChapterModel>
            if (cached.isEmpty()) {
                Single.error<Any>(value as Throwable)
            } else {
                Single.just(cached.map { com.facebook.appevents.i_2.P(it, arg as Int) })
            }
        }
        8 -> if (arg as Int == 0) (target as BookShelfRepository).migrationBook() else Completable.complete()
        9 -> app.bridge.DelegatingHolder((((target as app.book.query.SharedStateHolder).dataSources as androidx.work.impl.model.c)
            .c_3 as wrappers.Wrapper).value as holder.ValueHolder).saveShowTime(arg as Int, 0)
        else -> throw IllegalStateException("t_2 kind $kind is not written")
    }
}
