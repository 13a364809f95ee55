/*
 * Declares the storage contract for Speedglas data in five groups: presets, service events, usage
 * data, projects and project sessions. Every member is a plain blocking call. The implementation
 * in this document answers with lists, nullable single rows, or Boolean flags that report whether
 * an insert, update or delete succeeded.
 */
package a3m.com.dsrl.architecture.datasource

import a3m.com.dsrl.db.model.SpeedglasEventModel
import a3m.com.dsrl.db.model.SpeedglasUsageData
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession

interface ISpeedglasDataSource {

  fun getAllPresets(): List<SpeedglassPresetModel>
  /**
   * Despite the name, the argument is a device id and the result is every preset of that device,
   * whereas getPreset looks up one preset by its own id.
   */
  fun getPresetsById(deviceId: String): List<SpeedglassPresetModel>
  fun getPreset(id: Int): SpeedglassPresetModel?
  fun savePreset(presetModel: SpeedglassPresetModel): Boolean
  fun savePresets(presets: List<SpeedglassPresetModel>)
  fun deletePreset(presetModel: SpeedglassPresetModel): Boolean
  fun deleteAllPresets(deviceId: String)
  fun deletePresetList(presetModels: List<SpeedglassPresetModel>)

  /** SERVICE EVENTS */

  fun saveServiceEvent(model: SpeedglasEventModel): Boolean
  fun updateServiceEvent(model: SpeedglasEventModel): Boolean
  fun saveServiceEventList(models: List<SpeedglasEventModel>)
  fun deleteAllServiceEvents(macAddress: String)
  /**
   * In the implementation this variant drops events whose timestamp is 0 and sorts newest first,
   * while getAllServiceEvents returns every row unsorted.
   */
  fun getServiceEvents(macAddress: String): List<SpeedglasEventModel>
  fun getAllServiceEvents(macAddress: String): List<SpeedglasEventModel>

  /** USAGE DATA */

  fun deleteAllUsageData(macAddress: String)
  fun saveUsageData(data: SpeedglasUsageData): Boolean
  /**
   * The implementation deletes by the same column as deleteAllUsageData, so both remove the same
   * rows.
   */
  fun deleteUsageData(deviceId: String)
  fun getLastUsageData(deviceId: String): SpeedglasUsageData?
  fun getUsageDataList(deviceId: String): List<SpeedglasUsageData>

  /** PROJECT */

  fun saveProject(project: Project): Boolean
  fun deleteProject(project: Project): Boolean
  fun updateProject(project: Project): Boolean
  fun getProjectById(id: Int): Project?
  fun getAllProjects(): List<Project>

  /** PROJECT SESSIONS */

  fun saveProjectSession(projectSession: ProjectSession): Boolean
  fun deleteProjectSession(projectSession: ProjectSession): Boolean
  fun updateProjectSession(projectSession: ProjectSession): Boolean
  fun getSessionsBy(equipmentId: String, projectId: Int): List<ProjectSession>
  fun getSessionsBy(equipmentId: String): List<ProjectSession>
}
