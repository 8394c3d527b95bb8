/*
 * Calls enqueueShieldChapterWorker once per ViewModel instance, when it is constructed, and only
 * holds repo.
 */
package com.alvozo.app.ui.splash

import androidx.lifecycle.ViewModel
import com.elritix.data.AppInfoRepository
import app.util.helpers.enqueueShieldChapterWorker

class SplashViewModel(val repo: AppInfoRepository) : ViewModel(){
     init {
          enqueueShieldChapterWorker()
     }
}
