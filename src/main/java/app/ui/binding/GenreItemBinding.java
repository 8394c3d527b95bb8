/*
 * Creates or wraps a genre list item: inflate builds the item_genre layout and hands it to bind,
 * which finds the background view, image and title under a ConstraintLayout root. A missing view
 * ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class GenreItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final View bgGenreItem;

  public final AppCompatImageView genreImg;

  public final TextView genreTitle;

  public GenreItemBinding(ConstraintLayout rootView, View bgGenreItem,
      AppCompatImageView genreImg, TextView genreTitle) {
    this.root = rootView;
    this.bgGenreItem = bgGenreItem;
    this.genreImg = genreImg;
    this.genreTitle = genreTitle;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static GenreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params
    // without adding the view; the view is added below only when asked.
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_genre_item;
      // No cast is made, because only a View is stored for the background.
      View bgGenreItem = ViewBindings.findChildViewById(rootView, id);
      if (bgGenreItem == null) {
        break missingId;
      }

      id = R.id.genre_img;
      AppCompatImageView genreImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (genreImg == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new GenreItemBinding((ConstraintLayout) rootView, bgGenreItem, genreImg, genreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
