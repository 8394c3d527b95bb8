/*
 * Binds a ranked book list item. inflate builds the recommend_ranking_item_book layout and hands
 * its root to bind. bind looks up each required child by id and builds an instance holding the
 * root and five child views. It checks the children in a fixed order and stops at the first absent
 * one, throwing with that view's resource name. Callers then reach the views through the public
 * final fields, and getRoot returns the layout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookRankItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the inflated layout, kept as a ConstraintLayout because bind casts the given root to
     * that type.
     */
    public final ConstraintLayout rootView0;

    public final ImageView itemBookIv;

    public final TextView itemBookRank;

    public final TextView itemBookTitle;

    public final AppCompatTextView tvClass;

    public final AppCompatTextView tvTotalPv;

    public BookRankItemBinding(ConstraintLayout rootView, ImageView itemBookIv, TextView itemBookRank, TextView itemBookTitle, AppCompatTextView tvClass,
                                AppCompatTextView tvTotalPv) {
        this.rootView0 = rootView;
        this.itemBookIv = itemBookIv;
        this.itemBookRank = itemBookRank;
        this.itemBookTitle = itemBookTitle;
        this.tvClass = tvClass;
        this.tvTotalPv = tvTotalPv;
    }

    @NonNull
    public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes the call return the layout's own root rather than
        // parent, so bind sees the right view. Attaching is done by hand below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.recommend_ranking_item_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookRankItemBinding bind(@NonNull View rootView) {
        // id always names the view about to be looked up, so if item_book_cv is absent the
        // exception names it. That card must exist, but no field keeps it.
        int id = R.id.item_book_cv;
        if((CardView) ViewBindings.findChildViewById(rootView, R.id.item_book_cv) != null) {
            id = R.id.item_book_iv;
            ImageView itemBookIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_book_iv);
            if(itemBookIv != null) {
                id = R.id.item_book_rank;
                TextView itemBookRank = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_book_rank);
                if(itemBookRank != null) {
                    id = R.id.item_book_title;
                    TextView itemBookTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_book_title);
                    if(itemBookTitle != null) {
                        ConstraintLayout root = (ConstraintLayout)rootView;
                        id = R.id.tv_class;
                        AppCompatTextView tvClass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_class);
                        if(tvClass != null) {
                            id = R.id.tv_total_pv;
                            AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_pv);
                            if(tvTotalPv != null) {
                                return new BookRankItemBinding(root, itemBookIv, itemBookRank, itemBookTitle, tvClass, tvTotalPv);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is missing; id holds the first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView0;
    }
}
