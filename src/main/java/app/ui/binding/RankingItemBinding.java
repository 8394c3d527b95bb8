/*
 * Inflates or binds a ranking row whose ConstraintLayout root holds a rank text, a card, a flow
 * layout, a cover image, score, title, class and total-views texts. inflate creates the row layout
 * and passes its root to bind. bind checks each child in order and returns a binding only when all
 * are present. A missing child ends the checks with an exception naming its id.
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
import com.alvozo.app.widgets.LineLimitFlowLayout;

public final class RankingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rank;

  @NonNull
  public final LineLimitFlowLayout bookFlowLayout;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView classLabel;

  @NonNull
  public final AppCompatTextView totalPv;

  /**
   * Parameter order differs from field order, with cover first, rootView seventh and
   * bookFlowLayout last. bind passes its arguments in exactly this order.
   */
  public RankingItemBinding(@NonNull ImageView cover, @NonNull TextView rank,
      @NonNull TextView title, @NonNull AppCompatTextView score,
      @NonNull AppCompatTextView classLabel, @NonNull AppCompatTextView totalPv,
      @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout bookFlowLayout) {
    this.rootView = rootView;
    this.rank = rank;
    this.bookFlowLayout = bookFlowLayout;
    this.cover = cover;
    this.score = score;
    this.title = title;
    this.classLabel = classLabel;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the row gets no layout params from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root, not the parent; attaching is
    // handled just below.
    View root = inflater.inflate(R.layout.ranking_item_book, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // Each lookup sets this first, so after a break it names the absent child.
    int id;
    // Leaving this block by break bypasses the return and leads to the throw.
    missingId: {
      id = R.id.item_ranking_book_rank;
      TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding.
      id = R.id.ranking_item_book_cv;
      CardView rankingItemBookCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookCv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      // The flow layout is a custom widget type, so this cast assumes the layout declares that
      // exact class under this id.
      LineLimitFlowLayout bookFlowLayout = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookFlowLayout == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_iv;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_score;
      AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast between lookups, so a wrong root type is noticed only after rank through
      // title were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_class;
      AppCompatTextView classLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (classLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      // Arguments follow the constructor's own order, not the lookup order.
      return new RankingItemBinding(cover, rank, title, score, classLabel, totalPv, root,
          bookFlowLayout);
    }
    // Resolves the last id tried to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
