/*
 * RxJava Action on a ReaderViewModel. Kind 0 starts periodic refresh, then emits a LoadResult on
 * the reply subject. Any other kind, negative included, emits true on the last-read subject.
 */
package app.framework.common.ui.reader_group;

import app.net.mime.LoadResult;
import app.net.mime.MimeTypeB;

public final class ReaderGroupAction implements io.reactivex.functions.Action {
    public final int kind;
    public final ReaderViewModel owner;

    public ReaderGroupAction(final ReaderViewModel readerViewModel, final int n) {
        this.kind = n;
        this.owner = readerViewModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ReaderViewModel owner = this.owner;
                owner.startPeriodicRefresh();
                // The LoadResult carries MimeTypeB.INSTANCE with null as its second value.
                owner.getReplySubject().onNext(new LoadResult(MimeTypeB.INSTANCE, null));
                break;
            }

            default: {
                this.owner.getLastReadSubject().onNext(Boolean.TRUE);
                break;
            }
        }
    }
}
