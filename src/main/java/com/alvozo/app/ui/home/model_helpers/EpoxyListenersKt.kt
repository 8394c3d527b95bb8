package com.alvozo.app.ui.home.model_helpers
