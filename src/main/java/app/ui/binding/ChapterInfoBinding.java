/*
 * Binds a list-item layout that shows a chapter number and a latest-chapter label. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind looks up the required
 * child views by id, then stores the root and the two text views it keeps in final fields. bind
 * either returns a complete binding or throws, naming the first required id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ChapterInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView chapterNum;

    @NonNull
    public final AppCompatTextView latestChapter;

    public ChapterInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView chapterNum,
            @NonNull AppCompatTextView latestChapter) {
        this.rootView = rootView;
        this.chapterNum = chapterNum;
        this.latestChapter = latestChapter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root is not attached and gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; when attachToParent is true the root is added
        // afterwards with addView, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.book_detail_catalog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed, so
        // the code after the block can name it.
        missingId: {
            id = R.id.book_detail_chapter_num;
            AppCompatTextView chapterNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (chapterNum == null) {
                break missingId;
            }

            id = R.id.book_detail_latest_chapter;
            AppCompatTextView latestChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (latestChapter == null) {
                break missingId;
            }

            // This view is required like the others: if it is absent, bind throws and names this
            // id.
            id = R.id.detail_index_title_tv;
            TextView detailIndexTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailIndexTitleTv == null) {
                break missingId;
            }

            return new ChapterInfoBinding((ConstraintLayout) rootView, chapterNum, latestChapter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
