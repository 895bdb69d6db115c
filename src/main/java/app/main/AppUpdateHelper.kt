package app.main

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.core.ViewActionLambda
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * In-app update through Google Play. start() asks Play for the update info; ViewActionLambda kind 10 picks the
 * update type (1 immediate, 0 flexible) and calls startUpdate. Where Play cannot answer (no Play Store) the
 * request fails and no update is started.
 */
class AppUpdateHelper(activity: Activity) : InstallStateUpdatedListener {
    val tag = "AppUpdateHelper"
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

    fun start(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        this.launcher = launcher
        appUpdateManager.registerListener(this)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info -> ViewActionLambda(10, this).invoke(info) }
            .addOnFailureListener { e -> Log.d(tag, "Init Update Not Available: ${e.message}") }
    }

    /**
     * A flexible update downloaded in the background is installed; an immediate update already started goes on.
     */
    fun resume(activity: Activity) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdate(this, info, AppUpdateType.IMMEDIATE)
            }
        }
    }

    fun stop() {
        appUpdateManager.unregisterListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    companion object {
        @JvmStatic
        fun startUpdate(controller: AppUpdateHelper, info: AppUpdateInfo, type: Int) {
            val launcher = controller.launcher ?: return
            Log.d(controller.tag, "Start update, type $type")
            controller.appUpdateManager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(type))
        }
    }
}
