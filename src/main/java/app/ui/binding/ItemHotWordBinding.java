/*
 * Binds a small row layout, a text view and an icon inside a LinearLayoutCompat root, both found
 * by id in bind and both required.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemHotWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemHotWord;

  @NonNull
  public final AppCompatImageView itemHotWordIc;

  /**
   * Unlike the other bindings, this constructor takes the root last, so positional calls must pass
   * the word, then the icon, then the root.
   */
  public ItemHotWordBinding(@NonNull TextView itemHotWord,
      @NonNull AppCompatImageView itemHotWordIc, @NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
    this.itemHotWord = itemHotWord;
    this.itemHotWordIc = itemHotWordIc;
  }

  /** The word's text view, as the search hints' list fills it. */
  @NonNull
  public TextView getWord() {
    return itemHotWord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotWordBinding bind(@NonNull View rootView) {
    int id;
    // The text is looked up before the icon, so when both are missing the message names
    // item_hot_word.
    missingId: {
      id = R.id.item_hot_word;
      TextView itemHotWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHotWord == null) {
        break missingId;
      }

      id = R.id.item_hot_word_ic;
      AppCompatImageView itemHotWordIc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemHotWordIc == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both lookups succeed.
      return new ItemHotWordBinding(itemHotWord, itemHotWordIc, (LinearLayoutCompat) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
