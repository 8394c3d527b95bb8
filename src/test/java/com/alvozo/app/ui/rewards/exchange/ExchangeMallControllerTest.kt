/*
 * Builds the voucher exchange page through ExchangeMallController.setupData and checks the models
 * its adapter ends up with. It then builds and binds each product's view as the list would, and
 * taps its action. The page helper fixes every value except the products, so only the products
 * change between calls. After products are given, the main looper is idled before the models are
 * read, so any work that setupData posted to it has run.
 */
package com.alvozo.app.ui.rewards.exchange

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.model.ExchangeData
import app.model.ExchangeHeaderData
import app.model.ExchangeMallList
import app.rewards.models.MissionBalanceItemModel
import app.ui.binding.ProgressSkuBinding
import com.alvozo.app.ui.rewards.epoxy.ExchangeMallSkuItem
import com.hotbuku.hotbuku.R
import models.ExchangeFooterModel
import models.ExchangeSkuHeaderModel
import models.ExchangeSkuItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The voucher exchange page as its controller builds it, and a product's exchange tap. */
@RunWith(RobolectricTestRunner::class)
class ExchangeMallControllerTest {

    private fun page(vararg products: ExchangeData) =
        ExchangeMallList(30, 20, ExchangeHeaderData(0, ""), products.toList(), 50)

    @Test
    fun pageListsProductsBetweenBalanceAndFooterOnlyWhenThereAreSome() {
        val controller = ExchangeMallController()
        // With no products, the page has only the balance and the footer, and no product header.
        controller.setupData(page())
        assertEquals(
            listOf(MissionBalanceItemModel::class.java, ExchangeFooterModel::class.java),
            controller.adapter.copyOfModels.map { it.javaClass })

        controller.setupData(page(ExchangeData(7, 0, 0, 40, "Ad-free day", "")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(MissionBalanceItemModel::class.java, ExchangeSkuHeaderModel::class.java, ExchangeFooterModel::class.java),
            controller.adapter.copyOfModels.map { it.javaClass })
    }

    @Test
    fun productTapExchangesOnlyWhenCoinsAndVouchersTogetherPayForIt() {
        val controller = ExchangeMallController()
        val exchanged = ArrayList<ExchangeData>()
        controller.exchangeListener = { exchanged.add(it) }
        // The two costs are one apart, 50 and 51. The page's fixed balance pays for the first and
        // not the second.
        val affordable = ExchangeData(7, 0, 0, 50, "Ad-free day", "")
        val tooDear = ExchangeData(8, 0, 0, 51, "Ad-free week", "")
        controller.setupData(page(affordable, tooDear))
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the products sit under more than one header, or under none.
        val header = controller.adapter.copyOfModels.filterIsInstance<ExchangeSkuHeaderModel>().single()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)

        // Each product model builds its item view and is bound to it, as the list would do. The
        // action button is found by binding the item's first child.
        val actions = header.skuItems.map { model ->
            val item = model as ExchangeSkuItemModel
            val view = item.buildView(parent) as ExchangeMallSkuItem
            item.bind(view)
            ProgressSkuBinding.bind(view.getChildAt(0)).skuAction
        }
        assertEquals(View.VISIBLE, actions[0].visibility)
        assertEquals(View.GONE, actions[1].visibility)
        // The tap hands the listener only the affordable product, and only once.
        actions[0].performClick()
        assertEquals(listOf(affordable), exchanged)
    }
}
