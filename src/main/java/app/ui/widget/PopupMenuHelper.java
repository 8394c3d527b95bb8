package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Wraps a PopupWindow that closes on an outside touch. The content view must be set before
 * setOnItemClickListener is called.
 */
public final class PopupMenuHelper {
    @NonNull
    public final PopupWindow popupWindow;

    @NonNull
    public final SparseArray<View> idToView = new SparseArray<>();

    public PopupMenuHelper(@NonNull Context context) {
        this.popupWindow = new PopupWindow(context);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    // Looks views up lazily and caches them by id
    public void setOnItemClickListener(
            @IdRes int viewId,
            @NonNull View.OnClickListener listener) {
        // A cached view is reused, and a later listener for the same id replaces the earlier one.
        View view = idToView.get(viewId);
        if (view == null) {
            // The id must exist in the content view, or the listener call below throws
            // NullPointerException.
            view = popupWindow.getContentView().findViewById(viewId);
            idToView.put(viewId, view);
            view.setOnClickListener(listener);
        } else {
            view.setOnClickListener(listener);
        }
    }

}
