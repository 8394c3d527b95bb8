/*
 * Handles taps on child views in the download list and reacts only to the cancel control. An item
 * whose download state is 2 just sets the worker's shared static downloadState to 2. Any other
 * item starts a background task built from the view model and the item's book id, and the task's
 * disposable is stored in the view model.
 */
package app.download2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hotbuku.hotbuku.R;
import com.alvozo.app.DelayedTaskRunner;

import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import app.model.Download;
import io.reactivex.schedulers.Schedulers;

public final class DownloadCancelClickListener extends OnItemChildClickListener {
    public final DownloadManageFragment owner;

    public DownloadCancelClickListener(DownloadManageFragment downloadManageFragment) {
        this.owner = downloadManageFragment;
    }

    @Override
    public final void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Integer num;
        // A null view yields a null id, which fails the check below, so the click is ignored.
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.download_item_cancel) {
            // The early return keeps the background task from starting for an item already in
            // state 2.
            if (((Download) this.owner.getAdapter().getData().get(position)).getDownloadState() == 2) {
                DownloadChaptersWorkerNovelCat.downloadState = 2;
                return;
            }
            DownloadChapterListViewModel viewModel = this.owner.getViewModel();
            int bookId = ((Download) this.owner.getAdapter().getData().get(position)).getBookId();
            DelayedTaskRunner delayedTaskRunner = new DelayedTaskRunner(viewModel, bookId, 2);
            // The task for this bookId is combined with Schedulers.io(), and its
            // disposable is kept in the view model's disposables.
            Disposable disposable = new CompletableFromAction(delayedTaskRunner).subscribeOn(Schedulers.io()).subscribe();
            viewModel.disposables.add(disposable);
        }
    }
}
