/*
 * Depending on the constructor, one object fills one of three unrelated roles, reusing its four
 * Object fields for each. Built from a z0_2 and an s0_2, it receives load events tagged with a
 * child window index and period id. updatePeriod maps them into the holder's frame, and the event
 * is then forwarded through the TrackEventDispatcher cached in dao, while listener caches a second
 * dispatcher. Built from four providers, get assembles a fresh ActiveResourceTracker from their
 * values. Built from a Typeface and a metadata list, it copies each entry's codepoint into a char
 * array and stores each entry in a GlyphNode tree along its codepoint sequence.
 */
package app.book.query;

import android.graphics.Typeface;
import android.util.Pair;

import androidx.core.view.o0_2;
import androidx.media3.exoplayer.z0_2;
import androidx.room.RoomDatabase;

import app.book.model.PaymentOrderEntity;
import app.compat.MultiTypeHolder;

import binding.Binding;

import factory.InstanceFactory;

import emoji.GlyphMetadata;
import emoji.GlyphNode;

import guard.Guard;

import player.track.LoadData;
import player.track.LoadInfo;
import player.track.PeriodId;
import player.track.TrackEventDispatcher;
import player.track.TrackEventListener;

import provider.ValueProvider;

import storage.Store;

import java.util.Objects;

import com.google.android.exoplayer2.s0_2;
import com.google.common.reflect.x_2;
import com.elritix.data.database.AppDatabase;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * The media3 playlist event listener, data-transport scheduler provider and emoji metadata index
 * forms of MediaSourceHolder (library internals); nothing in the app constructs them, so this file
 * stays out of the build.
 */
public final class MediaSourceHolderInternals implements TrackEventListener, Binding, InstanceFactory {

	/**
	 * Each method casts these fields back to the types that one particular constructor stored, so
	 * a method is meant for objects built by its matching constructor.
	 */
	public final Object context;
	public final Object database;
	public Object listener;
	public Object dao;

	/**
	 * The providers are stored under field names that don't match their roles: the executor
	 * provider goes in database, the store provider in dao, the holder provider in listener and
	 * the guard provider in context. get reads them back using this same mapping.
	 */
	public MediaSourceHolderInternals(ValueProvider executorProvider, ValueProvider storeProvider, x_2 holderProvider, ValueProvider guardProvider) {
		this.database = executorProvider;
		this.dao = storeProvider;
		this.listener = holderProvider;
		this.context = guardProvider;
	}


   /**
    * Both dispatchers start as the j and k dispatchers of the given z0_2. updatePeriod replaces
    * them once an event arrives for a different window or period.
    */
   public MediaSourceHolderInternals(z0_2 player, s0_2 timeline) {
	   this.context = player;
	   this.dao = (TrackEventDispatcher) player.j;
	   this.listener = (TrackEventDispatcher) player.k;
	   this.database = timeline;
   }

   /**
    * Returns false, and the caller drops the event, when periodId matches none of the holder's
    * periods. A null periodId is accepted and stays null in the resulting dispatchers.
    */
   public boolean updatePeriod(int windowIndex, PeriodId periodId) {
      z0_2 player = (z0_2) this.context;
      s0_2 holder = (s0_2) this.database;
      PeriodId childPeriodId = null;
      if (periodId != null) {
         for(int i = 0; i < holder.c.size(); ++i) {
            PeriodId candidate = (PeriodId) holder.c.get(i);
            // Only sequenceNumber is compared. The new id keeps the incoming id but wraps its uid
            // in a pair whose first element is holder.b.
            if (candidate.sequenceNumber == periodId.sequenceNumber) {
               Object uid = periodId.uid;
               childPeriodId = periodId.withUid(Pair.create(holder.b, uid));
               break;
            }
         }

         if (childPeriodId == null) {
            return false;
         }
      }

      // The window index is shifted by holder.d; for example, child window 2 with holder.d of 5
      // becomes window 7.
      windowIndex += holder.d;
      TrackEventDispatcher dispatcher = (TrackEventDispatcher) this.dao;
      // A new dispatcher is built only when the window or period differs, so repeated events for
      // the same period reuse it. It shares the listener list of j.
      if (dispatcher.windowIndex != windowIndex || !Objects.equals(dispatcher.periodId, childPeriodId)) {
    	  TrackEventDispatcher source = (TrackEventDispatcher) player.j;
         this.dao = new TrackEventDispatcher(source.listeners, windowIndex, childPeriodId);
      }

      // listener is refreshed in the same way from k, so both dispatchers end up targeting the
      // same window and period before true is returned.
      TrackEventDispatcher secondary = (TrackEventDispatcher) this.listener;
      if (secondary.windowIndex == windowIndex && Objects.equals(secondary.periodId, childPeriodId)) {
         return true;
      }
      TrackEventDispatcher source = (TrackEventDispatcher) player.k;
      this.listener = new TrackEventDispatcher(source.listeners, windowIndex, childPeriodId);

      return true;
   }

