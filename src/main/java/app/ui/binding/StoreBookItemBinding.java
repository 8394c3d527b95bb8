/*
 * Holds the views of one book cell from the store_item_book_grid layout: tag, cover, name,
 * subclass name and the tv_total_pv text. inflate creates the tree and passes it to bind. bind
 * resolves five ids in order and throws a NullPointerException naming the first one absent. Each
 * view reference is final, so an instance stays tied to the tree it was bound to.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class StoreBookItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView subclassName;

  @NonNull
  public final AppCompatTextView totalPv;

  public StoreBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull ShapeableImageView bookCover, @NonNull TextView bookName,
      @NonNull TextView subclassName, @NonNull AppCompatTextView totalPv) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.subclassName = subclassName;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBookItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done below only when asked, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.store_item_book_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the exception below names the view that came back null, for
    // example store_item_book_name when the tag and cover were found.
    int id;
    missingId: {
      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_tag);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.store_item_book_cover);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_book_name);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.store_item_subclass_name;
      TextView subclassName = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_subclass_name);
      if (subclassName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_pv);
      if (totalPv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups, so a root of another type gives
      // ClassCastException.
      return new StoreBookItemBinding((ConstraintLayout) rootView, bookTag, bookCover, bookName,
          subclassName, totalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
