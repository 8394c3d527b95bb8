package com.alvozo.app.ui.profile.nickname

import app.data.remote.ApiService

/** The nickname change under the name the profile's request calls it by (the server's nickname update). */
fun ApiService.updateNick(nick: String) = updateNickname(nick)
