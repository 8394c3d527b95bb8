/*
 * Shows a RewardTopThree value and two no-argument click callbacks through a DetailTopFansItem
 * built in code at full width. The RewardTopThree value is required: addTo throws unless bit 0 of
 * requiredFlags is set. Binding happens in two steps. First, bind installs both callbacks and
 * assigns the data to the view's rewardTopThree field. Then handlePostBind calls
 * bindRewardTopThree. On rebind, only changed pieces are pushed, and unbind clears both callbacks
 * before the view is recycled.
 */
package app.bookdetail.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem;

import java.util.BitSet;

import app.model.RewardTopThree;

public final class DetailTopFansModel
		extends EpoxyModel<DetailTopFansItem>
		implements GeneratedModel {
	 /**
	  * Three bits are allocated, but addTo checks only bit 0, the one for topThree.
	  */
	 public final BitSet requiredFlags;
	 public RewardTopThree topThree;
	  public functions.ZeroArgFunction sendGiftListener;
	  public functions.ZeroArgFunction lookTopFansListener;
	
	public DetailTopFansModel() {
		requiredFlags = new BitSet(3);
		topThree = null;
		this.sendGiftListener = null;
		this.lookTopFansListener = null;
	}
	
	
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		if(!requiredFlags.get(0)) {
			throw new IllegalStateException("A value is required for rewardTopThree");
		}
	}
	
	@Override
	public View buildView(ViewGroup parent) {
		DetailTopFansItem v = new DetailTopFansItem(parent.getContext());
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
		return v;
	}
	
	public DetailTopFansModel topFansId() {
		super.id("detailTopFansItem");
		return this;
	}
	
	/**
	 * Returns the concrete type, so a call chain can continue with topFansId and the other methods
	 * of this class.
	 */
	public DetailTopFansModel spanOverride(EpoxyModel.SpanSizeOverrideCallback override) {
		super.spanSizeOverride( override );
		return this;
	}
	
	@Override
	public void bind(final DetailTopFansItem object) {
		object.setListenerSendGift(sendGiftListener);
		object.setListenerLookTopFans(lookTopFansListener);
		// This is only a field assignment; handlePostBind calls bindRewardTopThree afterwards,
		// once this field holds the current value.
		object.rewardTopThree = topThree;
	}
	
	@Override
	public void bind(final DetailTopFansItem object, final EpoxyModel previousModel) {
		if(!(previousModel instanceof DetailTopFansModel)) {
			bind(object);
			return;
		}
		final DetailTopFansModel that = (DetailTopFansModel) previousModel;
		
		// Each callback is pushed again only when it goes from null to non-null or back; a
		// different non-null callback replacing an old one is not pushed.
		if((sendGiftListener == null) != (that.sendGiftListener == null))object.setListenerSendGift(sendGiftListener);
		if((lookTopFansListener == null) != (that.lookTopFansListener == null))object.setListenerLookTopFans(lookTopFansListener);
		// Uses RewardTopThree.equals, so an equal but distinct instance is not reassigned.
		if(topThree != null ? !topThree.equals(that.topThree) : that.topThree != null)object.rewardTopThree = topThree;
		
	}
	
	@Override
	public void unbind(DetailTopFansItem object) {
		super.unbind(object);
		
		// Both callbacks are cleared so a recycled view cannot fire callbacks belonging to a
		// previous model.
		object.setListenerSendGift(null);
		object.setListenerLookTopFans(null);
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o)return true;
		if(!(o instanceof DetailTopFansModel)) {
			return false;
		}
		if(!super.equals(o))return false;
		
		DetailTopFansModel that = (DetailTopFansModel) o;
		
		if(topThree != null ? !topThree.equals(that.topThree) : that.topThree != null) {
			return false;
		}
		// Callbacks count only by presence, matching hashCode, which adds 1 for each non-null
		// callback.
		if((sendGiftListener == null) != (that.sendGiftListener == null)) {
			return false;
		}
		return (lookTopFansListener == null) == (that.lookTopFansListener == null);
	}
	
	@Override
	public int hashCode() {
		// 28629151 == 31^5
		int result = super.hashCode() * 28629151;
		result = result + (topThree != null ? topThree.hashCode() : 0);
		result = 31 * result + (sendGiftListener != null ? 1 : 0);
		// Each callback adds 0 or 1 after a multiply by 31. With base hash h, topThree null and
		// both callbacks set, the result is h*31^7 + 31 + 1.
		result = 31 * result + (lookTopFansListener != null ? 1 : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "DetailTopFansItemModel_{" +
				"rewardTopThree_RewardTopThree=" + topThree +
				"}" + super.toString();
	}
	
	@Override
	public void handlePostBind(Object object, int position) {
		DetailTopFansItem castedHolder = (DetailTopFansItem) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
				position);
		// Runs only after the state check passes, so bindRewardTopThree is called after bind has
		// assigned rewardTopThree for this position.
		castedHolder.bindRewardTopThree();
	}
	
	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
		DetailTopFansItem castedHolder = (DetailTopFansItem) object;
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}
	
	@Override
	public int getViewType() {
		return 0;
	}
	
	@Override
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}
	
	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return totalSpanCount;
	}
	
	@Override
	public EpoxyModel layout(int layoutRes) {
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}
	
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
			int visibleHeight, int visibleWidth, DetailTopFansItem object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}
	
	@Override
	public void onVisibilityStateChanged(int visibilityState, DetailTopFansItem object) {
		super.onVisibilityStateChanged(visibilityState, object);
	}
	
	@Override
	public EpoxyModel reset() {		requiredFlags.clear();
topThree=null;
sendGiftListener=null;
lookTopFansListener=null;
		super.reset();
		return this;
	}


	@Override public EpoxyModel hide() {
		super.hide();
		return this;
	}

	@Override public EpoxyModel show() {
		super.show();
		return this;
	}

	@Override public EpoxyModel show(boolean show) {
		super.show( show );
		return this;
	}

	@Override public EpoxyModel id(
			CharSequence key) {

		super.id( key );
		return this;
	}

	@Override public EpoxyModel id(
			long id) {

		super.id( id );
		return this;
	}

	@Override public EpoxyModel id(
			long id1,
			long id2) {

		super.id( id1,
				id2 );
		return this;
	}

	@Override public EpoxyModel id(
			Number... arg) {

		super.id( arg );
		return this;
	}

	@Override
	public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride( spanSizeOverride );
		return this;
	}

	@Override public EpoxyModel id(
			CharSequence key,
			CharSequence... otherKeys) {

		super.id( key,
				otherKeys );
		return this;
	}

	@Override public EpoxyModel id(
			CharSequence key,
			long value) {

		super.id( key,
				value );
		return this;
	}
}
