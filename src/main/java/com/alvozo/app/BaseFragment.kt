package com.alvozo.app

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.locator.ServiceLocator
import app.userdialog.UserDialogConfig
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.login.LoginActivity

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    // The same disposables under the name some subclasses read.
    val compositeDisposable get() = disposables
    val mDisposables get() = disposables
    // Backing property for ViewBinding
    var _binding: VB? = null
    // The binding under the name subclasses and their helpers read; valid from onCreateView to
    // onDestroyView.
    val binding: VB get() = _binding!!
    var lastClickTime = 0L
    fun isBindingReleased(): Boolean = _binding == null

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }
    fun addAllDisposables(vararg disposable: io.reactivex.disposables.Disposable) {
        disposables.addAll(*disposable)
    }

    /** [addAllDisposables] under the name the reader and the search hints call it by. */
    fun addDisposables(vararg disposables: io.reactivex.disposables.Disposable) = addAllDisposables(*disposables)

    /**
     * A tap within 300 ms of the last accepted tap is ignored; e.g. after 1000, a tap at 1200 is
     * dropped and one at 1350 runs.
     */
    fun runIfLoggedInThrottled(source: Int?=null, bookId: String? = null, starter: () -> Any?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 300) return
        // The timestamp also updates when login is opened, so a quick second tap is ignored there
        // too.
        lastClickTime = now

        if (ServiceLocator.isVip()) {
            starter.invoke()
        } else {
            val intent = LoginActivity.intent(requireContext())
            if (bookId != null) {
                intent.putExtra("source_page", bookId)
            }
            // A non-null source is used as the request code so the result comes back to this
            // fragment.
            if (source == null) startActivity(intent) else startActivityForResult(intent,source)
        }
    }

    /**
     * Unlike the throttled version, this one has no tap guard and checks userLevel above 0 rather
     * than isVip.
     */
    fun openLoginOrRun(source: Int? = null, bookId: String? = null, starter: () -> Any?) {
        val level =  ServiceLocator.getUserLevel()
        if ( level > 0) {
            starter()
        } else {
            val intent = LoginActivity.intent(requireContext())
            if (bookId != null) {
                intent.putExtra("source_page", bookId)
            }
            if (source == null) startActivity(intent) else startActivityForResult(intent,source)
        }
    }
    /**
     * Abstract method for concrete implementations to define their view binding.
     * @return ViewBinding instance of the associated view binder.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        // Pad left, right and bottom by the system bar and cutout insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            _binding!!.root.findViewById<View>(R.id.ete_root)?.let { root ->
                ViewCompat.setOnApplyWindowInsetsListener(root, InsetsListener(0))

            }
        }
        return _binding!!.root
    }
    override fun onDestroyView() {
        // Disposables are handled and binding cleared before the base view teardown.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // 检查 UserDialogConfig 中是否有当前 Fragment 对应的配置
        val fragmentClassName = this::class.java.simpleName
        val pageNameTemplate = UserDialogConfig.dialogTypes[fragmentClassName]
        if (pageNameTemplate != null) {
            // 有配置则挂载 ActionDialogDelegateFragment
            val fm = requireActivity().supportFragmentManager
            // The fixed tag keeps one delegate per activity; on later resumes the existing one is
            // reused.
            val existing = fm.findFragmentByTag("ActionDialogDelegateFragment")
            if (existing is ActionDialogDelegateFragment) {
                // An existing delegate and a new one both get the template formatted with
                // pageName.
                existing.pageName = String.format(pageNameTemplate, pageName)
                existing.ensureSubscribe(String.format(pageNameTemplate, pageName))
            } else {
                val finalPageName = String.format(pageNameTemplate, pageName)
                fm.commit {
                    // Container id 0 adds the delegate without placing it in any view.
                    add(0, ActionDialogDelegateFragment().apply {
                        arguments = Bundle().apply { putString("page", finalPageName) }
                    }, "ActionDialogDelegateFragment")
                }
            }
        }
    }
    open val pageName: String?
        get() = null
}
