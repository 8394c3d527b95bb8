/*
 * Binds a coupon card whose root is a CardView, looking up a cover image, a name text, a button
 * text and a gems text by id. bind requires all four children to be present before calling the
 * constructor. The binding exposes the root through getRoot and the cover through a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class EndCouponBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ShapeableImageView bookCover;

  public EndCouponBinding(@NonNull CardView rootView, @NonNull ShapeableImageView bookCover,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView endCouponButton,
      @NonNull AppCompatTextView gems) {
    this.rootView = rootView;
    this.bookCover = bookCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EndCouponBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failure, it identifies the missing child.
    int id;
    // A break here skips the return and leads to the throw, so bind either yields a binding or
    // throws.
    missingId: {
      id = R.id.end_coupon_book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.end_coupon_book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.end_coupon_button;
      AppCompatTextView endCouponButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endCouponButton == null) {
        break missingId;
      }

      id = R.id.end_coupon_gems;
      AppCompatTextView gems = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      // The CardView cast happens last, after every child has been confirmed.
      return new EndCouponBinding((CardView) rootView, bookCover, bookName, endCouponButton, gems);
    }
    // Resolves the last id tried to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