    @Override
   public void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
      // Events for a period outside the holder are dropped without notice.
      if (this.updatePeriod(windowIndex, mediaPeriodId)) {
         ((TrackEventDispatcher)this.dao).loadError(loadInfo, loadData, error, wasCanceled);
      }

   }

   @Override
   public Object get() {
      // Every provider is queried on each call, so each get returns a new tracker.
      Executor executor = (Executor) ((ValueProvider) database).get();
      Store store = (Store) ((ValueProvider) dao).get();
      MultiTypeHolder holder = (MultiTypeHolder) ((x_2) listener).get();
      Guard guard = (Guard) ((ValueProvider) context).get();
      ActiveResourceTracker tracker = new ActiveResourceTracker();
      tracker.executor = executor;
      tracker.store = store;
      tracker.holder = holder;
      tracker.guard = guard;
      return tracker;
   }

    @Override
   public void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
      if (this.updatePeriod(windowIndex, mediaPeriodId)) {
         ((TrackEventDispatcher)this.dao).loadStarted(loadInfo, loadData);
      }

   }

    @Override
   public void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
      if (this.updatePeriod(windowIndex, mediaPeriodId)) {
         ((TrackEventDispatcher)this.dao).loadCompleted(loadInfo, loadData);
      }

   }

    @Override
   public void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData loadData) {
      if (this.updatePeriod(windowIndex, mediaPeriodId)) {
         ((TrackEventDispatcher)this.dao).downstreamFormatChanged(loadData);
      }

   }

    @Override
   public void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
      if (this.updatePeriod(windowIndex, mediaPeriodId)) {
         ((TrackEventDispatcher)this.dao).loadCanceled(loadInfo, loadData);
      }

   }

	/**
	 * The tree is created with 1024 before any entry is added; the constructor reads every entry
	 * eagerly.
	 */
	public MediaSourceHolderInternals(Typeface typeface, androidx.emoji2.text.flatbuffer.b_2 metadataList) {
		this.context = typeface;
		this.database = metadataList;
		this.listener = new GlyphNode(1024);
		// Vector lengths are read through the table's indirect offset
		int id = metadataList.a(6);
		int size;
		// A zero field offset means the vector is absent, in which case the size is 0.
		if (id != 0) {
			int offset = id + metadataList.a;
			int start = ((ByteBuffer) metadataList.d).getInt(offset) + offset;
			size = ((ByteBuffer) metadataList.d).getInt(start);
		} else {
			size = 0;
		}
		// Each entry gets two chars, so a codepoint that needs a surrogate pair fits; entry i
		// starts at index i * 2.
		this.dao = new char[size * 2];
		// The vector length is read a second time in the same way, so count always equals size.
		id = metadataList.a(6);
		int count;
		if (id != 0) {
			int offset = id + metadataList.a;
			int start = ((ByteBuffer) metadataList.d).getInt(offset) + offset;
			count = ((ByteBuffer) metadataList.d).getInt(start);
		} else {
			count = 0;
		}
		for (int i = 0; i < count; i++) {
			GlyphMetadata metadata = new GlyphMetadata(this, i);
			o0_2 item = metadata.getItem();
			id = item.a(4);
			// An entry without a codepoint field writes codepoint 0 into its slot.
			Character.toChars(id != 0 ? ((ByteBuffer) item.d).getInt(id + item.a) : 0, (char[]) this.dao, i * 2);
			item = metadata.getItem();
			id = item.a(16);
			int length;
			if (id != 0) {
				int offset = id + item.a;
				int start = ((ByteBuffer) item.d).getInt(offset) + offset;
				length = ((ByteBuffer) item.d).getInt(start);
			} else {
				length = 0;
			}
			// An entry whose codepoint sequence is missing or empty makes construction throw
			// IllegalArgumentException.
			androidx.core.util.Preconditions.checkArgument(length > 0, "invalid metadata codepoint length");
			GlyphNode node = (GlyphNode) this.listener;
			item = metadata.getItem();
			id = item.a(16);
			if (id != 0) {
				int offset = id + item.a;
				int start = ((ByteBuffer) item.d).getInt(offset) + offset;
				length = ((ByteBuffer) item.d).getInt(start);
			} else {
				length = 0;
			}
			// The entry is placed in the tree along its own sequence, from index 0 to length - 1.
			node.put(metadata, 0, length - 1);
		}
	}
}
