/*
 * Wraps a small search-filter chip made of a word label and a clear icon inside a
 * LinearLayoutCompat. The inflate method builds the layout and passes it to bind, which finds both
 * children by ID and throws if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterSearchDisplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final TextView wordText;

  /**
   * The parameters come in the order word, clear, root, which differs from the field order, so
   * swapping the two view arguments would not compile only because their types differ.
   */
  public ItemFilterSearchDisplayBinding(@NonNull TextView itemWord,
      @NonNull AppCompatImageView itemClear, @NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
    this.clearButton = itemClear;
    this.wordText = itemWord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSearchDisplayBinding inflate(@NonNull LayoutInflater inflater,
      LinearLayoutCompat parent) {
    // Passes false for attaching, so parent only supplies layout parameters for the inflated root,
    // and the caller must add the returned root to a container itself.
    return bind(inflater.inflate(R.layout.item_filter_search_display, parent, false));
  }

  @NonNull
  public static ItemFilterSearchDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The clear icon is looked up before the word label; if both are absent, the error names
      // item_clear.
      id = R.id.item_clear;
      AppCompatImageView itemClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_word;
      TextView itemWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemWord == null) {
        break missingId;
      }

      return new ItemFilterSearchDisplayBinding(itemWord, itemClear, (LinearLayoutCompat) rootView);
    }
    // Converts the failed ID to its resource name so the thrown message identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
