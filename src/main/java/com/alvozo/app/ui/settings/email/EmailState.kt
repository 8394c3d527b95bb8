package com.alvozo.app.ui.settings.email

/**
 * 1. 绑定总账号邮箱
 * 2. 校验验证码
 * 3. 输入密码
 */
enum class EmailState { INPUT_EMAIL, VERIFY_CODE, SET_PWD }
