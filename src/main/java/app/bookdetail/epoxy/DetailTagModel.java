/*
 * Describes one tag chip in an Epoxy list. The model builds a DetailTagItem in code, pushes its
 * tag text and a two-argument callback into the view, and wires the click once binding is done.
 * addTo throws unless bit 0 of requiredFlags has been set by whoever filled in the model. When a
 * recycled view is rebound, the two-argument bind diffs against the previous model and only
 * re-pushes what changed. equals and hashCode look at the tag text and at whether a listener is
 * present, which is what Epoxy uses to decide whether an old and a new model differ.
 */
package app.bookdetail.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTagItem;

import java.util.BitSet;

public final class DetailTagModel
		extends EpoxyModel<DetailTagItem>
		implements GeneratedModel {
	 /**
	  * Bit 0 marks that tag was supplied; addTo reads only that bit, and reset clears all bits.
	  */
	 public final BitSet requiredFlags;
	 public String tag;
	  public functions.Callback2 listener;
	
	public DetailTagModel() {
		requiredFlags = new BitSet(2);
		tag = null;
		this.listener = null;
	}
	
	
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		// The check runs after the model has been added, so a missing tag throws out of the
		// controller's model-building pass.
		if(!requiredFlags.get(0)) {
			throw new IllegalStateException("A value is required for tag");
		}
	}
	
	@Override
	public View buildView(ViewGroup parent) {
		DetailTagItem v = new DetailTagItem(parent.getContext());
		// -2 is WRAP_CONTENT on both axes, so each chip is only as large as its content.
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
		return v;
	}
	
	/**
	 * The caller supplies the id here, so several tags can sit in one list as long as each id
	 * differs.
	 */
	public DetailTagModel tagId(String id) {
		super.id(id);
		return this;
	}
	
	@Override
	public void bind(final DetailTagItem object) {
		object.setListener(listener);
		object.bindTag(tag);
	}
	
	@Override
	public void bind(final DetailTagItem object, final EpoxyModel previousModel) {
		if(!(previousModel instanceof DetailTagModel)) {
			bind(object);
			return;
		}
		final DetailTagModel that = (DetailTagModel) previousModel;
		
		// Listeners are compared only by whether they are null, so replacing one non-null callback
		// with another does not call setListener again. The tag uses a null-safe equals: "a" then
		// "a" skips bindTag, while "a" then null rebinds.
		if((listener == null) != (that.listener == null))object.setListener(listener);
		if(tag != null ? !tag.equals(that.tag) : that.tag != null)object.bindTag(tag);
		
	}
	
	@Override
	public void unbind(DetailTagItem object) {
		super.unbind(object);
		
		// Dropping the callback keeps a recycled view from invoking the listener of a model it no
		// longer shows.
		object.setListener(null);
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o)return true;
		if(!(o instanceof DetailTagModel)) {
			return false;
		}
		if(!super.equals(o))return false;
		
		DetailTagModel that = (DetailTagModel) o;
		
		if(tag != null ? !tag.equals(that.tag) : that.tag != null) {
			return false;
		}
		return (listener == null) == (that.listener == null);
	}
	
	@Override
	public int hashCode() {
		// 28629151 == 31^5
		int result = super.hashCode() * 28629151;
		result = result + (tag != null ? tag.hashCode() : 0);
		// A present listener adds 1 after one more multiply by 31. With tag null and a listener
		// set, the result is super.hashCode()*31^6 + 1, consistent with equals, which also ignores
		// which listener it is.
		result = 31 * result + (listener != null ? 1 : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "DetailTagItemModel_{" +
				"tag_String=" + tag +
				"}" + super.toString();
	}
	
	@Override
	public void handlePostBind(Object object, int position) {
		DetailTagItem castedHolder = (DetailTagItem) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
				position);
		// Runs after bind and after the state check, so bindClick is called once setListener and
		// bindTag have run for this position.
		castedHolder.bindClick();
	}
	
	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
		DetailTagItem castedHolder = (DetailTagItem) object;
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}
	@Override public int getViewType() {
		return 0;
	}
	
	@Override
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}
	
	@Override
	public EpoxyModel reset() {		requiredFlags.clear();
tag=null;
		listener = null;
		super.reset();
		return this;
	}
	
	
	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// The full span count gives each tag a whole row in a grid, unless a span override has
		// been set.
		return totalSpanCount;
	}
	
	@Override
	public EpoxyModel layout(int layoutRes) {
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}
	
	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
			int visibleHeight, int visibleWidth, DetailTagItem object) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}
	
	@Override
	public void onVisibilityStateChanged(int visibilityState, DetailTagItem object) {
		super.onVisibilityStateChanged(visibilityState, object);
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
}
