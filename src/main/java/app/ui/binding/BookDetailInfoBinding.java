/*
 * Binds the book-detail info header. bind checks ten child views by id in a fixed order and keeps
 * eight of them in public final fields, along with the root cast to ConstraintLayout. The author
 * row and the top background image must exist for bind to succeed but are not exposed. The first
 * missing view stops the checks at once and raises a NullPointerException that names that view's
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.bookdetail.StarView;

public final class BookDetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookDetailAgeClass;

  @NonNull
  public final TextView bookDetailCategory;

  @NonNull
  public final StarView bookDetailRating;

  @NonNull
  public final TextView bookDetailTitle;

  /**
   * These are plain View fields: bind applies no cast to line1 or line2, so any view type carrying
   * those ids is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Filled from the view with id tv_serial_status; the field name differs from the id.
   */
  @NonNull
  public final TextView tvBookDetailSerialStatus;

  @NonNull
  public final TextView tvSerialStatus2;

  /**
   * The arguments are stored unchanged, so the non-null guarantee rests on callers; bind provides
   * it by checking every lookup before it calls this constructor.
   */
  public BookDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookDetailAgeClass, @NonNull TextView bookDetailCategory,
      @NonNull StarView bookDetailRating, @NonNull TextView bookDetailTitle, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvBookDetailSerialStatus,
      @NonNull TextView tvSerialStatus2) {
    this.rootView = rootView;
    this.bookDetailAgeClass = bookDetailAgeClass;
    this.bookDetailCategory = bookDetailCategory;
    this.bookDetailRating = bookDetailRating;
    this.bookDetailTitle = bookDetailTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.tvBookDetailSerialStatus = tvBookDetailSerialStatus;
    this.tvSerialStatus2 = tvSerialStatus2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first. A break then leaves id naming the view that was not found,
    // and the views after it are never searched.
    int id;
    missingId: {
      id = R.id.book_author;
      // Required but not stored: it only makes bind fail when the layout lacks it.
      LinearLayout bookAuthor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      ImageView bookDetailAgeClass = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeClass == null) {
        break missingId;
      }

      id = R.id.book_detail_category;
      TextView bookDetailCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.book_detail_rating;
      StarView bookDetailRating = (StarView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRating == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      TextView bookDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTitle == null) {
        break missingId;
      }

      // Like the author row, the top background image is checked for presence and then dropped.
      id = R.id.img_top_background;
      ImageView imgTopBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTopBackground == null) {
        break missingId;
      }

      // line1's id is taken from the ad SDK's resource class
      id = sg.bigo.ads.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView tvBookDetailSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookDetailSerialStatus == null) {
        break missingId;
      }

      id = R.id.tv_serial_status2;
      TextView tvSerialStatus2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSerialStatus2 == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups pass. A root that is not a ConstraintLayout
      // then throws ClassCastException instead of the missing-view exception.
      return new BookDetailInfoBinding((ConstraintLayout) rootView, bookDetailAgeClass,
          bookDetailCategory, bookDetailRating, bookDetailTitle, line1, line2,
          tvBookDetailSerialStatus, tvSerialStatus2);
    }
    // This is reached only by a break, so id holds the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
