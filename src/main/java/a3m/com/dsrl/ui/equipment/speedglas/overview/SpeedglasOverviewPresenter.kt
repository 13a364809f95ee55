/*
 * Drives the Speedglas overview screen. It reacts to equipment and BLE connection changes, sets up
 * controls and scales for the device type, and sends each shade, sensitivity, delay, shade-lock
 * and color change to the repository as an asynchronous command. Status updates are requested only
 * when the connection reaches READY, and they are written into the shared SpeedglasOverviewState.
 * Every list posted to that state's livePresets runs onPresetsUpdated, which may push the active
 * preset to the device and then refreshes the preset buttons. The preset dialogs validate names
 * before deleting or uploading presets, and a successful upload downloads the list again by
 * default.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.model.SgColor
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasResponseUtil
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import a3m.com.dsrl.utils.AnalyticsUtils

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.functions.Consumer

import javax.inject.Inject

class SpeedglasOverviewPresenter @Inject constructor() : BLEConnectablePresenter<ISpeedglasRepository, SpeedglasOverviewContract.View>(), SpeedglasOverviewContract.Presenter {

    /**
     * A single state object lives as long as the presenter, and getState hands the view this same
     * instance, so both read the values written by status updates and preset changes.
     */
    private val state = SpeedglasOverviewState()
    override fun getState(): SpeedglasOverviewState {
        return state
    }

    init {
        // The observer is registered forever at construction, so every preset list posted to
        // livePresets reaches onPresetsUpdated, and a null value is treated as an empty list.
        state.livePresets.observeForever({
            onPresetsUpdated(it ?: listOf())
        })
    }

    override fun onStartInit() {
        // Color stays disabled until a color command finishes and turns it back on.
        view?.setColorEnabled(false)
    }

    override fun onEquipmentUpdated(e: Equipment) {
        // Visibility and scales depend only on equipmentType, and they are set before the preset
        // download starts.
        setupColorByType()
        setupScalesByType()
        view?.setEquipmentInfo(equipmentType, e.nameUserDefined)
        downloadPresets()
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        // Only DISCONNECTED and READY change state; any other state only updates the banner and
        // the connection display below.
        when (connectionState) {
            BLEConnectionState.DISCONNECTED ->
                state.resetToDisconnected()
            BLEConnectionState.READY -> {
                L.i("READY")
                // Status notifications are requested only once the link is READY, because this
                // subscription is what delivers later status updates to this class.
                requestConfigsNotifications()
                // Connecting turned the preset buttons off; presets loaded before that leave no
                // later update to turn them on again.
                setPresetButtonsEnabled(state.presetList)
            }

            else -> {}
        }
        view?.updateBannerState(connectionState)
        view?.displayConnectionState(bleConnectionState)
    }

    private fun setupColorByType() {
        view?.let { view ->
            view.setShadeLockVisible(false)
            // The TW type hides the color view and the VC type shows it; any other type leaves the
            // color view as it was.
            if (equipmentType == EquipmentType.SPEEDGLASS_G5_01_TW) {
                view.setColorViewVisible(false)
            } else if (equipmentType == EquipmentType.SPEEDGLASS_G5_01_VC) {
                view.setColorViewVisible(true)
            }
        }
    }

    private fun setupScalesByType() {
        // Each maximum is paired with the converter for the same type, in the order shade,
        // sensitivity, delay.
        view?.setMaxConfigs(UIUtil.getShadeMaxScaleValueByType(equipmentType), UIUtil.createShadeConverter(equipmentType),
                UIUtil.getSensitivityMaxScaleValueByType(equipmentType), UIUtil.createSensitivityConverter(equipmentType),
                UIUtil.getDelayMaxScaleValueByType(equipmentType), UIUtil.createDelayConverter(equipmentType))

    }

    private fun requestConfigsNotifications() {
        // With no repository nothing is subscribed and only an error is logged, so the controls
        // keep whatever enabled state they already had.
        repository?.run { RxUtil.subscribeIoMain(subscriptions, requestStatusUpdate(), Consumer {
            // A response whose data equals the last stored one is dropped, so repeated identical
            // notifications do not rewrite state or toggle the controls.
            if (SpeedglasResponseUtil.checkDataEquality(state.lastStatusResponse, it, true)) {
                L.i("SpeedglasSUCmdResponse payload is equal to current. Ignore update.")
                return@Consumer
            }
            state.deviceStatusUpdate(it)
            view?.run {
                setControlsEnabled(true)
                // At the type's minimum shade command value, sensitivity and delay are turned off;
                // the extra check means a stored level of -1 never disables them.
                if (state.currShadeLevel == UIUtil.getShadeMinCommandValueByType(equipmentType) && state.currShadeLevel != -1) {
                    setSensitivityEnabled(false)
                    setDelayEnabled(false)
                }else{
                    setSensitivityEnabled(true)
                    setDelayEnabled(true)
                }
            }
        }, Consumer {
            L.e("requestConfigs error:" + it.message, it)
            // A stream error disables all controls, and nothing resubscribes here, so they stay
            // off until the next READY calls this method again.
            view?.setControlsEnabled(false)
        }) } ?: L.e("Repository should not be null")
    }

    private fun downloadPresets() {
        L.i("Request presets download.")
        RxUtil.subscribeIoMain(subscriptions, repository?.getPresetsById(deviceId), Consumer {
            // A value replaces the state's preset list; an Empty result is only logged and leaves
            // the current list and its visibility as they are.
            if (it is Optional.Value<List<SpeedglassPresetModel>>) {
                onPresetsDownloaded(it.value)
            } else if (it is Optional.Empty) {
                L.i("Presets response is empty")
            }
        }, Consumer {
            L.e("Get presets: " + it.message)
            view?.setPresetsListVisible(false)
        })
    }

    private fun onPresetsDownloaded(loadedPresets: List<SpeedglassPresetModel>) {
        L.i("Presets size: " + loadedPresets.size)
        state.updatePresets(loadedPresets, true)
    }

    private fun onPresetsUpdated(updatedPresets: List<SpeedglassPresetModel>) {
        // The active preset is checked against the device before the buttons are refreshed; with
        // no active preset, nothing is sent.
        reflectPresetToDeviceIfNeeded(updatedPresets.find { it.isActive }, state.lastStatusResponse)
        setPresetButtonsEnabled(updatedPresets)
        view?.setPresetsListVisible(updatedPresets.isNotEmpty())
    }

    private fun setPresetButtonsEnabled(presets: List<SpeedglassPresetModel>) {
        view?.let { view ->
            val isPresetActive = presets.find { it.isActive } != null
            view.setSavePresetButtonEnabled(presets.size < UIUtil.PRESETS_MAX_COUNT && !isPresetActive)
            view.setEditPresetButtonEnabled(presets.isNotEmpty())
        }
    }

    /**
     * By default the whole state list is saved and, on success, downloaded again. The callback
     * gets true with null on success, or false with the error on failure.
     */
    private fun uploadPresets(presets: List<SpeedglassPresetModel> = state.presetList, thenDownload: Boolean = true, uploadCallback: ((Boolean, Throwable?) -> Unit)? = null) =
            RxUtil.subscribeIoMain(subscriptions, repository?.savePresets(presets), Consumer {
                L.i("Presets upload result: " + it)
                uploadCallback?.invoke(true, null)
                if (thenDownload) {
                    downloadPresets()
                }
            }, Consumer {
                L.e("Presets upload error: " + it + ", message is " + it.message)
                uploadCallback?.invoke(false, it)
            })

    private fun reflectPresetToDeviceIfNeeded(activePreset: SpeedglassPresetModel?, lastStatusResponse: SpeedglasSUCmdResponse?) {
        if (activePreset == null) {
            L.i("Active preset is null. Cancel upload.")
            return
        }
        lastStatusResponse?.let {
            // The last status is converted to a preset and compared by data only, so an active
            // preset that already matches the device sends nothing.
            if (state.convertResponseToPreset(lastStatusResponse).equalsData(activePreset)) {
                L.i("Last status response is same as active preset. Cancel upload.")
                return
            } else {
                L.i("Last status response is different from active preset. Uploading.")
                uploadPresetToPeripheral(activePreset)
            }
        } ?: run {
            L.i("No last status response. Uploading.")
            uploadPresetToPeripheral(activePreset)
        }
    }

    private fun uploadPresetToPeripheral(preset: SpeedglassPresetModel) {
        L.i("Uploading to peripheral $preset")
        RxUtil.subscribeIoMain(subscriptions,
                repository?.uploadPreset(preset),
                Consumer {
                    L.i("Upload preset $preset SUCCESS")
                },
                Consumer {
                    L.e("Upload preset $preset failed: ${it.message}")
                })
    }

    override fun onAddPresetButtonClicked() {
        // The suggestion is one above the highest trailing number among names that contain the
        // base text; for example, existing numbers 1 and 3 give 4.
        val newPresetName = generatePresetName(state.presetList)
        view?.showSavePresetDialog(newPresetName)
    }

    override fun onAddPresetDialogSaved(name: String, listener: SpeedglasOverviewContract.OnPresetSavedListener) {
        // Check existing
        val trimmedName = name.trim()
        // The name is trimmed before both checks, and the duplicate check runs first. A
        // whitespace-only name is therefore reported as existing if some preset already has an
        // empty name, and as empty otherwise.
        if (findExistentItemNamePosition(trimmedName, state.presetList) != -1) {
            listener.onNameExists(listOf(trimmedName))
            return
        }

        // Check empty name
        if (trimmedName.isBlank()) {
            listener.onNameEmpty(listOf())
            return
        }

        // Add
        val newPreset = state.collectCurrentConfigsAsPreset()
        newPreset.deviceId = deviceId
        newPreset.presetName = trimmedName
        state.addPreset(newPreset)
        state.activatePreset(newPreset)
        // onCompleted and the analytics event fire only after a successful upload; on failure the
        // listener gets no call.
        uploadPresets(uploadCallback = { success, _ ->
            if (!success) return@uploadPresets
            listener.onCompleted()
            AnalyticsUtils.logSpeedglasPresetUsage()
        })
    }

    override fun onEditPresetsDialogSaved(result: List<SpeedglassPresetModel>, deletedPresets: List<SpeedglassPresetModel>, listener: SpeedglasOverviewContract.OnPresetSavedListener) {
        // Check empty names
        val emptyNames = getEmptyNames(result)
        if (emptyNames.isNotEmpty()) {
            listener.onNameEmpty(emptyNames)
            return
        }

        // Check existing
        val existingNames = HashSet<String>()
        val duplicatedNames = HashSet<String>()
        // A name seen a second time goes into duplicatedNames; for example, the names A, B, A give
        // {A}.
        result.forEach { preset ->
            if (!existingNames.contains(preset.presetName)) existingNames.add(preset.presetName)
            else duplicatedNames.add(preset.presetName)
        }
        if (duplicatedNames.isNotEmpty()) {
            listener.onNameExists(duplicatedNames)
            return
        }

        // Update
        val oldPresets = state.presetList
        // existent holds the old presets whose ids appear in deletedPresets, which are the ones to
        // delete; notExistent holds the presets that are kept.
        val existent = getExistent(oldPresets, deletedPresets)
        val notExistent = getNotExistent(oldPresets, deletedPresets)
        // Names are copied by id from the edited result onto the kept presets, changing those
        // objects in place before they are uploaded.
        updateNames(result, notExistent)
        if (existent.isNotEmpty()) {
            // Deletion finishes before the kept presets are uploaded. The upload then downloads
            // the list again, and onCompleted is called whatever the upload result.
            RxUtil.subscribeIoMain(subscriptions, repository?.deletePresets(existent), Consumer {
                L.i("Presets $existent was deleted: $it")
                uploadPresets(notExistent, uploadCallback = { _, _ ->
                    listener.onCompleted()
                })
            }, Consumer {
                L.e("Delete presets: " + it.message)
            })
        } else {
            L.i("No presets to delete, only update names")
            uploadPresets(notExistent, uploadCallback = { _, _ ->
                listener.onCompleted()
            })
            AnalyticsUtils.logSpeedglasPresetUsage()
        }
    }

    override fun onClickPreset(preset: SpeedglassPresetModel) {
        state.activatePreset(preset)
    }

    override fun onShadeLevelChanged(shadeLevel: Int, shouldShowShadeWarning: Boolean) {
        view?.setShadeEnabled(false)
        // A jump larger than SHADE_THRESHOLD_STEP, with the warning allowed, is not sent. For
        // example, current 8 and requested 13 differ by 5, so the warning shows and the control is
        // enabled again.
        if (Math.abs(shadeLevel - state.currShadeLevel) > SHADE_THRESHOLD_STEP && shouldShowShadeWarning) {
            view?.let { view ->
                view.setShadeEnabled(true)
                view.showShadeWaring(shadeLevel)
            }
            return
        }
        // toByte keeps only the low 8 bits, so the level must fit in a byte to reach the device
        // unchanged. State is updated only on success.
        RxUtil.subscribeIoMain(subscriptions, repository?.setShade(shadeLevel.toByte()), Consumer {
            L.i("onShadeLevelChanged SUCCESS")
            state.updateShadeLevel(shadeLevel)
            view?.setShadeEnabled(true)
            AnalyticsUtils.logSpeedglasShade(shadeLevel)
        }, Consumer {
            L.e("onShadeLevelChanged error:" + it.message, it)
            view?.setShadeEnabled(true)
        })
    }

    override fun onShadeLevelChangingRefuse() {
        val currentLevel = state.currShadeLevel
        // No command is sent; the state is given its own current shade level again, with true as
        // the second argument.
        state.updateShadeLevel(currentLevel, true)
    }

    override fun onConserveBattery() {
        L.i("onConserveBattery: equipment is init " + isEquipmentInit)
        RxUtil.subscribeIoMain(subscriptions, repository?.turnOff(), Consumer {
            L.i("turn off success")
        }, Consumer {
            L.e("turn off error:" + it.message, it)
            L.e("turn off 2 error:" + it.message, it)
        })
    }

    override fun onSensitivityLevelChanged(sensLevel: Int) {
        view?.setSensitivityEnabled(false)
        // Unlike shade, this command and the delay, shade-lock and color commands below write the
        // requested value into state whether the command succeeds or fails.
        RxUtil.subscribeIoMain(subscriptions, repository?.setSensitivity(sensLevel.toByte()), Consumer {
            L.i("onSensitivityLevelChanged SUCCESS")
            state.updateSensLevel(sensLevel)
            view?.setSensitivityEnabled(true)
            AnalyticsUtils.logSpeedglasSens(sensLevel)
        }, Consumer {
            L.e("onSensitivityLevelChanged error:" + it.message, it)
            state.updateSensLevel(sensLevel)
            view?.setSensitivityEnabled(true)
        })
    }

    override fun onDelayLevelChanged(delayLevel: Int) {
        view?.setDelayEnabled(false)
        RxUtil.subscribeIoMain(subscriptions, repository?.setDelay(delayLevel.toByte()), Consumer {
            L.i("setDelay SUCCESS")
            state.updateDelayLevel(delayLevel)
            view?.setDelayEnabled(true)
            AnalyticsUtils.logSpeedglasDelay(delayLevel)
        }, Consumer {
            L.e("onDelayLevelChanged error:" + it.message, it)
            state.updateDelayLevel(delayLevel)
            view?.setDelayEnabled(true)
        })
    }

    override fun onShadeLockChanged(value: Boolean) {
        view?.setShadeLockEnabled(false)
        RxUtil.subscribeIoMain(subscriptions, repository?.setShadeLock(value), Consumer {
            L.i("onShadeLockChanged SUCCESS")
            state.updateShadeLock(value)
            view?.setShadeLockEnabled(true)
        }, Consumer {
            L.e("onShadeLockChanged error:" + it.message, it)
            state.updateShadeLock(value)
            view?.setShadeLockEnabled(true)
        })
    }

    override fun onColorChanged(color: SgColor) {
        view?.setColorEnabled(false)
        RxUtil.subscribeIoMain(subscriptions, repository?.setColor(color.value.toByte()), Consumer {
            L.i("setColor SUCCESS")
            state.updateColor(color)
            view?.setColorEnabled(true)
            // color.value is used as an index into SpeedglasColor.values(), so it must be within
            // that enum's range or this line throws.
            AnalyticsUtils.logSpeedglasColor(AnalyticsUtils.SpeedglasColor.values()[color.value])
        }, Consumer {
            L.e("onColorLevelChanged error:" + it.message, it)
            state.updateColor(color)
            view?.setColorEnabled(true)
        })

    }

    companion object {
        /**
         * This is the largest shade change, in level units, that is sent without showing the
         * warning.
         */
        private const val SHADE_THRESHOLD_STEP = 4
        /**
         * Any name that contains presetNameBase anywhere counts. A counted name with no trailing
         * digits yields -1 and never raises the maximum, and an empty list gives the base followed
         * by 1.
         */
        fun generatePresetName(items: List<SpeedglassPresetModel>, presetNameBase: String = App3M.instance.getString(R.string.speedglas_preset_name_part)): String {
            var maxUsedInt = 0
            items.forEach { preset ->
                val state = preset.presetName
                if (state.contains(presetNameBase)) {
                    val usedInt = getIntFromEnd(state)
                    if (usedInt > maxUsedInt)
                        maxUsedInt = usedInt
                }
            }
            return "$presetNameBase ${maxUsedInt + 1}"
        }

        // Parses the number at the end of the string, or returns -1 if it does not end with a digit
        fun getIntFromEnd(string: String): Int {
            // The loop walks left, growing the suffix while it still parses, and at the first
            // failure it parses the previous, one shorter suffix. For example, in "Preset 12" the
            // suffixes "2" and "12" parse and " 12" fails, so 12 is returned. "abc" fails at once
            // and gives -1, and "42" parses whole at index 0. An empty string skips the loop and
            // returns -1.
            for (i in string.length - 1 downTo 0) {
                try {
                    val curr = string.substring(i, string.length).toInt()
                    if (i == 0)
                        return curr
                } catch (e: Exception) {
                    if (i != string.length - 1)
                        return string.substring(i + 1, string.length).toInt()
                    break
                }
            }
            return -1
        }

        fun getExistent(source: List<SpeedglassPresetModel>, dest: List<SpeedglassPresetModel>): List<SpeedglassPresetModel> {
            // The ids from dest are gathered into an array, and each source item is kept when its
            // id is found there; this is a linear scan per item.
            val destIds = IntArray(dest.size).apply {
                for (i in dest.indices) {
                    this[i] = dest[i].id
                }
            }
            return source.filter { destIds.contains(it.id) }
        }

        fun getNotExistent(source: List<SpeedglassPresetModel>, dest: List<SpeedglassPresetModel>): List<SpeedglassPresetModel> {
            // Returns the complement of getExistent: the source items whose id is not among dest's
            // ids, in source order.
            val destIds = IntArray(dest.size).apply {
                for (i in dest.indices) {
                    this[i] = dest[i].id
                }
            }
            return source.filter { !destIds.contains(it.id) }
        }

        /**
         * Blank means empty or whitespace only, and the whole presets are returned rather than
         * their names.
         */
        fun getEmptyNames(source: List<SpeedglassPresetModel>): List<SpeedglassPresetModel> {
            val list = mutableListOf<SpeedglassPresetModel>()
            source.forEach { preset ->
                if (preset.presetName.isBlank()) list.add(preset)
            }
            return list
        }

        fun updateNames(source: List<SpeedglassPresetModel>, dest: List<SpeedglassPresetModel>) {
            // Every pair of items is compared, so when several source items share an id, the name
            // of the last one wins.
            source.forEach { oldValue ->
                dest.forEach { newValue ->
                    if (newValue.id == oldValue.id) {
                        newValue.presetName = oldValue.presetName
                    }
                }
            }
        }

        /**
         * The comparison is exact and case-sensitive; it returns the first matching index, or -1
         * when nothing matches.
         */
        fun findExistentItemNamePosition(name: String, items: List<SpeedglassPresetModel>): Int {
            items.forEachIndexed { index, preset ->
                if (preset.presetName == name) return index
            }
            return -1
        }
    }

}
