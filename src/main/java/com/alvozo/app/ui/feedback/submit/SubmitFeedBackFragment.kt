/*
 * Feedback screen: it reads reply mode, feed id and feed type from its arguments, then builds the
 * toolbar, the type labels, a four-column image grid and a text input with a live "n/500" counter.
 * Picked images are inserted into imgAdapter and counted as "n/4". Tapping the add tile opens the
 * photo picker, and tapping an image opens a preview. Results from SubmitFeedBackViewModel come
 * through its subject on the main thread, dismiss the loading dialog and then go to setupCallBack.
 */
package com.alvozo.app.ui.feedback.submit

import app.intents.DownloadIntents
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.FeedBackFragBinding
import functions.Callback2
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.CallbackDispatcher
import com.alvozo.app.ui.bookdetail.BookDetailFactory
import com.alvozo.app.ui.bookdetail.BookDetailMapper
import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.alvozo.app.ui.discover.DiscoverListenerAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.loading.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

@SensorsDataIgnoreTrackAppViewScreen
class SubmitFeedBackFragment : BaseFragment<FeedBackFragBinding>() {

    /**
     * Set in onViewCreated; every view-model message dismisses it, so it must exist before the
     * first message is handled.
     */
    lateinit var mLoadingDialog: LoadingDialog
    /**
     * These three defaults hold only until onCreate copies values from the arguments.
     */
    var isReply = false
    var feedId = 0
    var feedType = 1
    /**
     * Built on first access; the result is cast, so any other type throws ClassCastException.
     */
    private val viewModel by lazy { BookDetailSupplier(this, 4)() as SubmitFeedBackViewModel }
    val mViewModel: SubmitFeedBackViewModel get() = viewModel
    /**
     * Public because SubmitItemClickListener reads its data to build the preview list.
     */
    val imgAdapter by lazy { BookDetailFactory(11)() as SubmitFeedBackImgAdapter }
    private val labelAdapter by lazy { BookDetailFactory(12)() as SubmitFeedBackLableAdapter }
    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires.
     */
    val pickImageLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), FeedBackCallbacks(this))

    @SuppressLint("SetTextI18n")
    fun updateImageCount() {
        // Only ImageItem entries are counted, so the add tile is excluded: two images and the tile
        // give "2/4".
        val length = imgAdapter.data.filterIsInstance<ImageItem>().size
        if (length <= 0) {
            binding.imgGridCount.text = "0/4"
        } else {
            binding.imgGridCount.text = "$length/4"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    val uri = data?.data
                    if (uri != null) {
                        // When the add entry is present and the grid already has four entries, the
                        // last entry is dropped and the image is appended, so the grid stays at
                        // four. Otherwise the image is inserted just before the last entry.
                        if (imgAdapter.data.contains(imgAdapter.addItem) && imgAdapter.itemCount >= 4) {
                            imgAdapter.remove(imgAdapter.itemCount - 1)
                            imgAdapter.addData(ImageItem(uri))
                        } else {
                            imgAdapter.addData(imgAdapter.itemCount - 1, ImageItem(uri))
                        }
                        updateImageCount()
                    }
                } catch (e: Exception) {
                    com.bumptech.glide.c.O(context, getString(R.string.dialog_error_choice_picture))
                    return
                }
            }
        } else {
            com.bumptech.glide.c.O(context, getString(R.string.dialog_error_choice_picture))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys keep the defaults: not a reply, feed id 0, feed type 1.
        arguments?.let { bundle ->
            isReply = bundle.getBoolean("reply", false)
            feedId = bundle.getInt("feed_id", 0)
            feedType = bundle.getInt("feed_type", 1)
        }
    }

    /**
     * Each Message from the view model first dismisses the loading dialog, then goes to
     * setupCallBack (a success finishes the activity with RESULT_OK). The subscription is kept in
     * disposables.
     */
    private fun ensureSubscribe() {
        val subject = viewModel.subject
        // The subject is a BehaviorSubject, so a new subscription at once receives its last
        // message. Delivery is posted to the main thread, so the replay arrives after
        // onViewCreated has created mLoadingDialog.
        val m1 = subject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DiscoverListenerAdapter(ContentCounterAction(this, 1), 11))
        val callback = object : Callback2 {
            override fun invoke(obj: Any?) {
                setupCallBack(obj as app.model.Message)
            }
        }
        val m2 = m1.subscribe(CallbackDispatcher(callback, 10))
        disposables.add(m2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribing first means results are handled as soon as the view exists.
        ensureSubscribe()

        binding.toolbar.title = getString(if (isReply) R.string.feed_back_reply_title else R.string.feed_back_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(FeedBackClickListener(this, 0))

        // Colour the last character of the type title (the required-field marker)
        val string = getString(R.string.feed_back_type_title)
        val builder = SpannableStringBuilder(string)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#D0021B"))
        // The span covers only the last character: a 5-character title gets colour on index 4 to
        // 5. An empty title would give a negative start and throw.
        builder.setSpan(foregroundColorSpan, string.length - 1, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.typeTitle.text = builder
        mLoadingDialog = LoadingDialog(requireContext())
        mLoadingDialog.setMessage(getString(R.string.feed_back_img_uploading))
        // In reply mode the type title and the label grid are hidden, because a reply has no type
        // to choose.
        binding.typeTitle.visibility = if (isReply) View.GONE else View.VISIBLE
        binding.typeGridGroup.visibility = if (isReply) View.GONE else View.VISIBLE
        // Four columns match the four-image limit shown by the "n/4" counter.
        binding.imgGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.imgGrid.adapter = imgAdapter
        binding.imgGrid.addOnItemTouchListener(SubmitItemClickListener(this, 0))
        imgAdapter.onItemChildClickListener = FeedBackCallbacks(this)
        binding.feedbackSubmit.setOnClickListener(FeedBackClickListener(this, 1))
        binding.typeGridGroup.adapter = labelAdapter
        labelAdapter.setNewData(resources.getStringArray(R.array.use_feed_items).toList())
        labelAdapter.onItemClickListener = FeedBackCallbacks(this)

        // Each text change updates the counter first, before the filter, so even events the filter
        // drops still refresh it.
        val m3 = DownloadIntents.afterTextChangeEvents(binding.feedbackInput)
                .doOnNext(DiscoverListenerAdapter(ContentCounterAction(this, 0), 8))
        val m4 = m3.filter(DiscoverListenerAdapter(BookDetailMapper(13), 9))
        m4.doOnNext(DiscoverListenerAdapter(BookDetailMapper(14), 10)).subscribe()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FeedBackFragBinding {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return FeedBackFragBinding.bind(inflater.inflate(R.layout.feed_back_frag, parent, false))
    }
}
