/*
 * Wraps a layout with one required child, an EpoxyRecyclerView with id rv_daily. inflate creates
 * item_mission_daily_group_layout without attaching it, adds it to the parent if asked, then
 * passes the root to bind, which returns the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class DailyListBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final EpoxyRecyclerView dailyList;

    public DailyListBinding(LinearLayoutCompat rootView,
            EpoxyRecyclerView dailyList) {
        this.rootView = rootView;
        this.dailyList = dailyList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means the parent only supplies layout
        // params during inflation; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_mission_daily_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyListBinding bind(@NonNull View rootView) {
        EpoxyRecyclerView dailyList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_daily);
        if (dailyList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_daily)));
        }
        // The cast requires the top view to be a LinearLayoutCompat; any other type throws
        // ClassCastException.
        return new DailyListBinding((LinearLayoutCompat) rootView, dailyList);
    }
}
