/*
 * Binds an end-of-book recommendation card. inflate creates R.layout.end_book_recommend_layout,
 * optionally attaches it to a parent, and passes it to bind. bind checks five children in order:
 * category, cover, cover barrier, name and rating. It exposes four of them; the Barrier only has
 * to be present. A missing child raises a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.bookdetail.StarView;

public final class RecommendBookBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout root;

  public final TextView recommendCategory;

  public final ShapeableImageView recommendCover;

  public final TextView recommendName;

  public final StarView recommendRating;

  public RecommendBookBinding(
      ConstraintLayout root,
      TextView recommendCategory,
      ShapeableImageView recommendCover,
      TextView recommendName,
      StarView recommendRating) {
    this.root = root;
    this.recommendCategory = recommendCategory;
    this.recommendCover = recommendCover;
    this.recommendName = recommendName;
    this.recommendRating = recommendRating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflation only uses parent to build layout params, and addView then
    // attaches the view explicitly. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.end_book_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommend_book_category;
      TextView recommendCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendCategory == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover;
      ShapeableImageView recommendCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (recommendCover == null) {
        break missingId;
      }

      // A Barrier is a constraint helper rather than a drawn view, yet bind still fails if it is
      // absent from the layout.
      id = R.id.recommend_book_cover_barrier;
      Barrier recommendCoverBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_name;
      TextView recommendName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.recommend_book_rating;
      StarView recommendRating = (StarView) ViewBindings.findChildViewById(rootView, id);
      if (recommendRating == null) {
        break missingId;
      }

      // Argument order must match the constructor. Category and name are both TextView, so
      // swapping them would compile but bind each field to the wrong view.
      return new RecommendBookBinding((ConstraintLayout) rootView, recommendCategory, recommendCover,
          recommendName, recommendRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
