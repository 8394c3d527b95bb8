/*
 * Adapts a Chapter test to the single-argument Callback2 interface. Kind 0 sends the stored value
 * and the chapter to keepChapter, and any other kind sends them to filterChapter. The boolean
 * result comes back autoboxed as a Boolean.
 */
package group.deny.app.data.worker;

import app.model.Chapter;

import functions.Callback2;

public final class CategoryCheck implements Callback2 {
    public final int kind;
    public final int value;

    /**
     * Parameters arrive as (value, kind), the reverse of the field order, so callers pass the
     * compared int first.
     */
    public CategoryCheck(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = DownloadChaptersWorkerNovelCat$doWork$2.keepChapter(this.value, (Chapter) obj);
                break;
            default:
                result = DownloadChaptersWorkerNovelCat$doWork$2.filterChapter(this.value, (Chapter) obj);
                break;
        }
        return result;
    }
}
