/*
 * Epoxy model for a coupon row whose bind hands dedicatedData to Glide as the image source for
 * bookCover.
 */
package com.alvozo.app.ui.reader.end.epoxy_model

import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.EndCouponBinding

@EpoxyModelClass
abstract class CynoViaCouponItem : ViewBindingEpoxyModelWithHolder<EndCouponBinding>() {

    /**
     * Must be assigned before bind runs, or reading it throws.
     */
    lateinit var dedicatedData:Any

    override fun EndCouponBinding.bind() {
        Glide.with(bookCover).load(dedicatedData).into(bookCover)
    }

}
