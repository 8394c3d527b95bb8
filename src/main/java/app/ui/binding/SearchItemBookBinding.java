/*
 * Binds a search-result row whose ConstraintLayout root holds a score, an icon container, a cover,
 * a flow layout, intro, name and state texts and a total-views text. bind looks these up by id in
 * order. When all are present it passes them to the constructor, and on the first absent one it
 * throws with that id's name. Only bind is offered, so the row must already be inflated before it
 * is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.LineLimitFlowLayout;

public final class SearchItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final LineLimitFlowLayout bookFlowLayout;

  @NonNull
  public final TextView bookIntro;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookState;

  @NonNull
  public final AppCompatTextView totalPv;

  /**
   * Parameters arrive in a different order from the fields: the three texts come first, rootView
   * sixth, and the cover and flow layout last.
   */
  public SearchItemBookBinding(@NonNull TextView bookIntro, @NonNull TextView bookName,
      @NonNull TextView bookState, @NonNull AppCompatTextView bookScore,
      @NonNull AppCompatTextView totalPv, @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bookCover, @NonNull LineLimitFlowLayout bookFlowLayout) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookCover = bookCover;
    this.bookFlowLayout = bookFlowLayout;
    this.bookIntro = bookIntro;
    this.bookName = bookName;
    this.bookState = bookState;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBookBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error path can name whichever child was missing.
    int id;
    // Each failed lookup breaks here, skipping the return and reaching the throw.
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding.
      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      // This local becomes the bookCover field when it is passed to the constructor.
      ShapeableImageView searchItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout bookFlowLayout = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookFlowLayout == null) {
        break missingId;
      }

      id = R.id.search_item_book_intro;
      TextView bookIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookIntro == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView bookState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookState == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      // This id is the same name the ranking row binding uses for its total-views text.
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      // The ConstraintLayout cast is evaluated among the constructor arguments, after every lookup
      // has succeeded.
      return new SearchItemBookBinding(bookIntro, bookName, bookState, bookScore, totalPv,
          (ConstraintLayout) rootView, searchItemBookCover, bookFlowLayout);
    }
    // For example, if the state text is missing, the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
