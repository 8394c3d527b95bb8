/*
 * Wraps a view with a LinearLayoutCompat root and exposes a close image and two text views. bind
 * looks up close, rating and suggesting in that order and throws naming the first one that is
 * absent.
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

public final class RatingBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final AppCompatImageView close;

    public final TextView rating;

    public final TextView suggesting;

    public RatingBinding(LinearLayoutCompat rootView, AppCompatImageView close,
            TextView rating, TextView suggesting) {
        this.rootView = rootView;
        this.close = close;
        this.rating = rating;
        this.suggesting = suggesting;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingBinding bind(@NonNull View rootView) {
        // If close is found but rating is not, id still equals R.id.rating when control reaches
        // the throw, so the message names rating.
        int id = R.id.close;
        AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.rating;
            TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rating != null) {
                id = R.id.suggesting;
                TextView suggesting = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (suggesting != null) {
                    // All three children are kept, and the root is cast, so it must be a
                    // LinearLayoutCompat.
                    return new RatingBinding((LinearLayoutCompat) rootView, close, rating, suggesting);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
