/*
 * Reports one message-item exposure. invoke ignores its argument and builds a JSON object from the
 * message fields captured at construction. It sends the object as a message_item_show event when
 * the Sensors API instance exists. It then marks the message id as tracked on the owning
 * HomeExposureViewModel and removes that id's page timer.
 */
package com.alvozo.app.ui.home;

import androidx.media3.exoplayer.f_2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import com.xm.analytics.SensorsAnalytics;

import functions.Callback2;

import kotlin.Unit;

import org.json.JSONObject;

public final class MessageShowTracker implements Callback2 {
    public final String messageId;
    public final String messageType;
    public final String bookId;
    public final boolean hasImage;
    public final boolean isFold;
    public final HomeExposureViewModel owner;

    public MessageShowTracker(String str, String str2, String str3, boolean z9, boolean z10, HomeExposureViewModel homeExposureViewModel) {
        this.messageId = str;
        this.messageType = str2;
        this.bookId = str3;
        this.hasImage = z9;
        this.isFold = z10;
        this.owner = homeExposureViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String str = this.messageId;
            String str2 = this.messageType;
            JSONObject jsonObject = f_2.emptyJsonObject(str, "messageId", str2, "messageType");
            jsonObject.put("msg_id", str);
            jsonObject.put("type", str2);
            String str3 = this.bookId;
            // book_id is left out, rather than written as null, when no book id was given.
            if (str3 != null) {
                jsonObject.put("book_id", str3);
            }
            jsonObject.put("has_image", this.hasImage);
            jsonObject.put("is_fold", this.isFold);
            SensorsDataAPI sensorsDataAPI = SensorsAnalytics.sensorsApi;
            // With no SDK instance the event is skipped, but the id below is still marked as
            // tracked.
            if (sensorsDataAPI != null) {
                sensorsDataAPI.track("message_item_show", jsonObject);
            }
            HomeExposureViewModel homeExposureViewModel = this.owner;
            homeExposureViewModel.trackedIds.add(str);
            homeExposureViewModel.pageTimers.remove(str);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Any failure, such as a JSONException from put, is rethrown unchanged. In that case
            // the owner bookkeeping is skipped, since it comes after the puts.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
