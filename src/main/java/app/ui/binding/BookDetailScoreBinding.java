/*
 * Binds the score block of a book-detail screen. inflate loads R.layout.detail_add_a_comment and
 * hands the root to bind. bind looks up five required children by id and returns a binding holding
 * them with the root ConstraintLayout. bind tracks the id it is currently checking, so when a
 * lookup returns null the thrown exception names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.bookdetail.StarView;

import androidx.viewbinding.ViewBinding;

public final class BookDetailScoreBinding implements ViewBinding {

    @NonNull
    public final StarView bookDetailRating;

    @NonNull
    public final TextView commentScore;

    @NonNull
    public final TextView detailCommentBookScoreUnit;

    @NonNull
    public final AppCompatTextView commentPeoples;

    @NonNull
    public final LinearLayoutCompat rightScore;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order differs from field order: rightScore comes third, and commentScoreUnit is
     * stored in detailCommentBookScoreUnit.
     */
    public BookDetailScoreBinding(@NonNull ConstraintLayout rootView, @NonNull StarView bookDetailRating, @NonNull LinearLayoutCompat rightScore, @NonNull TextView commentScore, @NonNull TextView commentScoreUnit, @NonNull AppCompatTextView commentPeoples) {
        this.rootView = rootView;
        this.bookDetailRating = bookDetailRating;
        this.rightScore = rightScore;
        this.commentScore = commentScore;
        this.detailCommentBookScoreUnit = commentScoreUnit;
        this.commentPeoples = commentPeoples;
    }

    @NonNull
    public static BookDetailScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching, so parent only supplies layout params and the addView
        // below is the single add; attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.detail_add_a_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailScoreBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that on failure it names the first missing child;
        // lookups stop at the first null.
        int id = R.id.book_detail_rating;
        StarView bookDetailRating = (StarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.book_detail_rating);
        String missingId;
        if (bookDetailRating != null) {
            id = R.id.book_detail_right_score;
            LinearLayoutCompat rightScore = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.book_detail_right_score);
            if (rightScore != null) {
                id = R.id.detail_comment_book_score;
                TextView commentScore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.detail_comment_book_score);
                if (commentScore != null) {
                    id = R.id.detail_comment_book_score_unit;
                    TextView commentScoreUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.detail_comment_book_score_unit);
                    if (commentScoreUnit != null) {
                        // The root must be a ConstraintLayout or this cast throws
                        // ClassCastException, before commentPeoples is even checked.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        id = R.id.detail_comment_peoples;
                        AppCompatTextView commentPeoples = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.detail_comment_peoples);
                        if (commentPeoples != null) {
                            return new BookDetailScoreBinding(rootLayout, bookDetailRating, rightScore, commentScore, commentScoreUnit, commentPeoples);
                        }
                    }
                }
            }
        }
        // Example: if rightScore is absent, id still equals R.id.book_detail_right_score here, and
        // the message names that resource.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
