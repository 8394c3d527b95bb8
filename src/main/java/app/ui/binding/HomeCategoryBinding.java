/*
 * Binds the home top tags layout, a FrameLayout holding a category container and a horizontal
 * scroll view. inflate builds recommend_home_toptags_new and passes its root to bind. bind needs
 * both children and throws naming the one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class HomeCategoryBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView0;

    public final LinearLayout homeCategoryContainer;

    public final HorizontalScrollView topTagsRoot;

    public HomeCategoryBinding(FrameLayout rootView, LinearLayout homeCategoryContainer, HorizontalScrollView topTagsRoot) {
        this.rootView0 = rootView;
        this.homeCategoryContainer = homeCategoryContainer;
        this.topTagsRoot = topTagsRoot;
    }

    @NonNull
    public static HomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, not parent; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.recommend_home_toptags_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCategoryBinding bind(@NonNull View rootView) {
        int id = R.id.home_category_container;
        LinearLayout homeCategoryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.home_category_container);
        if(homeCategoryContainer != null) {
          // Unlike the other lookups, id is not updated before this one. It is set below only on
          // failure, so the message still names top_tags_root.
          HorizontalScrollView topTagsRoot = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.top_tags_root);
          if (topTagsRoot != null) {
            return new HomeCategoryBinding(((FrameLayout) rootView), homeCategoryContainer, topTagsRoot);
          }
          // Only reached when top_tags_root was null; if home_category_container was missing
          // instead, id keeps its first value.
          id = R.id.top_tags_root;
        }

        // Reached only when a required child view is missing; id holds the first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView0;
    }
}
