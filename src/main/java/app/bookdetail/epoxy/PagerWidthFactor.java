/*
 * Computes a width in pixels for a DetailTopViewPagerItem as a zero-argument function. The width
 * is 20% of the display width read from the item's resources, returned boxed as a Float.
 */
package app.bookdetail.epoxy;

import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem;

public final   class PagerWidthFactor implements functions.ZeroArgFunction{


    // Both cases yield a fifth of the screen width.
    @Override
    public  Object invoke() {
        switch (index){
            case 0:{
                // On a display 1080 pixels wide this returns 216.0F.
                return    item.getResources().getDisplayMetrics().widthPixels * 0.2F;
            }
            default:{
                return    item.getResources().getDisplayMetrics().widthPixels * 0.2F;
            }

        }

    }

    public PagerWidthFactor(DetailTopViewPagerItem viewHolder,int i) {

        super();
        this.index=i;
        this.item=viewHolder;
    }
    public final int index;
    public final DetailTopViewPagerItem item;
}
