/*
 * Routes clicks from a DetailTopFansItem to one of its two stored callbacks, chosen by the index
 * given at construction, and then reports the click to the analytics auto-track helper. Indexes 0
 * to 3 invoke listenerSendGift, and any other value, including negatives, invokes
 * listenerLookTopFans. The callbacks are read from the item at click time, so whatever was last
 * set on the item is what runs.
 */
package app.bookdetail.epoxy;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final   class  TopFansClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(android.view.View view) {
        switch (index){
            case 0:{
                com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem viewHolder=item;
                functions.ZeroArgFunction function =viewHolder.listenerSendGift;
                // A null callback is skipped, but the click is still tracked.
                if (function!=null){function.invoke();}
                SensorsDataAutoTrackHelper.trackViewOnClick(  view);
                return  ;
            }
            case 1:{
                com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem viewHolder=item;
                functions.ZeroArgFunction function =viewHolder.listenerSendGift;
                if (function!=null){function.invoke();}
                SensorsDataAutoTrackHelper.trackViewOnClick(  view);
                return  ;

            }
            case 2:{
                com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem viewHolder=item;
                functions.ZeroArgFunction function =viewHolder.listenerSendGift;
                if (function!=null){function.invoke();}
                SensorsDataAutoTrackHelper.trackViewOnClick(  view);
                return  ;
            }
            case 3:{
                com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem viewHolder=item;
                functions.ZeroArgFunction function =viewHolder.listenerSendGift;
                if (function!=null){function.invoke();}
                SensorsDataAutoTrackHelper.trackViewOnClick(  view);
                return  ;
            }
            // Reached for any index above 3 or below 0; for example, index 4 runs
            // listenerLookTopFans.
            default:  {com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem viewHolder=item;
                functions.ZeroArgFunction function =viewHolder.listenerLookTopFans;
                if (function!=null){function.invoke();}
                SensorsDataAutoTrackHelper.trackViewOnClick(  view);
                return  ;}

        }



    }

    public TopFansClickListener(final com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem viewHolder,final int i) {
        super();
        this.index=i;
        this.item = viewHolder;
    }
    /**
     * Fixed at construction, this selects the switch branch in onClick for every click on this
     * listener.
     */
    public final int index;
    public final com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem item;
}
