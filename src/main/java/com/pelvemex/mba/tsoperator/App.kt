package com.pelvemex.mba.tsoperator

import android.app.Application
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager

/**
 * Binds the preference store before any screen reads it.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ModelPreferencesManager.with(this)
    }
}
