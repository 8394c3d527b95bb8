/*
 * Places a static header, inflated from the book_detail_item_tags_title layout, into an Epoxy
 * list. It carries no data, so binding only runs Epoxy's state checks. Its identity comes entirely
 * from the base class. equals adds nothing but a type check, and hashCode only scales the
 * inherited hash. As a result, two instances with the same id compare equal, and Epoxy has no
 * reason to rebind the view.
 */
package app.bookdetail.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;

public final class DetailTagsTitleModel
		extends EpoxyModel<View>
		implements GeneratedModel {
	
	
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// There are no required fields, so nothing is checked after adding.
		addWithDebugValidation(controller);
	}
	
	public DetailTagsTitleModel tagsTitleId() {
		// Because the id is fixed, a second instance in the same controller would give two models
		// the same id.
		super.id("detailTagsTitleItem");
		return this;
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		if(!(o instanceof DetailTagsTitleModel)) {
			return false;
		}
		if(!super.equals(o)) {
			return false;
		}
		return true;
	}
	
	/**
	 * With no fields of its own, the hash is just the inherited one times 31^4, so it changes only
	 * when the base model's state changes.
	 */
	@Override
	public int hashCode() {
		// 923521 == 31^4
		int result = super.hashCode() * 923521;
		return result;
	}
	
	@Override
	public String toString() {
		return "DetailTagsTitleItem_{" +
				"" +
				"}" + super.toString();
	}
	
	@Override
	public void handlePostBind(Object object, int position) {
		View castedHolder = (View) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
				position);
	}
	
	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
		View castedHolder = (View) object;
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}
	/**
	 * Unlike the view-building models, this one accepts a layout override and forwards it, since
	 * its view comes from a layout resource.
	 */
	@Override public EpoxyModel layout(int layoutRes) {

		super.layout( layoutRes );
		return this;
	}
	
	@Override
	public int getDefaultLayout() {
		// Used when layout is never called; Epoxy inflates it for each new view holder.
		return R.layout.book_detail_item_tags_title;
	}
	
	@Override
	public EpoxyModel hide() {
		super.hide();
		return this;
	}
	
	@Override
	public EpoxyModel show() {
		super.show();
		return this;
	}
	
	@Override
	public EpoxyModel show(boolean show) {
		super.show( show );
		return this;
	}
	
	@Override
	public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride( spanSizeOverride );
		return this;
	}
	
	@Override public EpoxyModel id(
			CharSequence key) {

		super.id( key );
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
	public EpoxyModel reset() {
		super.reset();
		return this;
	}
	
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
			int visibleHeight, int visibleWidth, View object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}
	
	@Override
	public void onVisibilityStateChanged(int visibilityState, View object) {
		super.onVisibilityStateChanged(visibilityState, object);
	}
	
	@Override
	public void unbind(View object) {
		super.unbind(object);
	}
	
	
}
