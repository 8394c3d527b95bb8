/*
 * Epoxy model that builds a full-width MissionReadGroupItem view in code and gives it five
 * attributes: a total, a button state, a pending position, a list of child models and a
 * reading-click listener. Callers chain the builder setters at the bottom, each of which marks a
 * bit in setFlags, then add the model to an EpoxyController. addTo refuses the model unless the
 * child list was supplied. Epoxy binds in three steps: handlePreBind, then one of the bind
 * overloads that copy the fields into the view, then handlePostBind, which calls the view's own
 * bind(). equals, hashCode and the two-argument bind all count the listener only by whether it is
 * null.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionReadGroupItem;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionReadGroupItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bit i records that builder setter i was called: 0 buttonState, 1 pendingPos, 2 total, 3
    * readItems, 4 readingClickedListener. Only bit 3 is checked, in addTo.
    */
   public final BitSet setFlags = new BitSet(5);
   public int buttonState_Int = 0;
   public int pendingPos_Int = 0;
   public int total_Int = 0;
   /**
    * Holds the copy that readItems makes, so later changes to the caller's list do not reach this
    * model.
    */
   public ArrayList models_List = null;
   /**
    * Compared only by whether it is null, so replacing one non-null listener with another does not
    * make two models differ.
    */
   public functions.Callback2 readingClickedListener_MissionFunction = null;

   @Override
   public final void handlePostBind(Object view, int position) {
      MissionReadGroupItem item = (MissionReadGroupItem)view;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Runs after a bind overload has set every attribute, so the view can build its content from
      // the full set at once.
      item.bind();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Bit 3 is set only by readItems, so a model added without a child list throws here. The
      // other four attributes fall back to 0 or null.
      if(!this.setFlags.get(3)) {
         throw new IllegalStateException("A value is required for setModels");
      }
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object view, int position) {
      MissionReadGroupItem item = (MissionReadGroupItem)view;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object view) {
      // Applies all five attributes with no check, in the same order as the first branch of the
      // two-argument bind.
      MissionReadGroupItem item = (MissionReadGroupItem)view;
      item.setTotal(this.total_Int);
      item.setButtonState(this.buttonState_Int);
      item.setModels(this.models_List);
      item.setReadingClickedListener(this.readingClickedListener_MissionFunction);
      item.setPendingPos(this.pendingPos_Int);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      View view = new MissionReadGroupItem(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the group spans the list's full width and is
      // as tall as its content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   public final MissionReadGroupItemModel withDefaultId() {
      // A fixed string id gives each build's model for this item the same id, so Epoxy sees one
      // item across rebuilds and diffs it instead of replacing it.
      super.id("MissionReadGroupItemModel");
      return this;
   }

   @Override
   public final boolean equals(Object other) {
      if(other != this) {
         if(other instanceof MissionReadGroupItemModel && super.equals(other)) {
            MissionReadGroupItemModel that = (MissionReadGroupItemModel)other;
            if(this.buttonState_Int == that.buttonState_Int && this.pendingPos_Int == that.pendingPos_Int && this.total_Int == that.total_Int) {
               ArrayList models = this.models_List;
               // Child lists are compared with ArrayList.equals, element by element with each
               // child model's own equals, so a change in any child marks this model as changed.
               if((models != null ? models.equals(that.models_List) : that.models_List == null)
                     && (this.readingClickedListener_MissionFunction == null) == (that.readingClickedListener_MissionFunction == null)) {
                  return true;
               }
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Taking every span makes the item fill a whole row when the list uses a grid layout.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      // Returning 0 leaves Epoxy to derive the view type from the model class, since no layout
      // resource exists.
      return 0;
   }

   @Override
   public final int hashCode() {
      // 28629151 is 31^5
      int result = (((super.hashCode() * 28629151 + this.buttonState_Int) * 31 + this.pendingPos_Int) * 31 + this.total_Int) * 31;
      ArrayList models = this.models_List;
      // The listener adds 1 when set and 0 when null, which keeps hashCode in line with equals.
      return (result + (models != null ? models.hashCode() : 0)) * 31 + (this.readingClickedListener_MissionFunction != null ? 1 : 0);
   }

   @Override
   public final EpoxyModel hide() {
      super.hide();
      return this;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReadGroupItem)view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, (MissionReadGroupItem)view);
   }

   @Override
   public final EpoxyModel reset() {
      // Clearing the flags means that after reset, readItems must be called again before addTo
      // accepts the model.
      this.setFlags.clear();
      this.buttonState_Int = 0;
      this.pendingPos_Int = 0;
      this.total_Int = 0;
      this.models_List = null;
      this.readingClickedListener_MissionFunction = null;
      super.reset();
      return this;
   }

   @Override
   public final EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public final EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
      super.spanSizeOverride(spanSizeCallback);
      return this;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // The listener is left out; only the four data attributes and Epoxy's own fields from
      // super.toString() appear.
      builder.append("MissionReadGroupItemModel_{buttonState_Int=");
      builder.append(this.buttonState_Int);
      builder.append(", pendingPos_Int=");
      builder.append(this.pendingPos_Int);
      builder.append(", total_Int=");
      builder.append(this.total_Int);
      builder.append(", models_List=");
      builder.append(this.models_List);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final void unbind(Object view) {
      MissionReadGroupItem item = (MissionReadGroupItem)view;
      super.unbind(item);
      // Removes the listener from the view, so a view reused for another item holds no callback
      // from this model until it is bound again.
      item.setReadingClickedListener((functions.Callback2)null);
   }

   @Override
   public final EpoxyModel id(Number ... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public final EpoxyModel show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public final EpoxyModel id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key, CharSequence ... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   @Override
   public final void bind(Object view, EpoxyModel previouslyBoundModel) {
      MissionReadGroupItem item = (MissionReadGroupItem)view;
      // With no previous model of this class (a first bind, or a view that last showed another
      // model type), every attribute is applied, as in bind(Object).
      if(!(previouslyBoundModel instanceof MissionReadGroupItemModel)) {
         item.setTotal(this.total_Int);
         item.setButtonState(this.buttonState_Int);
         item.setModels(this.models_List);
         item.setReadingClickedListener(this.readingClickedListener_MissionFunction);
         item.setPendingPos(this.pendingPos_Int);
         return;
      }

      // Otherwise only attributes that differ from the previously bound model are pushed. For
      // example, if only total went from 3 to 4, setTotal is the only call.
      MissionReadGroupItemModel previous = (MissionReadGroupItemModel)previouslyBoundModel;
      if(this.total_Int != previous.total_Int) {
         item.setTotal(this.total_Int);
      }

      if(this.buttonState_Int != previous.buttonState_Int) {
         item.setButtonState(this.buttonState_Int);
      }

      ArrayList models = this.models_List;
      if(models != null ? !models.equals(previous.models_List) : previous.models_List != null) {
         item.setModels(this.models_List);
      }

      functions.Callback2 listener = this.readingClickedListener_MissionFunction;
      // Fires only when the listener goes from null to set or back. A swap between two non-null
      // listeners is not pushed, matching equals.
      if((listener == null) != (previous.readingClickedListener_MissionFunction == null)) {
         item.setReadingClickedListener(listener);
      }

      if(this.pendingPos_Int != previous.pendingPos_Int) {
         item.setPendingPos(this.pendingPos_Int);
      }
   }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public MissionReadGroupItemModel buttonState(int buttonState) {
        // onMutation lets Epoxy's validation reject a change made after the model was added to a
        // controller. The flag is set before the value.
        setFlags.set(0);
        onMutation();
        this.buttonState_Int = buttonState;
        return this;
    }

    public MissionReadGroupItemModel pendingPos(int pendingPos) {
        setFlags.set(1);
        onMutation();
        this.pendingPos_Int = pendingPos;
        return this;
    }

    public MissionReadGroupItemModel total(int total) {
        setFlags.set(2);
        onMutation();
        this.total_Int = total;
        return this;
    }

    public MissionReadGroupItemModel readItems(java.util.List<? extends EpoxyModel<?>> readItems) {
        setFlags.set(3);
        onMutation();
        // The copy is a snapshot of the elements. A null argument throws NullPointerException
        // here, after the flag is already set.
        this.models_List = new ArrayList(readItems);
        return this;
    }

    public MissionReadGroupItemModel readingClickedListener(kotlin.jvm.functions.Function1<Object, kotlin.Unit> listener) {
        setFlags.set(4);
        onMutation();
        // Adapts the Kotlin Function1 to Callback2 by forwarding to its invoke. A null listener
        // stays null, so the view gets no callback.
        this.readingClickedListener_MissionFunction = listener == null ? null : listener::invoke;
        return this;
    }
}
