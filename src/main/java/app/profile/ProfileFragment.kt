/*
 * Shows the current user's profile screen and keeps it in step with a NicknameViewModel.
 * Construction registers two activity-result launchers and sets up lazy providers. onViewCreated
 * wires the toolbar and row clicks to UserInfoClickListener kinds 0 to 3. It then subscribes on
 * the main thread to the view model's user, state, list and item subjects and to userIdGroup
 * clicks, storing every subscription in the fragment's disposables. onResume asks the repository
 * to refresh the user and, for user level 0, resets the name, id, badge and avatar to blanks. It
 * reports the screen as "profile" to ScreenAutoTracker analytics.
 */
package app.profile

import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.common.util.AppUtils
import app.ui.binding.AccountCenterBinding
import app.locator.ServiceLocator
import app.dispatch2.SwitchingHandler
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.profile.nickname.NicknameViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject
import com.bumptech.glide.load.resource.gif.GifOptions
import app.loading.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class ProfileFragment : BaseFragment<AccountCenterBinding>(), ScreenAutoTracker {
   /**
    * Holds seven entries read by position: positions 0, 1 and 5 give a transparent system
    * drawable, so no icon shows. Positions 2, 3, 4 and 6 give the line, google, facebook and email
    * drawables.
    */
   val defaultAvatars: Array<Int> = arrayOf(
      android.R.drawable.screen_background_light_transparent,
      android.R.drawable.screen_background_light_transparent,
      R.drawable.ic_user_info_line,
      R.drawable.ic_user_info_google,
      R.drawable.ic_user_info_facebook,
      android.R.drawable.screen_background_light_transparent,
      R.drawable.ic_user_info_email
   )
   /**
    * Nothing is built until the value is first read. Because the type is Lazy<*>, typed access
    * goes through loadingDialog's unchecked cast, which is only checked when the value is used as
    * a LoadingDialog.
    */
   val avatarOptions: Lazy<*> = lazy(UserInfoProvider(this, 0))
   /** The loading dialog UserInfoProvider kind 0 builds, under the name the result handler reads. */
   @Suppress("UNCHECKED_CAST")
   val loadingDialog: Lazy<LoadingDialog> get() = avatarOptions as Lazy<LoadingDialog>
   /** The login method icons by login type, under the name the renderer reads. */
   val badgeIcons: Array<Int> get() = defaultAvatars
   /**
    * UserInfoProvider kind 1 creates the view model once, on first access, and every later read of
    * nicknameViewModel returns that same instance.
    */
   val viewModel: Lazy<*> = lazy(UserInfoProvider(this, 1))
   /**
    * The cast runs on every read and throws ClassCastException if the provider yields anything
    * other than a NicknameViewModel.
    */
   val nicknameViewModel: NicknameViewModel
      get() = this.viewModel.value as NicknameViewModel
   /**
    * AndroidX requires registerForActivityResult to be called before the fragment is created, and
    * a property initializer meets that because it runs in the constructor. Picked media is
    * delivered to UserInfoResultHandler kind 0.
    */
   val pickImageLauncher: ActivityResultLauncher<Any> = this.registerForActivityResult(
      androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia() as ActivityResultContract<Any, Any>,
      UserInfoResultHandler(this, 0) as ActivityResultCallback<Any>
   )
   /**
    * Results of an activity started through this launcher reach UserInfoResultHandler kind 1. The
    * Any casts let launch accept any input without type checks.
    */
   val takePhotoLauncher: ActivityResultLauncher<Any> = this.registerForActivityResult(
      androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult() as ActivityResultContract<Any, Any>,
      UserInfoResultHandler(this, 1) as ActivityResultCallback<Any>
   )

   override fun getScreenUrl(): String {
      return "profile"
   }

   override fun getTrackProperties(): JSONObject {
      // The backslash stops Kotlin from reading $title as a string template, so the key is the
      // literal "$title".
      return androidx.media3.exoplayer.singleStringBundle("\$title", "profile")
   }

   override fun onResume() {
      super.onResume()
      val profileViewModel = this.nicknameViewModel
      val viewModelDisposables = profileViewModel.disposables
      // The refresh runs on every resume, not just the first.
      val userRequest = profileViewModel.repository.refreshUser()
      // Converting the Single to a Completable drops the returned user and keeps only completion
      // or failure.
      val userCompletable = io.reactivex.internal.operators.completable.CompletableFromSingle(userRequest)
      // onErrorComplete with alwaysTrue turns every refresh error into normal completion, so a
      // failed refresh is silent and never reaches RxJava's global error handler.
      val refreshDisposable = io.reactivex.internal.operators.completable.CompletableOnErrorComplete(userCompletable, Functions.alwaysTrue()).subscribe()
      // The subscription is held by the view model's disposables, not the fragment's, so it
      // follows the view model's lifetime.
      viewModelDisposables.add(refreshDisposable)
      // Level 0 resets the header instead of leaving the previous user's data on screen.
      if (ServiceLocator.getUserLevel() == 0) {
         (this.binding!! as AccountCenterBinding).nickName.text = ""
         val requestManager = com.bumptech.glide.Glide.with(this)
         val placeholder: Int = R.drawable.img_user
         val request = requestManager.`as`(Drawable::class.java)
         // The same img_user drawable serves as source, placeholder and error image. It is
         // circle-cropped, and GIF animation is disabled.
         val avatarRequest = request.load(placeholder)
            .apply(
               ((RequestOptions.placeholderOf(R.drawable.img_user)
                  .error(R.drawable.img_user) as com.bumptech.glide.request.RequestOptions)
                  .circleCrop() as com.bumptech.glide.request.RequestOptions)
                  .set(
                     GifOptions.DISABLE_ANIMATION,
                     java.lang.Boolean.valueOf(true)
                  )
            )
         // After loading the avatar, the badge background is set to 4, which is View.INVISIBLE: it
         // hides the badge but keeps its layout space. The user id text is also cleared.
         avatarRequest.into((this.binding!! as AccountCenterBinding).avatar)
         (this.binding!! as AccountCenterBinding).loginMethodBg.setVisibility(4)
         (this.binding!! as AccountCenterBinding).userId.setText("")
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      (this.binding!! as AccountCenterBinding).toolbar.setTitle(R.string.profile_title)
      (this.binding!! as AccountCenterBinding).toolbar.setNavigationOnClickListener(UserInfoClickListener(this, 3))
      (this.binding!! as AccountCenterBinding).topHeader.setOnClickListener(UserInfoClickListener(this, 0))
      (this.binding!! as AccountCenterBinding).userNickNameGroup.setOnClickListener(UserInfoClickListener(this, 1))
      (this.binding!! as AccountCenterBinding).readingPreference.setOnClickListener(UserInfoClickListener(this, 2))
      // User updates are observed on the main thread because the renderers write to views.
      // SwitchingHandler kind 27 passes each update to UserInfoRenderer kind 0.
      val userSubject = this.nicknameViewModel.userSubject
      val userUpdates = androidx.media3.exoplayer.observableFromSubject(userSubject, userSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
      val userRenderer = UserInfoRenderer(this, 0)
      val userConsumer = SwitchingHandler(userRenderer, 27)
      val emptyCallback = Functions.emptyConsumer<Any?>()
      val emptyAction = Functions.EMPTY_ACTION
      // The no-argument subscribe() sends stream errors to RxJava's default onError handling.
      val userDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(userUpdates, userConsumer, emptyCallback, emptyAction, Functions.EMPTY_ACTION).subscribe()
      val disposables = this.disposables
      disposables.add(userDisposable)
      val stateSubject = this.nicknameViewModel.stateSubject
      val stateUpdates = stateSubject.hide().observeOn(AndroidSchedulers.mainThread())
      val stateHandler = UserInfoResultHandler(this, 2)
      // Each state first reaches UserInfoResultHandler kind 2 through doOnEach, then kind 3 as the
      // subscriber, always in that order.
      val stateObservable = io.reactivex.internal.operators.observable.ObservableDoOnEach(stateUpdates, stateHandler, emptyCallback, emptyAction, Functions.EMPTY_ACTION)
      val stateConsumer = UserInfoResultHandler(this, 3)
      // With ON_ERROR_MISSING, a stream error is raised as OnErrorNotImplementedException through
      // RxJavaPlugins.
      val errorHandler = Functions.ON_ERROR_MISSING
      val stateDisposable = stateObservable.subscribe(stateConsumer, errorHandler, emptyAction)
      disposables.add(stateDisposable)
      val listSubject = this.nicknameViewModel.listSubject
      val listUpdates = androidx.media3.exoplayer.observableFromSubject(listSubject, listSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
      val listRenderer = UserInfoRenderer(this, 1)
      // List updates reach UserInfoRenderer kind 1 through SwitchingHandler kind 28.
      val listDisposable = listUpdates.subscribe(SwitchingHandler(listRenderer, 28), errorHandler, emptyAction)
      disposables.add(listDisposable)
      val userIdGroup = (this.binding!! as AccountCenterBinding).userIdGroup
      // RxBinding's clicks() emits once per tap and must be subscribed on the main thread, which
      // onViewCreated satisfies.
      val userIdClicks = userIdGroup.clicks()
      val userIdRenderer = UserInfoRenderer(this, 2)
      disposables.add(userIdClicks.subscribe(SwitchingHandler(userIdRenderer, 29), errorHandler, emptyAction))
      val itemSubject = this.nicknameViewModel.itemSubject
      val itemUpdates = androidx.media3.exoplayer.observableFromSubject(itemSubject, itemSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
      val itemRenderer = UserInfoRenderer(this, 3)
      // SwitchingAdapter kind 0 casts its target to UserInfoRenderer in accept, so each item goes
      // to renderer kind 3.
      val itemConsumer = SwitchingAdapter(itemRenderer, 0)
      disposables.add(io.reactivex.internal.operators.observable.ObservableDoOnEach(itemUpdates, itemConsumer, emptyCallback, emptyAction, Functions.EMPTY_ACTION).subscribe())
   }

   override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountCenterBinding {
      // attachToRoot is false because the fragment framework attaches the returned view to the
      // container itself.
      val profileBinding = AccountCenterBinding.bind(inflater.inflate(R.layout.profile_frag, container, false))
      return profileBinding
   }
}
