/*
 * Stand-in for the Didomi consent SDK (not served to this build). It is ready as soon as it is
 * initialised; the consent notice and the preferences are plain dialogs, and the choice is kept
 * for the running process only.
 */
package io.didomi.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application

/** The parameters in the SDK's order, as the older generation passes them all from Java. */
class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val providerId: String? = null,
    val disableDidomiRemoteConfig: Boolean = false,
    val languageCode: String? = null,
    val noticeId: String? = null,
    val androidTvNoticeId: String? = null,
    val androidTvEnabled: Boolean = false,
)

fun interface DidomiCallable {
    fun call()
}

class Didomi private constructor() {

    var isReady = false
        private set
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private var consentGiven: Boolean? = null

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        isReady = true
        readyCallbacks.toList().forEach { it.call() }
        readyCallbacks.clear()
    }

    /** Runs the callback now when the SDK is ready, else once initialize() has run. */
    fun onReady(callback: DidomiCallable) {
        if (isReady) callback.call() else readyCallbacks.add(callback)
    }

    /** Shows the consent notice, unless a choice was already made. */
    fun setupUI(activity: Activity) {
        if (consentGiven == null) showPreferences(activity)
    }

    fun showPreferences(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("Your privacy")
            .setMessage("We use cookies and similar technologies for analytics and advertising.")
            .setPositiveButton("Agree") { _, _ -> consentGiven = true }
            .setNegativeButton("Disagree") { _, _ -> consentGiven = false }
            .show()
    }

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
