/*
 * Wraps a layout whose root is itself a TextView, so the binding holds no child fields and bind
 * only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hotbuku.hotbuku.R;

public final class ItemFilterSearchBinding implements androidx.viewbinding.ViewBinding {
    public final TextView rootView0;

   public ItemFilterSearchBinding(TextView rootView) {
        this.rootView0 = rootView;
    }

    public static ItemFilterSearchBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container.
        View view = inflater.inflate(R.layout.item_filter_search, null, false);
      return bind(view);
    }

    @NonNull
    public static ItemFilterSearchBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // A root that is not a TextView fails here with ClassCastException.
      return new ItemFilterSearchBinding((TextView) rootView);
    }

    @Override
    public TextView getRoot() {
        return this.rootView0;
    }
}
