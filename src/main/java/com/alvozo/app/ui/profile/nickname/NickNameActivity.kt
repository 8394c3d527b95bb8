/*
 * Builds a name field and a save button in code and follows the view model's userSubject and
 * errorSubject on the main thread. The submitted field ties these together. It is null while the
 * screen only shows the stored nickname, and it holds the trimmed name once save() sends it. An
 * error resets it to null, so a later user update neither closes the screen nor blocks another
 * try.
 */
package com.alvozo.app.ui.profile.nickname

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.BaseActivity
import com.alvozo.app.ViewModelFactory
import com.hotbuku.hotbuku.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The nickname screen: the current nickname in a field; saving sends the new one through the
 * nickname view model (nicknameSubject), and the screen closes once the stored user carries it.
 * An empty name is refused; a server failure shows its message.
 */
class NickNameActivity : BaseActivity() {

    val viewModel: NicknameViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(13))[NicknameViewModel::class.java]
    }

    lateinit var input: EditText
    private val disposables = CompositeDisposable()
    private var submitted: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.nickname_title)
        input = EditText(this).apply {
            id = R.id.nickname_input
            hint = getString(R.string.nickname_hint)
            setSingleLine()
        }
        val save = Button(this).apply {
            id = R.id.nickname_save
            text = getString(R.string.nickname_save)
            setOnClickListener { save() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(save, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        disposables.addAll(
            viewModel.userSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { user ->
                when {
                    // Fills the field only before any save and only while it is empty, so later
                    // user updates never overwrite what is being typed.
                    submitted == null && input.text.isEmpty() -> input.setText(user.nick)
                    // Closes only when the stored nick equals the sent text exactly; typing "  Ann
                    // " sends and waits for "Ann".
                    submitted != null && user.nick == submitted -> finish()
                }
            },
            viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { error ->
                submitted = null
                Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun save() {
        // Trimming comes first, so a name of only spaces counts as empty and is never sent.
        val nick = input.text.toString().trim()
        if (nick.isEmpty()) {
            Toast.makeText(this, R.string.nickname_empty, Toast.LENGTH_SHORT).show()
            return
        }
        submitted = nick
        viewModel.nicknameSubject.onNext(nick)
    }

    override fun onDestroy() {
        // Clearing here stops both subscriptions from touching the finished screen's views.
        disposables.clear()
        super.onDestroy()
    }
}
