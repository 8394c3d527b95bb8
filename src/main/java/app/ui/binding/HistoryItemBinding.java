/*
 * Binds a history list item: from an inflated root it finds a clear icon and a word text view by
 * id and keeps them with the root. If either is absent, bind throws, naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class HistoryItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemHistoryClear;

  @NonNull
  public final TextView itemHistoryWord;

  public HistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemHistoryClear, @NonNull TextView itemHistoryWord) {
    this.rootView = rootView;
    this.itemHistoryClear = itemHistoryClear;
    this.itemHistoryWord = itemHistoryWord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The clear icon is looked up first, so when both views are absent the error names
      // item_history_clear.
      id = R.id.item_history_clear;
      AppCompatImageView itemHistoryClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_history_clear);
      if (itemHistoryClear == null) {
        break missingId;
      }

      id = R.id.item_history_word;
      TextView itemHistoryWord = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_history_word);
      if (itemHistoryWord == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new HistoryItemBinding((ConstraintLayout) rootView, itemHistoryClear, itemHistoryWord);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
