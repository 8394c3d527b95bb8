package com.alvozo.app.ui.login

/** The reader's name for the login view model, which signs in with a social account's token. */
typealias SocialLoginViewModel = LoginViewModel
