/*
 * Epoxy model that builds a full-width MissionReusedGroup view in code and gives it a total and a
 * list of child models. Callers set total and models, then add the model to an EpoxyController.
 * addTo gives the model the fixed id missionReusedGroup when it has none, and throws unless models
 * was called. Epoxy binds in three steps: handlePreBind, then a bind overload that copies the two
 * fields into the group, then handlePostBind, which calls the group's bind() with both in place.
 * equals and hashCode cover both fields, so a change to the total or to any child model makes
 * Epoxy rebind the group.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionReusedGroup;

import java.util.ArrayList;
import java.util.BitSet;

/**
 A model for a [MissionReusedGroup].
 */
public final class MissionReusedGroupModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bit 0 marks total and bit 1 marks models; only bit 1 is required by addTo.
    */
   public final BitSet setFlags = new BitSet(2);
   public int total_Int = 0;
   /**
    * Holds the copy that models() makes, so later changes to the caller's list do not reach this
    * model.
    */
   public ArrayList models_List = null;

   @Override
   public final void handlePostBind(Object view, int position) {
      MissionReusedGroup group = (MissionReusedGroup)view;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Runs after total and models are both set on the group, so it builds from the complete
      // state.
      group.bind();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      // The missions page adds its reused group with id() (Kotlin's getter, sets no id): it takes the fixed default id, so each build's group is the same item.
      if (id() < 0) withDefaultId();
      // The default id is put in place before the controller records the model.
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Bit 1 is set only by models(), so a group added without a child list throws here. The
      // total defaults to 0.
      if(!this.setFlags.get(1)) {
         throw new IllegalStateException("A value is required for setModels");
      }
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object view, int position) {
      MissionReusedGroup group = (MissionReusedGroup)view;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object view) {
      MissionReusedGroup group = (MissionReusedGroup)view;
      group.setTotal(this.total_Int);
      group.setModels(this.models_List);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      View view = new MissionReusedGroup(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   public final MissionReusedGroupModel withDefaultId() {
      // A fixed id makes each build's group the same Epoxy item, so it is diffed and updated
      // rather than removed and re-added.
      super.id("missionReusedGroup");
      return this;
   }

   @Override
   public final boolean equals(Object other) {
      if(other != this) {
         if(other instanceof MissionReusedGroupModel && super.equals(other)) {
            MissionReusedGroupModel that = (MissionReusedGroupModel)other;
            if(this.total_Int == that.total_Int) {
               ArrayList models = this.models_List;
               ArrayList otherModels = that.models_List;
               // ArrayList.equals compares the children in order with their own equals, so a
               // reordering also counts as a change.
               if(models != null ? models.equals(otherModels) : otherModels == null) {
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
      // Taking every span gives the group a full row in a grid layout.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final int hashCode() {
      // 28629151 is 31^5
      int result = (super.hashCode() * 28629151 + this.total_Int) * 31;
      ArrayList models = this.models_List;
      return result + (models != null ? models.hashCode() : 0);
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
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReusedGroup)view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, (MissionReusedGroup)view);
   }

   @Override
   public final EpoxyModel reset() {
      // Clearing the flags means models must be set again before addTo accepts the model.
      this.setFlags.clear();
      this.total_Int = 0;
      this.models_List = null;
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
      builder.append("MissionReusedGroupModel_{total_Int=");
      builder.append(this.total_Int);
      builder.append(", models_List=");
      builder.append(this.models_List);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final void unbind(Object view) {
      MissionReusedGroup group = (MissionReusedGroup)view;
      // Nothing is cleared from the group beyond what EpoxyModel.unbind does; the children stay
      // until the next bind.
      super.unbind(group);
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
   public final void bind(Object view, EpoxyModel previouslyBoundModel) {
      MissionReusedGroup group = (MissionReusedGroup)view;
      // With no previous model of this class, both attributes are applied, as in bind(Object).
      if(!(previouslyBoundModel instanceof MissionReusedGroupModel)) {
         group.setTotal(this.total_Int);
         group.setModels(this.models_List);
         return;
      }

      // Otherwise each attribute is pushed only if it differs from the previous model's. For
      // example, only setTotal runs when total goes from 2 to 3 and the children are equal.
      MissionReusedGroupModel previous = (MissionReusedGroupModel)previouslyBoundModel;
      if(this.total_Int != previous.total_Int) {
         group.setTotal(this.total_Int);
      }

      ArrayList models = this.models_List;
      ArrayList previousModels = previous.models_List;
      // Two null lists count as equal, so the group keeps its current children.
      if(models != null ? !models.equals(previousModels) : previousModels != null) {
         group.setModels(this.models_List);
      }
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

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public MissionReusedGroupModel total(int total) {
        setFlags.set(0);
        onMutation();
        this.total_Int = total;
        return this;
    }

    public MissionReusedGroupModel models(java.util.List<? extends EpoxyModel<?>> models) {
        setFlags.set(1);
        onMutation();
        // The list is copied into a new ArrayList; a null argument throws NullPointerException
        // after the flag is already set.
        this.models_List = new ArrayList(models);
        return this;
    }
}
