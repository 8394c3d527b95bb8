/*
 * Shows a title row in an Epoxy list using a DetailTitleItem built in code at full width. The
 * title is the one required field: addTo throws unless bit 0 of requiredFlags is set, and reset
 * clears both the flag and the text. On rebind, the model compares its title with the previous
 * model's and calls bindTitle only if it changed. equals and hashCode use the same title, so
 * Epoxy's diffing and this partial rebind agree.
 */
package app.bookdetail.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTitleItem;

import java.util.BitSet;

public final class DetailTitleModel
		extends EpoxyModel<DetailTitleItem>
		implements GeneratedModel {
	 /**
	  * Holds a single bit, for title; it must be set by the code that fills in title before the
	  * model is added.
	  */
	 public final BitSet requiredFlags;
	 public String title;
	
	public DetailTitleModel() {
		requiredFlags = new BitSet(1);
		title = null;
	}
	
	
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		if(!requiredFlags.get(0)) {
			throw new IllegalStateException("A value is required for title");
		}
	}
	
	@Override
	public View buildView(ViewGroup parent) {
		DetailTitleItem v = new DetailTitleItem(parent.getContext());
		// -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height, so the title spans the
		// row and grows with its content.
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
		return v;
	}
	
	public DetailTitleModel titleId() {
		// Because the id is fixed, only one title model can be added per controller without
		// duplicate ids.
		super.id("detailTitleItem 2");
		return this;
	}
	
	@Override
	public void bind(final DetailTitleItem object) {
		object.bindTitle(title);
	}
	
	@Override
	public void bind(final DetailTitleItem object, final EpoxyModel previousModel) {
		// A previous model of another type gives no baseline to diff against, so everything is
		// bound from scratch.
		if(!(previousModel instanceof DetailTitleModel)) {
			bind(object);
			return;
		}
		final DetailTitleModel that = (DetailTitleModel) previousModel;
		
		// The compare is null-safe: old "A" and new "B" calls bindTitle("B"), both null skips the
		// call, and old "A" with new null calls bindTitle(null).
		if(title != null ? !title.equals(that.title) : that.title != null)object.bindTitle(title);
		
	}
	
	@Override
	public void unbind(DetailTitleItem object) {
		super.unbind(object);
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o)return true;
		if(!(o instanceof DetailTitleModel)) {
			return false;
		}
		if(!super.equals(o))return false;
		
		DetailTitleModel that = (DetailTitleModel) o;
		
		if(title != null ? !title.equals(that.title) : that.title != null) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// 28629151 == 31^5
		int result = super.hashCode() * 28629151;
		// The title hash is added after the base hash is scaled by 31^5; for example, base 1 and
		// title hash 7 give 28629158.
		result = result + (title != null ? title.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "DetailTitleItemModel_{" +
				"title_String=" + title +
				"}" + super.toString();
	}
	
	@Override
	public void handlePostBind(Object object, int position) {
		DetailTitleItem castedHolder = (DetailTitleItem) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
				position);
	}
	
	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
		DetailTitleItem castedHolder = (DetailTitleItem) object;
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
	public EpoxyModel layout(int layoutRes) {
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}
	
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
			int visibleHeight, int visibleWidth, DetailTitleItem object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}
	
	@Override
	public void onVisibilityStateChanged(int visibilityState, DetailTitleItem object) {
		super.onVisibilityStateChanged(visibilityState, object);
	}
	
	@Override
	public EpoxyModel reset() {		requiredFlags.clear();
title=null;
		super.reset();
		return this;
	}
	
	
	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Used when no span override is set; the full span count puts the title on a row of its
		// own in a grid.
		return totalSpanCount;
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
	/**
	 * Does the same as spanSizeOverride but returns DetailTitleModel, so a call chain can continue
	 * with this class's own methods, such as titleId.
	 */
	public DetailTitleModel spanOverride(EpoxyModel.SpanSizeOverrideCallback override){
		super.spanSizeOverride( override );
		return  this;
	}
}
