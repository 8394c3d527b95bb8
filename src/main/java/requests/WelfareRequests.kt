package requests

import app.book.query.ErrorMapper
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.elritix.data.WelfareRepository
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Single

/** The books the check-in reward dialog recommends (sign.continued2) for the reader's section. */
object WelfareRequests {
    fun load(repository: WelfareRepository): Single<DialogRecommend> {
        val store = repository.coreStore
        // ads 0: the books only, no ad slots among them.
        return store.repository.api.getContinuedSign(store.cache.getSection(), 0)
            .onErrorResumeNext { error: Throwable -> Single.error(ErrorMapper.resolve(error)) }
            .map { ModelMapper(15).invoke(it) as DialogRecommend }
    }
}
