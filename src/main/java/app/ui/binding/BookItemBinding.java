/*
 * Wraps one book entry inflated from the home_top_tag_item_book layout, whose root is a
 * ConstraintLayout, and exposes its cover image, title and two text views. Callers either use one
 * of the two inflate overloads, which both end in bind, or call bind on a view that already
 * exists. bind checks every required child and throws at the first one that is missing.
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
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBookImage;

  @NonNull
  public final TextView itemBookTitle;

  @NonNull
  public final AppCompatTextView subclass;

  @NonNull
  public final AppCompatTextView totalPv;

  public BookItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBookImage,
      @NonNull TextView itemBookTitle, @NonNull AppCompatTextView subclass,
      @NonNull AppCompatTextView totalPv) {
    this.rootView = rootView;
    this.itemBookImage = itemBookImage;
    this.itemBookTitle = itemBookTitle;
    this.subclass = subclass;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater with attach set to false, so layout params come from parent
   * while bind still receives the item root rather than the parent. Attaching is done separately
   * with addView, which means parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_top_tag_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // item_book_cv must exist for bind to succeed, though no field holds it.
      id = R.id.item_book_cv;
      CardView itemBookCv = (CardView) ViewBindings.findChildViewById(rootView, R.id.item_book_cv);
      if (itemBookCv == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView itemBookImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_book_iv);
      if (itemBookImage == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView itemBookTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_book_title);
      if (itemBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_subclass;
      AppCompatTextView subclass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_subclass);
      if (subclass == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_pv);
      if (totalPv == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root of another type throws
      // ClassCastException here rather than a missing-view error.
      return new BookItemBinding((ConstraintLayout) rootView, itemBookImage, itemBookTitle,
          subclass, totalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
