/*
 * Shows a swipeable pager of the image strings passed in the "thumb" extra, opening at the
 * "position" extra, with one indicator dot per image and a toolbar whose up button goes back.
 * onCreate sets things up in order: toolbar, then pager with PreviewPagerAdapter and a
 * PageChangeListener given this activity, then dots, then the start page. previewUrls is the entry
 * point that packs those two extras.
 */
package com.alvozo.app.ui.feedback.preview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.hotbuku.hotbuku.R
import pager.PageChangeListener
import pager.PreviewPagerAdapter
import app.sensor.ContinuationUtils

@SensorsDataIgnoreTrackAppViewScreen
class PreviewActivity : BaseActivity() {

    lateinit var mViewPreview: PhotoViewPager

    lateinit var mAdapter: PreviewPagerAdapter

    lateinit var mIndicatorContainer: LinearLayoutCompat

    /**
     * Each dot's ImageView shares one of these two instances, so changing either restyles every
     * dot using it; mDefault takes a fixed parsed color and mSelected the app's white resource.
     */
    lateinit var mDefault: GradientDrawable
    lateinit var mSelected: GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        // mIndicatorContainer, mDefault and mSelected are assigned only when thumb is non-empty,
        // so reading them otherwise throws UninitializedPropertyAccessException.
        lateinit var mViewToolbar: Toolbar
        mViewToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mViewToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // A missing extra yields an empty array, giving a pager with no pages and skipping the
        // dots; a missing position means page 0.
        val thumb = intent.getStringArrayExtra("thumb") ?: arrayOf()
        val position = intent.getIntExtra("position", DEFAULT_POSITION)
        mViewPreview = findViewById(R.id.preview_page)
        mAdapter = PreviewPagerAdapter(supportFragmentManager, thumb)
        mViewPreview.adapter = mAdapter
        mViewPreview.addOnPageChangeListener(PageChangeListener(this))
        val count = thumb.size

        if (count > 0) {
            mIndicatorContainer = findViewById(R.id.preview_indicator)
            val d8 = ContinuationUtils.dpToPx(8).toInt()
            mDefault = GradientDrawable().apply {
                setSize(d8, d8)
                setColor(Color.parseColor("#4dffffff"))
                // A radius at least half of the side makes each d8 by d8 dot round.
                cornerRadius = d8.toFloat()
            }
            mSelected = GradientDrawable().apply {
                setSize(d8, d8)
                setColor(ContextCompat.getColor(this@PreviewActivity, R.color.white))
                cornerRadius = d8.toFloat()
            }
            // Dot 0 starts selected regardless of position, and each dot gets horizontal padding
            // from dpToPx(2) truncated to Int.
            for (i in 0 until count) {
                val indicator = ImageView(this)
                val drawable = if (i == 0) mSelected else mDefault
                indicator.setImageDrawable(drawable)
                val p2 = ContinuationUtils.dpToPx(2).toInt()
                indicator.setPadding(p2, 0, p2, 0)
                mIndicatorContainer.addView(indicator, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
            }
        }
        // Set after the listener is attached, so a page-change callback fired by this jump reaches
        // it.
        mViewPreview.currentItem = position
    }


    /**
     * Home triggers back navigation, but the item still goes to super and to SensorsData tracking,
     * and super's result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /** Shows the pictures at urls, starting with the one at position. */
        fun previewUrls(context: android.content.Context, urls: Array<String>, position: Int) {
            context.startActivity(
                android.content.Intent(context, PreviewActivity::class.java)
                    .putExtra("thumb", urls)
                    .putExtra("position", position)
            )
        }
    }
}
