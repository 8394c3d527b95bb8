/*
 * Binds a book list item. inflate builds the tree from the list-item layout and passes its root to
 * bind. bind finds six child views by id and stores them, together with the root, in final fields.
 * A missing view makes bind throw, naming the first absent id in lookup order, so callers get
 * either a full binding or an exception.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

/**
 * Field names differ from the ids they come from: categoryName, bookCover, bookDesc and bookName
 * are found under ids beginning store_item_book_, and totalPv under tv_total_pv.
 */
public final class StoreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookTag;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final TextView bookDesc;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final AppCompatTextView totalPv;

    public StoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
            @NonNull TextView categoryName,
            @NonNull ShapeableImageView bookCover, @NonNull TextView bookDesc,
            @NonNull TextView bookName, @NonNull AppCompatTextView totalPv) {
        this.rootView = rootView;
        this.bookTag = bookTag;
        this.categoryName = categoryName;
        this.bookCover = bookCover;
        this.bookDesc = bookDesc;
        this.bookName = bookName;
        this.totalPv = totalPv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so layout params declared on the root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching is done separately below, so the
        // same root reaches bind either way. If attachToParent is true and parent is null, the
        // addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.store_item_book_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported: if both book_tag and tv_total_pv are absent,
        // the message names book_tag, because the break happens at the first failure.
        missingId: {
            id = R.id.book_tag;
            TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookTag == null) {
                break missingId;
            }

            id = R.id.store_item_book_category_name;
            TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.store_item_book_cover;
            ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.store_item_book_desc;
            TextView bookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookDesc == null) {
                break missingId;
            }

            id = R.id.store_item_book_name;
            TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.tv_total_pv;
            AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (totalPv == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout passes all six
            // lookups and then throws ClassCastException.
            return new StoreItemBinding((ConstraintLayout) rootView, bookTag, categoryName,
                    bookCover, bookDesc, bookName, totalPv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
