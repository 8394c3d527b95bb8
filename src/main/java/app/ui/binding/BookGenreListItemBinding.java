/*
 * Wraps the views of the book genre list item layout so callers reach them through typed fields
 * instead of repeated lookups. inflate creates the layout from R.layout.book_genre_list_item and
 * hands the root to bind. bind looks up each required child by id, checks that it is present and
 * builds the binding. A missing child stops the lookups and raises an exception naming the absent
 * id. getRoot returns the ConstraintLayout root, which is the view a list adapter or parent should
 * attach.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.LineLimitFlowLayout;

public final class BookGenreListItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView bookScore;

  public final ShapeableImageView bookCover;

  public final TextView bookDesc;

  public final TextView bookName;

  /**
   * Holds the view found under R.id.search_item_book_fl; the constructor receives it as tagFlow.
   */
  public final LineLimitFlowLayout searchItemBookFl;

  public final TextView bookState;

  public final AppCompatTextView tvTotalPv;

  /**
   * The parameter order differs from the field order, with the root sixth and the flow layout
   * last, so callers must match arguments by position against this list rather than against the
   * fields.
   */
  public BookGenreListItemBinding(TextView bookDesc, TextView bookName, TextView bookState,
      AppCompatTextView bookScore, AppCompatTextView totalPv, ConstraintLayout rootLayout,
      ShapeableImageView bookCover, LineLimitFlowLayout tagFlow) {
    this.rootLayout = rootLayout;
    this.bookScore = bookScore;
    this.bookCover = bookCover;
    this.bookDesc = bookDesc;
    this.bookName = bookName;
    this.searchItemBookFl = tagFlow;
    this.bookState = bookState;
    this.tvTotalPv = totalPv;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BookGenreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout width and height attributes have no
    // container to turn them into layout parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookGenreListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing the
    // parent still supplies its layout parameters. Attaching by hand afterwards keeps root
    // pointing at the inflated item rather than at the parent, which inflate returns when it
    // attaches itself.
    View root = inflater.inflate(R.layout.book_genre_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookGenreListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // holding exactly that id for the error message below. Lookups run in the listed order and the
    // first missing one is the one reported.
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView bookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // The icon row must be present for bind to succeed, even though the binding keeps no field
      // for it.
      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout tagFlow = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView bookState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookState == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new BookGenreListItemBinding(bookDesc, bookName, bookState, bookScore, totalPv,
          (ConstraintLayout) rootView, bookCover, tagFlow);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example a name
    // ending in id/book_score when the score view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
