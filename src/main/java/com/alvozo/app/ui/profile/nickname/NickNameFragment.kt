package com.alvozo.app.ui.profile.nickname

/** The nickname screen, which owns the NicknameViewModel (ViewModelFactory 13), under the name the detail supplier gives it. */
typealias NickNameFragment = NickNameActivity
