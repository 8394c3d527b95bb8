/*
 * Epoxy model that builds a MissionReadItem view in code, sized to its content, and gives it a
 * position, a total and a BenefitItem. Callers chain pos, total and benefitItem and set an id
 * through applyId or id(CharSequence); addTo throws unless benefitItem was set. Epoxy binds in
 * three steps: handlePreBind, then a bind overload that copies the fields into the view, then
 * handlePostBind, which calls the view's bind() to render from them. equals and hashCode cover all
 * three attributes, so a change to any of them makes Epoxy rebind the view.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import app.model.BenefitItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionReadItem;

import java.util.BitSet;

public final class MissionReadItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bit 0 marks pos, bit 1 total and bit 2 benefitItem. Only bit 2 is required, so pos and total
    * may stay 0.
    */
   public final BitSet setFlags = new BitSet(3);
   public int pos_Int = 0;
   public int total_Int = 0;
   public BenefitItem benefitItem_BenefitItem = null;

   @Override
   public final void handlePostBind(Object view, int position) {
      MissionReadItem item = (MissionReadItem)view;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Called last, after the bind overload has set position, total and benefit item, so the view
      // renders from a complete state.
      item.bind();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Bit 2 is set only by benefitItem, so a model added without one throws here, even if the
      // value passed was null.
      if(!this.setFlags.get(2)) {
         throw new IllegalStateException("A value is required for benefitItem");
      }
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object view, int position) {
      MissionReadItem item = (MissionReadItem)view;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object view) {
      MissionReadItem item = (MissionReadItem)view;
      item.setPos(this.pos_Int);
      item.setTotal(this.total_Int);
      // The benefit item goes straight into the view's field rather than through a setter, so
      // assigning it triggers nothing by itself. The later item.bind() uses it.
      item.benefitItem = this.benefitItem_BenefitItem;
   }

   @Override
   public final View buildView(ViewGroup parent) {
      View view = new MissionReadItem(parent.getContext());
      // -2 is WRAP_CONTENT in both directions, so each item takes only the space its content
      // needs.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
      return view;
   }

   public final void applyId(String id) {
      // Sets a string id with no return value. Use id(CharSequence) when chaining is needed.
      super.id(id);
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof MissionReadItemModel)) {
         return false;
      } else if(!super.equals(other)) {
         return false;
      } else {
         MissionReadItemModel that = (MissionReadItemModel)other;
         if(this.pos_Int != that.pos_Int) {
            return false;
         } else if(this.total_Int != that.total_Int) {
            return false;
         } else {
            BenefitItem benefitItem = this.benefitItem_BenefitItem;
            BenefitItem otherBenefitItem = that.benefitItem_BenefitItem;
            // BenefitItem.equals decides this; two null items count as equal.
            if(benefitItem != null ? !benefitItem.equals(otherBenefitItem) : otherBenefitItem != null) {
               return false;
            }
            return true;
         }
      }
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Spanning all columns gives each item a full row in a grid layout.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final int hashCode() {
      // 28629151 is 31^5
      int result = ((super.hashCode() * 28629151 + this.pos_Int) * 31 + this.total_Int) * 31;
      BenefitItem benefitItem = this.benefitItem_BenefitItem;
      return result + (benefitItem != null ? benefitItem.hashCode() : 0);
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
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReadItem)view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, (MissionReadItem)view);
   }

   @Override
   public final EpoxyModel reset() {
      // Clearing the flags means benefitItem must be set again before addTo accepts the model.
      this.setFlags.clear();
      this.pos_Int = 0;
      this.total_Int = 0;
      this.benefitItem_BenefitItem = null;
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
      builder.append("MissionReadItemModel_{pos_Int=");
      builder.append(this.pos_Int);
      builder.append(", total_Int=");
      builder.append(this.total_Int);
      builder.append(", benefitItem_BenefitItem=");
      builder.append(this.benefitItem_BenefitItem);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final void unbind(Object view) {
      MissionReadItem item = (MissionReadItem)view;
      // Nothing is detached from the view here; the benefit item stays in its field until the next
      // bind replaces it.
      super.unbind(item);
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

   /**
    * Unlike the other id overloads, this one returns MissionReadItemModel, so pos, total or
    * benefitItem can be chained after it.
    */
   @Override
   public final MissionReadItemModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public final void bind(Object view, EpoxyModel previouslyBoundModel) {
      MissionReadItem item = (MissionReadItem)view;
      // With no previous model of this class, all three attributes are applied, as in
      // bind(Object).
      if(!(previouslyBoundModel instanceof MissionReadItemModel)) {
         item.setPos(this.pos_Int);
         item.setTotal(this.total_Int);
         item.benefitItem = this.benefitItem_BenefitItem;
         return;
      }

      // Otherwise only changed attributes are pushed. For example, pos moving from 1 to 2 with the
      // same total and item calls only setPos.
      MissionReadItemModel previous = (MissionReadItemModel)previouslyBoundModel;
      if(this.pos_Int != previous.pos_Int) {
         item.setPos(this.pos_Int);
      }

      if(this.total_Int != previous.total_Int) {
         item.setTotal(this.total_Int);
      }

      BenefitItem benefitItem = this.benefitItem_BenefitItem;
      BenefitItem previousBenefitItem = previous.benefitItem_BenefitItem;
      // A change in the benefit item, checked with equals, replaces the view's field.
      if(benefitItem != null ? !benefitItem.equals(previousBenefitItem) : previousBenefitItem != null) {
         item.benefitItem = this.benefitItem_BenefitItem;
      }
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
    public MissionReadItemModel pos(int pos) {
        // onMutation lets Epoxy's validation reject a change made after the model was added to a
        // controller.
        setFlags.set(0);
        onMutation();
        this.pos_Int = pos;
        return this;
    }

    public MissionReadItemModel total(int total) {
        setFlags.set(1);
        onMutation();
        this.total_Int = total;
        return this;
    }

    public MissionReadItemModel benefitItem(BenefitItem benefitItem) {
        setFlags.set(2);
        onMutation();
        // The reference is stored as given, with no copy, so later changes to that BenefitItem are
        // not seen by equals against earlier state.
        this.benefitItem_BenefitItem = benefitItem;
        return this;
    }
}
