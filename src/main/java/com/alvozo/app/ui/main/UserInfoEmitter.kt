/*
 * Suspends until the view model's checkInFlow accepts the user's check-in value.
 */
package com.alvozo.app.ui.main

import app.model.User

suspend fun emitCheckIn(vm: MainViewModel, user: User) = vm.checkInFlow.emit(user.checkIn)
