/*
 * Binds the item_mission_read_layout card: a title background, a title coins label, a complete
 * button text and a recycler view under rv_watch_ad. inflate builds the layout and passes its root
 * to bind. bind finds five children in order and throws naming the first missing one.
 * tv_daily_title must exist, but no field holds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class WatchAdBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView0;

    /**
     * Plain View, so any view type in the layout fits and bind applies no cast.
     */
    public final View cardTitleBg;

    public final AppCompatTextView missionReadButtonComplete;

    /**
     * Recycler view subtype from the Epoxy library; the layout must declare that class here.
     */
    public final EpoxyRecyclerView rvWatchAd;

    public final AppCompatTextView tvTitleCoins;

    public WatchAdBinding(ConstraintLayout rootView, View cardTitleBg, AppCompatTextView missionReadButtonComplete, EpoxyRecyclerView rvWatchAd, AppCompatTextView tvTitleCoins) {
        this.rootView0 = rootView;
        this.cardTitleBg = cardTitleBg;
        this.missionReadButtonComplete = missionReadButtonComplete;
        this.rvWatchAd = rvWatchAd;
        this.tvTitleCoins = tvTitleCoins;
    }

    @NonNull
    public static WatchAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WatchAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the card root, not parent. Attaching below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mission_read_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchAdBinding bind(@NonNull View rootView) {
        // Lookup order is card_title_bg, mission_read_button_complete, rv_watch_ad,
        // tv_daily_title, tv_title_coins. id is set before each, so a missing rv_watch_ad, for
        // example, is reported after two successful lookups.
        int id = R.id.card_title_bg;
        View cardTitleBg = ViewBindings.findChildViewById(rootView, R.id.card_title_bg);
        if(cardTitleBg != null) {
            id = R.id.mission_read_button_complete;
            AppCompatTextView missionReadButtonComplete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mission_read_button_complete);
            if(missionReadButtonComplete != null) {
                id = R.id.rv_watch_ad;
                EpoxyRecyclerView rvWatchAd = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_watch_ad);
                if(rvWatchAd != null) {
                    id = R.id.tv_daily_title;
                    // Presence check only; the daily title text view is required but not passed to
                    // the constructor.
                    if((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_daily_title) != null) {
                        id = R.id.tv_title_coins;
                        AppCompatTextView tvTitleCoins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_coins);
                        if(tvTitleCoins != null) {
                            return new WatchAdBinding(((ConstraintLayout)rootView), cardTitleBg, missionReadButtonComplete, rvWatchAd, tvTitleCoins);
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is missing; id holds the first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView0;
    }
}
