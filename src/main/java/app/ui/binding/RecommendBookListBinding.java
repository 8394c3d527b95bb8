/*
 * Binds a ConstraintLayout root to its close button and its Epoxy RecyclerView, looking up the
 * button first and the list second.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class RecommendBookListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final EpoxyRecyclerView rvRecommendBookList;

    public RecommendBookListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageButton appCompatImageButton, @NonNull EpoxyRecyclerView epoxyRecyclerView) {
        this.rootView = constraintLayout;
        this.btnClose = appCompatImageButton;
        this.rvRecommendBookList = epoxyRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecommendBookListBinding bind(@NonNull View view) {
        // If btn_close is missing, the list is never searched, so the message names btn_close even
        // when both views are absent.
        int i = R.id.btn_close;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (appCompatImageButton != null) {
            i = R.id.rv_recommend_book_list;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
            if (epoxyRecyclerView != null) {
                // The root is cast last, after both children are found, so a root that is not a
                // ConstraintLayout throws ClassCastException here.
                return new RecommendBookListBinding((ConstraintLayout) view, appCompatImageButton, epoxyRecyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
