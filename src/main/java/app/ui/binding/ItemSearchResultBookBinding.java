/*
 * Wraps the views of one search result row for a book, including the cover, name, state, intro,
 * score, a view count and a tag flow layout. The inflate overloads build the row from a fixed
 * layout and attach it to a parent if asked. Both then call bind, which checks nine ids in order.
 * bind throws NullPointerException naming the first id that is absent. Otherwise it casts the root
 * to ConstraintLayout and builds the binding.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.widgets.LineLimitFlowLayout;

public final class ItemSearchResultBookBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final LineLimitFlowLayout tagFlow;

  @NonNull
  public final AppCompatTextView intro;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView state;

  @NonNull
  public final AppCompatTextView totalPv;

  /**
   * The root is the seventh parameter, not the first. New call sites must follow this order.
   */
  public ItemSearchResultBookBinding(@NonNull ImageView bookCover,
      @NonNull TextView bookName, @NonNull TextView state, @NonNull AppCompatTextView intro,
      @NonNull AppCompatTextView score, @NonNull AppCompatTextView totalPv,
      @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout tagFlow) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.tagFlow = tagFlow;
    this.intro = intro;
    this.bookName = bookName;
    this.score = score;
    this.state = state;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBookBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the return value is the row itself. When a parent
    // is given, it still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_search_result_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout must contain this container and the cover container below. bind breaks out of
      // the block as soon as either is missing, just as it does for the views it stores.
      id = R.id.ll_icon_view;
      LinearLayoutCompat icon = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_icon_view);
      if (icon == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      ImageView bookCover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_cover);
      if (bookCover == null) {
        break missingId;
      }

      // The cover container is looked up after the cover image. If both are missing, the message
      // names the cover image, because lookups stop at the first miss.
      id = R.id.search_item_book_cover_container;
      CardView bookCoverContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_cover_container);
      if (bookCoverContainer == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout tagFlow = (LineLimitFlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_fl);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.search_item_book_intro;
      AppCompatTextView intro = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_intro);
      if (intro == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView bookName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_name);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_score;
      AppCompatTextView score = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_score);
      if (score == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView state = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_state);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_total_pv);
      if (totalPv == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups have passed. A root that is not a
      // ConstraintLayout fails at this point with ClassCastException.
      return new ItemSearchResultBookBinding(bookCover, bookName, state, intro,
          score, totalPv, (ConstraintLayout) rootView, tagFlow);
    }
    // getResourceName turns the id recorded by the failing step into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
