/*
 * Hosts a list of Epoxy models supplied from outside. The caller hands a list to setModels, which
 * stores it in an inner controller and requests a rebuild, and the rebuild adds exactly that list.
 * The layout is inflated and the controller attached once, at construction.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

import app.ui.binding.DailyRecyclerBinding

class ExchangeMallSkuGroup(context: Context) : FrameLayout(context, null, 0) {

  private val controller = object : EpoxyController() {

    private var currentModels: List<EpoxyModel<*>>? = null
    override fun buildModels() {
      // This code requests a build only from setModels below, which assigns currentModels first.
      add(currentModels!!)
    }

    fun setModels(models: List<EpoxyModel<*>>) {
      currentModels = models
      requestModelBuild()
    }
  }
  private var models: List<EpoxyModel<*>> = emptyList()
  private val binding: DailyRecyclerBinding by lazy {
    DailyRecyclerBinding.inflate(LayoutInflater.from(context), this, true)
  }

  init {
    val mLayoutManager = LinearLayoutManager(context)
    binding.rvDaily.layoutManager = mLayoutManager
    binding.rvDaily.setController(controller)
  }

  fun setModels(models: List<EpoxyModel<*>>) {
    this.models = models
    controller.setModels(models)
  }

  fun setTotal(total: Int) {

  }
}
