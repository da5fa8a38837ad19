/*
 * Fetches a device's settings from the server and aligns the sounds setting with the lock box's
 * flag. The returned list already holds the box's value, while the server edit runs in its own
 * coroutine.
 */
package com.obnorix.domain.usecase.settings

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.controller.device.command.LockBoxInfoResult
import com.obnorix.domain.model.dto.device.Setting
import com.obnorix.domain.usecase.UseCase
import com.obnorix.presentation.base.isTrue
import com.obnorix.presentation.base.launchCatching
import com.obnorix.presentation.base.logI
import com.obnorix.presentation.base.orTrue
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncDeviceSettingUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction2<String, LockBoxInfoResult, List<Setting>>() {

    /**
     * Reassigned on every perform call; editSetting writes into it during the loop.
     */
    private var settings = mutableListOf<Setting>()

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        info: LockBoxInfoResult,
        resultBlock: (Result<List<Setting>>) -> Unit
    ) = scope.launchCatching(EmptyCoroutineContext, resultBlock = resultBlock) {

        settings = apiService.getSettings(deviceId).data.orEmpty().toMutableList()

        settings.forEach { setting ->
            if (setting.id == Setting.Type.SOUNDS.key) {
                editSetting(scope, deviceId, setting, info.isEnableSounds.orTrue().isTrue())
            }
        }

        settings
    }

    // Updates the local copy and pushes the new value to the server in the background.
    private suspend fun editSetting(scope: CoroutineScope, deviceId: String, setting: Setting, value: Boolean) {
        // Equal values skip both the log and the server call.
        if (value != setting.value) {
            setting.title.let { logI("Sync $it settings...") }
            val index = settings.indexOf(setting)
            // indexOf finds the entry by equality, and the copy takes its place so the caller
            // receives the new value.
            settings[index] = setting.copy(value = value)
            scope.launch(Dispatchers.IO) {
                // runCatching drops failures, which never reach resultBlock, and the list is
                // returned without waiting for this call.
                runCatching { apiService.editSetting(deviceId, setting.id.orEmpty(), value) }
            }
        }
    }
}
