/*
 * Callers build the carousel model through these setters. ActionFunction implements each one by
 * storing the value and returning itself, so a chain of calls ends in a model ready for addTo.
 */
package epoxy;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.alvozo.app.ui.home.epoxy_models.CarouselNoSnap;

import java.util.List;

/**
 * The setters of the CarouselNoSnap model (ActionFunction), as Epoxy's processor names the builder
 * of a model view; each returns the builder so that calls chain.
 */
public interface CarouselNoSnapModelBuilder {
    /**
     * Required: the shown implementation throws on null and throws on add if this was never
     * called.
     */
    CarouselNoSnapModelBuilder models(List<? extends EpoxyModel<?>> models);

    /**
     * The id overloads give the model its identity in the controller.
     */
    CarouselNoSnapModelBuilder id(long id);

    CarouselNoSnapModelBuilder id(long id1, long id2);

    CarouselNoSnapModelBuilder id(CharSequence key);

    CarouselNoSnapModelBuilder id(CharSequence key, long id);

    CarouselNoSnapModelBuilder id(CharSequence key, CharSequence... otherKeys);

    CarouselNoSnapModelBuilder id(Number... ids);

    CarouselNoSnapModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Excludes initialPrefetchItemCount; whichever of the two is called last is applied at bind.
     */
    CarouselNoSnapModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    CarouselNoSnapModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    CarouselNoSnapModelBuilder itemDecoration(RecyclerView.ItemDecoration itemDecoration);

    /**
     * padding, paddingDp and paddingRes exclude one another; the last one called is applied.
     */
    CarouselNoSnapModelBuilder padding(Carousel.Padding padding);

    CarouselNoSnapModelBuilder paddingDp(int paddingDp);

    CarouselNoSnapModelBuilder paddingRes(int paddingRes);

    CarouselNoSnapModelBuilder hasFixedSize(boolean hasFixedSize);

    CarouselNoSnapModelBuilder scrollTo0(boolean scrollTo0);

    /**
     * The listeners are typed on ActionFunction, so each callback receives the concrete model.
     */
    CarouselNoSnapModelBuilder onBind(OnModelBoundListener<ActionFunction, CarouselNoSnap> listener);

    CarouselNoSnapModelBuilder onUnbind(OnModelUnboundListener<ActionFunction, CarouselNoSnap> listener);

    CarouselNoSnapModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ActionFunction, CarouselNoSnap> listener);

    CarouselNoSnapModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ActionFunction, CarouselNoSnap> listener);
}
