/*
 * Each setter first calls onMutation, which lets Epoxy's validation catch changes made after the
 * model was added, and then stores its value. Some setters also set or clear tracker bits, so that
 * props which exclude each other keep only the last one set. addTo insists that models was set.
 * bind then pushes the stored props onto the carousel, choosing among the exclusive ones by their
 * bits, and unbind clears the view. equals and hashCode cover the same props, and Epoxy's diffing
 * uses them to decide whether a carousel needs rebinding.
 */
package epoxy;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.alvozo.app.ui.home.epoxy_models.CarouselNoSnap;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

/**
 * The Epoxy model of a CarouselNoSnap, in the form Epoxy's processor gives a model view: the
 * carousel's props (models, sizing, padding, item decoration), scrollTo0 (the carousel goes back to
 * its first item on each bind) and the bind listeners. Bits of the tracker: 0 models, 1
 * numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5 padding.
 */
public class ActionFunction extends EpoxyModel<CarouselNoSnap>
        implements GeneratedModel<CarouselNoSnap>, CarouselNoSnapModelBuilder {
    /**
     * bind reads only bits 2, 3 and 5. With none of them set, padding falls back to paddingDp and
     * sizing to numViewsToShowOnScreen.
     */
    private final BitSet _epoxyModelStateTracker = new BitSet(6);
    /**
     * The listeners count only as set or not set in equals and hashCode.
     */
    private OnModelBoundListener<ActionFunction, CarouselNoSnap> onModelBoundListener;
    private OnModelUnboundListener<ActionFunction, CarouselNoSnap> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ActionFunction, CarouselNoSnap> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ActionFunction, CarouselNoSnap> onVisibilityChangedListener;
    private List<? extends EpoxyModel<?>> models_List;
    private float numViewsToShowOnScreen_Float = 0f;
    private int initialPrefetchItemCount_Int = 0;
    private int paddingRes_Int = 0;
    /**
     * Starts as Carousel.NO_VALUE_SET, the value bind passes when neither paddingRes nor padding
     * was chosen.
     */
    private int paddingDp_Int = Carousel.NO_VALUE_SET;
    private Carousel.Padding padding_Padding = null;
    private boolean hasFixedSize_Boolean = false;
    private boolean scrollTo0_Boolean = false;
    private RecyclerView.ItemDecoration itemDecoration_ItemDecoration = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Epoxy's debug checks run on add, and the models check follows them, so a model that
        // never got models throws IllegalStateException when added.
        addWithDebugValidation(controller);
        if (!_epoxyModelStateTracker.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public CarouselNoSnap buildView(ViewGroup parent) {
        CarouselNoSnap view = new CarouselNoSnap(parent.getContext());
        // Full width and content height, since the view is built in code with no layout resource.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout to return here; buildView makes the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // A fixed view type, since there is no layout id to derive one from.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the carousel fills the whole row.
        return totalSpanCount;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save the carousel's view state, such as its scroll position, when the view
        // is recycled.
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CarouselNoSnap object, int position) {
        // Throws if a setter ran between addTo and this bind, by comparing against the state
        // captured when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CarouselNoSnap view) {
        super.bind(view);
        // Padding is chosen in this order: resource, then Padding, then dp. Because each padding
        // setter clears the other bits, the last one called is the one used; for example,
        // paddingDp(8) followed by paddingRes(r) binds r.
        if (_epoxyModelStateTracker.get(3)) {
            view.setPaddingRes(paddingRes_Int);
        } else if (_epoxyModelStateTracker.get(5)) {
            view.setPadding(padding_Padding);
        } else {
            view.setPaddingDp(paddingDp_Int);
        }
        view.setHasFixedSize(hasFixedSize_Boolean);
        // Uses the prefetch count if it was set last; otherwise uses numViewsToShowOnScreen, which
        // is 0f when never set.
        if (_epoxyModelStateTracker.get(2)) {
            view.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // The decoration the view reports is taken off before the new one goes on, so binding the
        // same view again does not stack decorations. A null decoration leaves none.
        if (view.getItemDecoration() != null) {
            view.removeItemDecoration(view.getItemDecoration());
        }
        view.setItemDecoration(itemDecoration_ItemDecoration);
        if (itemDecoration_ItemDecoration != null) {
            view.addItemDecoration(itemDecoration_ItemDecoration);
        }
        view.setModels(models_List);
        if (scrollTo0_Boolean) {
            view.scrollToPosition(0);
        }
    }

    @Override
    public void bind(CarouselNoSnap view, EpoxyModel previousModel) {
        // The previous model is ignored: every prop is applied again, not only the ones that
        // changed.
        bind(view);
    }

    @Override
    public void handlePostBind(CarouselNoSnap object, int position) {
        // The bound listener runs after bind, and the check that follows throws if the listener
        // changed the model.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CarouselNoSnap object) {
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // The unbound listener sees the view before clear() runs on it.
        object.clear();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CarouselNoSnap object) {
        // This model's own listener runs first, then Epoxy's default handling.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, CarouselNoSnap object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ActionFunction onBind(OnModelBoundListener<ActionFunction, CarouselNoSnap> listener) {
        // onMutation comes before each assignment, so a change that is not allowed throws before
        // any field is touched.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public ActionFunction onUnbind(OnModelUnboundListener<ActionFunction, CarouselNoSnap> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public ActionFunction onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ActionFunction, CarouselNoSnap> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public ActionFunction onVisibilityChanged(
            OnModelVisibilityChangedListener<ActionFunction, CarouselNoSnap> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public ActionFunction models(List<? extends EpoxyModel<?>> models) {
        // Null is refused up front, so bit 0, which addTo checks, is set only for a real list.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        _epoxyModelStateTracker.set(0);
        onMutation();
        this.models_List = models;
        return this;
    }

    @Override
    public ActionFunction numViewsToShowOnScreen(float numViewsToShowOnScreen) {
        // numViewsToShowOnScreen and initialPrefetchItemCount exclude each other. Setting one
        // clears the other's bit and zeroes its value, so equals sees only the one in force.
        _epoxyModelStateTracker.set(1);
        _epoxyModelStateTracker.clear(2);
        this.initialPrefetchItemCount_Int = 0;
        onMutation();
        this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
        return this;
    }

    @Override
    public ActionFunction initialPrefetchItemCount(int initialPrefetchItemCount) {
        _epoxyModelStateTracker.set(2);
        _epoxyModelStateTracker.clear(1);
        this.numViewsToShowOnScreen_Float = 0f;
        onMutation();
        this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    @Override
    public ActionFunction itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // No tracker bit: null, the default, means bind adds no decoration.
        onMutation();
        this.itemDecoration_ItemDecoration = itemDecoration;
        return this;
    }

    @Override
    public ActionFunction paddingRes(int paddingRes) {
        // Each of the three padding setters sets its own bit and clears the other two, so only the
        // last one called counts at bind.
        _epoxyModelStateTracker.set(3);
        _epoxyModelStateTracker.clear(4);
        _epoxyModelStateTracker.clear(5);
        onMutation();
        this.paddingRes_Int = paddingRes;
        return this;
    }

    @Override
    public ActionFunction paddingDp(int paddingDp) {
        _epoxyModelStateTracker.set(4);
        _epoxyModelStateTracker.clear(3);
        _epoxyModelStateTracker.clear(5);
        onMutation();
        this.paddingDp_Int = paddingDp;
        return this;
    }

    @Override
    public ActionFunction padding(Carousel.Padding padding) {
        _epoxyModelStateTracker.set(5);
        _epoxyModelStateTracker.clear(3);
        _epoxyModelStateTracker.clear(4);
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    @Override
    public ActionFunction hasFixedSize(boolean hasFixedSize) {
        // No tracker bit: bind always applies this value, which is false by default.
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    @Override
    public ActionFunction scrollTo0(boolean scrollTo0) {
        onMutation();
        this.scrollTo0_Boolean = scrollTo0;
        return this;
    }

    @Override
    public ActionFunction id(long id) {
        // The id overloads only pass through to EpoxyModel and return this, typed as
        // ActionFunction, so a chain of calls keeps the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public ActionFunction id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ActionFunction id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ActionFunction id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ActionFunction id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ActionFunction id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ActionFunction spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals compares the base model's own fields before the carousel props are checked.
        if (!(o instanceof ActionFunction) || !super.equals(o)) {
            return false;
        }
        ActionFunction that = (ActionFunction) o;
        // Listeners are compared only by presence, so swapping one lambda for another does not
        // make two models differ. The model list is compared with the list's own equals.
        return (onModelBoundListener == null) == (that.onModelBoundListener == null)
                && (onModelUnboundListener == null) == (that.onModelUnboundListener == null)
                && (onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null)
                && (onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null)
                && Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) == 0
                && initialPrefetchItemCount_Int == that.initialPrefetchItemCount_Int
                && paddingRes_Int == that.paddingRes_Int
                && paddingDp_Int == that.paddingDp_Int
                && hasFixedSize_Boolean == that.hasFixedSize_Boolean
                && scrollTo0_Boolean == that.scrollTo0_Boolean
                && Objects.equals(padding_Padding, that.padding_Padding)
                && Objects.equals(itemDecoration_ItemDecoration, that.itemDecoration_ItemDecoration)
                && Objects.equals(models_List, that.models_List);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with listeners again counted only by
        // presence, so equal models hash alike.
        return Objects.hash(super.hashCode(), onModelBoundListener != null, onModelUnboundListener != null,
                onVisibilityStateChangedListener != null, onVisibilityChangedListener != null,
                numViewsToShowOnScreen_Float, initialPrefetchItemCount_Int, paddingRes_Int, paddingDp_Int,
                hasFixedSize_Boolean, scrollTo0_Boolean, padding_Padding, itemDecoration_ItemDecoration, models_List);
    }

    @Override
    public String toString() {
        // Shows only models, paddingDp and scrollTo0 among the props.
        return "CarouselNoSnapModel_{models_List=" + models_List + ", paddingDp_Int=" + paddingDp_Int
                + ", scrollTo0_Boolean=" + scrollTo0_Boolean + "}" + super.toString();
    }
}
