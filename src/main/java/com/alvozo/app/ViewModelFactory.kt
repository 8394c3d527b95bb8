/*
 * Builds ViewModels for ViewModelProvider, with the type passed at construction choosing which
 * class to build and which ServiceLocator or OperationLocator dependencies to pass in. A factory
 * instance therefore yields one ViewModel class for every request, unless its branch checks the
 * requested class. Most branches check modelClass first and throw when it does not match, though
 * the exception type and message vary; a few branches build their class with no check at all.
 * ViewModelProvider calls create only when its store holds no instance for the key, so
 * dependencies are fetched once per cached ViewModel.
 */
package com.alvozo.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ui.bookdetail.BookDetailViewModel
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.bookdetail.CommentViewModel
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.elritix.data.BookmarkDataSource
import com.elritix.data.WelfareRepository
import dialog.OperationViewModel
import app.download.RepoViewModel
import app.locator.ServiceLocator
import operation.OperationLocator
import app.recharge.RechargeHistoryViewModel
import app.search.SearchViewModel

/**
 * type is fixed for the factory's life; values 0 through 28 have their own branches, and every
 * other value, negative ones included, falls to the last branch.
 */
class ViewModelFactory(private val type: Int) : ViewModelProvider.Factory {
    /**
     * Every branch returns or throws from inside the when, with no shared exit. The cast to T is
     * unchecked because of type erasure, so a mismatched class built here fails only where the
     * caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (type) {
            0 -> {
                // isAssignableFrom passes when the requested class is BaseFragmentViewModel or one
                // of its supertypes, so a request for ViewModel itself also succeeds.
                if (modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return BaseFragmentViewModel(ServiceLocator.getUserActionStore()) as T
                }
                // This branch and type 11 throw ClassCastException, while the other checked
                // branches throw IllegalArgumentException; callers that catch by exception type
                // must allow for both.
                throw ClassCastException("not BaseFragmentViewModel class")
            }
            1 -> {
                if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return CommentViewModel(ServiceLocator.getCommentRepository()) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // There is no class check here: any requested class gets a BookDetailViewModel built
            // from the download store.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                return BookDetailViewModel(ServiceLocator.getDownloadStore()) as T
            }
            3 -> {
                // Example: with modelClass BookScoreViewModel the bookmark store is passed in;
                // with HistoryViewModel the check fails and IllegalArgumentException is thrown,
                // although type 6 builds that class from the same store.
                if (modelClass.isAssignableFrom(BookScoreViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return BookScoreViewModel(ServiceLocator.getBookmarkStore()) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            4 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.feedback.submit.SubmitFeedBackViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.feedback.submit.SubmitFeedBackViewModel(ServiceLocator.userRepository) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            5 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.feedback.user.UserFeedBackViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.feedback.user.UserFeedBackViewModel(ServiceLocator.userRepository) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            6 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.history.HistoryViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.history.HistoryViewModel(ServiceLocator.getBookmarkStore()) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            7 -> {
                // HomeExposureViewModel takes no dependencies, so nothing is fetched from
                // ServiceLocator for it.
                if (modelClass.isAssignableFrom(HomeExposureViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return HomeExposureViewModel() as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            8 -> {
                // The four dependencies are passed by position, so their order must match the
                // LibraryShelfViewModel constructor; the bookmark store comes from a getter while
                // the other three are properties.
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.library.LibraryShelfViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.library.LibraryShelfViewModel(
                        ServiceLocator.getBookmarkStore(),
                        ServiceLocator.bookShelfRepository,
                        ServiceLocator.appInfoRepository,
                        ServiceLocator.welfareRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            9 -> {
                // Named arguments bind repo and userRepository, so reordering them here does not
                // change which repository each parameter receives.
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.main.MainViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.main.MainViewModel(
                        repo = ServiceLocator.appInfoRepository,
                        userRepository = ServiceLocator.userRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            10 -> {
                // A mismatch here throws IllegalArgumentException with the message "No such
                // ViewModel.", as types 12, 13 and 28 also do.
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.mine.MineViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.mine.MineViewModel(
                        ServiceLocator.userRepository,
                        ServiceLocator.welfareRepository,
                        ServiceLocator.appInfoRepository,
                        ServiceLocator.recordStore
                    ) as T
                }
                throw IllegalArgumentException("No such ViewModel.")
            }
            11 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.mine.MineVipViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.mine.MineVipViewModel(
                        ServiceLocator.userRepository
                    ) as T
                }
                throw ClassCastException("not a valid class")
            }
            12 -> {
                // A new BookmarkDataSource over ServiceLocator.store is created on each create
                // call rather than shared; type 28 builds one the same way with the same
                // arguments.
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.premium.PremiumViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.premium.PremiumViewModel(
                        ServiceLocator.userRepository,
                        BookmarkDataSource(ServiceLocator.store, 0)
                    ) as T
                }
                throw IllegalArgumentException("No such ViewModel.")
            }
            13 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.profile.nickname.NicknameViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.profile.nickname.NicknameViewModel(
                        ServiceLocator.userRepository
                    ) as T
                }
                throw IllegalArgumentException("No such ViewModel.")
            }
            14 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.ranking.RankingViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.ranking.RankingViewModel(
                        ServiceLocator.getSubscriptionStore()
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // Types 15 through 18 and type 23 build their classes without checking modelClass, as
            // type 2 does; types 15 and 18 both receive ServiceLocator.exchangeRepository.
            15 -> {
                @Suppress("UNCHECKED_CAST")
                return com.alvozo.app.ui.rewards.RewardsViewModel(
                    ServiceLocator.welfareRepository,
                    ServiceLocator.getBookmarkStore(),
                    ServiceLocator.exchangeRepository
                ) as T
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                return com.alvozo.app.ui.rewards.RewardsSummaryViewModel(
                    ServiceLocator.welfareRepository
                ) as T
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                return com.alvozo.app.ui.rewards.RewardsViewModel2() as T
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                return com.alvozo.app.ui.rewards.exchange.ExchangeViewModel(
                    ServiceLocator.exchangeRepository
                ) as T
            }
            19 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.search.hint.SearchHintViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.search.hint.SearchHintViewModel(
                        ServiceLocator.getSearchStore(),
                        ServiceLocator.bookShelfRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            20 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.settings.SettingsViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.settings.SettingsViewModel(
                        ServiceLocator.appInfoRepository,
                        ServiceLocator.userAccountSource
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            21 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.settings.account.AccountBindViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.settings.account.AccountBindViewModel(
                        ServiceLocator.userRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            22 -> {
                if (modelClass.isAssignableFrom(com.alvozo.app.ui.splash.SplashViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return com.alvozo.app.ui.splash.SplashViewModel(
                        ServiceLocator.appInfoRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // FeedbackViewModel takes no arguments and is returned for any requested class.
            23 -> {
                @Suppress("UNCHECKED_CAST")
                return com.alvozo.app.ui.web.FeedbackViewModel() as T
            }
            24 -> {
                // SearchViewModel takes the same two dependencies, in the same order, as the
                // search hint model built for type 19.
                if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return SearchViewModel(
                        ServiceLocator.getSearchStore(),
                        ServiceLocator.bookShelfRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            25 -> {
                if (modelClass.isAssignableFrom(app.email.EmailViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return app.email.EmailViewModel(
                        ServiceLocator.userRepository,
                        ServiceLocator.userAccountSource
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // Two distinct EmailViewModel classes exist, in packages app.email and app.emailbind, with the same
            // dependencies. Types 25 and 26 select between them, so swapping the numbers swaps the
            // class built.
            26 -> {
                if (modelClass.isAssignableFrom(app.emailbind.EmailViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return app.emailbind.EmailViewModel(
                        ServiceLocator.userRepository,
                        ServiceLocator.userAccountSource
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            27 -> {
                // This is the only branch whose dependency comes from OperationLocator rather than
                // ServiceLocator.
                if (modelClass.isAssignableFrom(OperationViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return OperationViewModel(
                        OperationLocator.operationRepository
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            28 -> {
                if (modelClass.isAssignableFrom(RechargeHistoryViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return RechargeHistoryViewModel(BookmarkDataSource(ServiceLocator.store, 0)) as T
                }
                throw IllegalArgumentException("No such ViewModel.")
            }
            else -> {
                // Reached for any type outside 0 to 28; it builds a RepoViewModel over a new
                // WelfareRepository from ServiceLocator.store, with no check on modelClass.
                @Suppress("UNCHECKED_CAST")
                return RepoViewModel(WelfareRepository(ServiceLocator.store, 1)) as T
            }
        }
    }

}
