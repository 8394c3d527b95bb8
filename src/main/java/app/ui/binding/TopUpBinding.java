/*
 * Provides typed access to a LinearLayout-rooted layout holding two texts, a scrollable host, an
 * inner LinearLayout, two RecyclerViews and a description text. It can build its own view: both
 * inflate overloads load one layout resource and pass the result to bind. bind checks eight child
 * IDs in order and keeps seven of them. Any missing ID aborts with a NullPointerException naming
 * that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.NestedScrollableHost;

public final class TopUpBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView buttonTopUp;

    @NonNull
    public final TextView buttonTopUpBottom;

    @NonNull
    public final NestedScrollableHost channelContainer;

    @NonNull
    public final LinearLayout clContainer;

    @NonNull
    public final RecyclerView rvChannelList;

    @NonNull
    public final RecyclerView rvSkuList;

    @NonNull
    public final AppCompatTextView tvTitleUpDesc;

    /**
     * Two RecyclerViews and two AppCompatTextViews share types, so position decides the field. The
     * first RecyclerView becomes rvChannelList and the second rvSkuList. The first
     * AppCompatTextView becomes buttonTopUp and the last tvTitleUpDesc.
     */
    public TopUpBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView, @NonNull NestedScrollableHost nestedScrollableHost, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.buttonTopUp = appCompatTextView;
        this.buttonTopUpBottom = textView;
        this.channelContainer = nestedScrollableHost;
        this.clContainer = linearLayout2;
        this.rvChannelList = recyclerView;
        this.rvSkuList = recyclerView2;
        this.tvTitleUpDesc = appCompatTextView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no parent-derived
        // layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false; attaching happens below through addView, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_payment_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopUpBinding bind(@NonNull View view) {
        // Each lookup runs only if every earlier one succeeded, and i is set first. A tree missing
        // button_top_up therefore reports that ID without searching for any other.
        int i = R.id.button_top_up;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.button_top_up_bottom;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.channel_container;
                NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewBindings.findChildViewById(view, i);
                if (nestedScrollableHost != null) {
                    i = R.id.cl_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.rv_channel_list;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.rv_sku_list;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView2 != null) {
                                // tv_card_title is required but not stored. A layout without it
                                // fails here after six successful lookups, even though no field
                                // refers to it.
                                i = R.id.tv_card_title;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                    i = R.id.tv_title_up_desc;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView2 != null) {
                                        // The root is cast to LinearLayout only after all eight
                                        // lookups succeed, so a root of another type throws
                                        // ClassCastException rather than the missing-view message.
                                        return new TopUpBinding((LinearLayout) view, appCompatTextView, textView, nestedScrollableHost, linearLayout, recyclerView, recyclerView2, appCompatTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
