package com.alvozo.app.ui.bookdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The fragment's view model of type T, made by create the first time and kept in its store. */
inline fun <reified T : ViewModel> Fragment.getViewModel(crossinline create: () -> T): T =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = create() as V
    })[T::class.java]

/** The fragment's page-state view model (the app's ViewModelFactory kind 0). */
fun Fragment.stateViewModel(): com.alvozo.app.BaseFragmentViewModel =
    ViewModelProvider(this, com.alvozo.app.ViewModelFactory(0))[com.alvozo.app.BaseFragmentViewModel::class.java]

/** Runs the screen's load action for the view just created. */
fun Fragment.registerAction(action: () -> Unit) = action()

/** The score view model under the name the detail's lazy values give it (ViewModelFactory 3). */
typealias AccountViewModel = BookScoreViewModel

/** The report view model under the name the detail's lazy values give it (ViewModelFactory 2). */
typealias BookInfoViewModel = BookDetailViewModel

/** The comment view model under the name the comment dialog's lazy values give it (ViewModelFactory 1). */
typealias CommentEditViewModel = CommentViewModel

/** The detail's mapping and filter functions under the name the comment dialog's input step gives them (0: over 500 characters). */
typealias InputTextMapper = BookDetailMapper

/** The view model of the class [modelClass] names, as the detail's lazy values ask for it by KClass. */
operator fun <T : ViewModel> ViewModelProvider.get(modelClass: kotlin.reflect.KClass<T>): T = get(modelClass.java)

/** The book report dialog under the name its reason rows' click dispatch gives it. */
typealias CommentDialogFragment = BookReportDialogFragment

/** The report dialog (reason and text) under the name the report dialog's chapter link gives it. */
typealias ChapterReportDialog = BookReportDialog

/** The app's stream consumer adapter under the name the score view gives it. */
typealias ConsumerAdapter = com.alvozo.app.ConsumerAdapter

/** The book comment dialog (comment and score) under the name the score updates give it. */
typealias BookScoreDialog = CommentEditDialogFragment
