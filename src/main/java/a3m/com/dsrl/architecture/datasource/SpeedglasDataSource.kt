/*
 * Implements ISpeedglasDataSource on DBFlow tables for presets, service events, usage data,
 * projects and project sessions. Every call runs synchronously on the caller's thread. Reads are
 * filtered per device: the preset table by its deviceId column, and the event, usage and session
 * tables by equipmentId. Single inserts turn the adapter's returned row id into a Boolean, updates
 * and deletes pass the adapter's Boolean through, and list writes report nothing.
 */
package a3m.com.dsrl.architecture.datasource

import a3m.com.dsrl.db.model.SpeedglasEventModel
import a3m.com.dsrl.db.model.SpeedglasEventModel_Table
import a3m.com.dsrl.db.model.SpeedglasUsageData
import a3m.com.dsrl.db.model.SpeedglasUsageData_Table
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import a3m.com.dsrl.db.model.SpeedglassPresetModel_Table
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import a3m.com.dsrl.db.model.speedglas.ProjectSession_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

class SpeedglasDataSource : ISpeedglasDataSource {


  companion object {
    private val TAG = SpeedglasDataSource::class.java.simpleName
  }

  override fun getAllPresets(): List<SpeedglassPresetModel> {
    return SQLite.select().from(SpeedglassPresetModel::class.java).queryList()
  }

  override fun getPresetsById(deviceId: String): List<SpeedglassPresetModel> {
    return SQLite.select().from(SpeedglassPresetModel::class.java)
      .where(SpeedglassPresetModel_Table.deviceId.eq(deviceId)).queryList()
  }

  override fun getPreset(id: Int): SpeedglassPresetModel? {
    return SQLite.select().from(SpeedglassPresetModel::class.java)
      .where(SpeedglassPresetModel_Table.id.eq(id)).querySingle()
  }

  override fun savePreset(presetModel: SpeedglassPresetModel): Boolean {
    // insert returns the new row id, or -1 when the row was not written, so an id of 7 yields true
    // and -1 yields false. saveServiceEvent, saveUsageData, saveProject and saveProjectSession use
    // the same test.
    return FlowManager.getModelAdapter(SpeedglassPresetModel::class.java).insert(presetModel) > -1
  }

  override fun savePresets(presets: List<SpeedglassPresetModel>) {
    // insertAll returns nothing, so a caller cannot learn which presets, if any, failed to insert.
    FlowManager.getModelAdapter(SpeedglassPresetModel::class.java).insertAll(presets)
  }

  override fun deletePreset(presetModel: SpeedglassPresetModel): Boolean {
    return FlowManager.getModelAdapter(SpeedglassPresetModel::class.java).delete(presetModel)
  }

  override fun deleteAllPresets(deviceId: String) {
    // Bulk delete by device id in one SQL statement. No model is loaded first, so it does not go
    // through the model adapter.
    SQLite.delete(SpeedglassPresetModel::class.java)
      .where(SpeedglassPresetModel_Table.deviceId.eq(deviceId)).execute()
  }

  override fun deletePresetList(presetModels: List<SpeedglassPresetModel>) {
    FlowManager.getModelAdapter(SpeedglassPresetModel::class.java).deleteAll(presetModels)
  }

  override fun saveServiceEvent(model: SpeedglasEventModel): Boolean {
    return FlowManager.getModelAdapter(SpeedglasEventModel::class.java).insert(model) > -1
  }

  override fun updateServiceEvent(model: SpeedglasEventModel): Boolean {
    return FlowManager.getModelAdapter(SpeedglasEventModel::class.java).update(model)
  }

  override fun saveServiceEventList(models: List<SpeedglasEventModel>) {
    FlowManager.getModelAdapter(SpeedglasEventModel::class.java).insertAll(models)
  }

  override fun deleteAllServiceEvents(macAddress: String) {
    SQLite.delete(SpeedglasEventModel::class.java)
      .where(SpeedglasEventModel_Table.equipmentId.eq(macAddress)).execute()
  }

  override fun getServiceEvents(macAddress: String): List<SpeedglasEventModel> {
    // Rows with timestamp 0 are left out and the rest are sorted descending (false means not
    // ascending). For stored timestamps 0, 100 and 300, the result is 300 then 100.
    return SQLite.select().from(SpeedglasEventModel::class.java)
      .where(SpeedglasEventModel_Table.equipmentId.eq(macAddress))
      .and(SpeedglasEventModel_Table.timestamp.notEq(0))
      .orderBy(SpeedglasEventModel_Table.timestamp, false).queryList()
  }

  override fun getAllServiceEvents(macAddress: String): List<SpeedglasEventModel> {
    // Unlike getServiceEvents, this keeps timestamp 0 rows and applies no order, so the list comes
    // back in whatever order the database returns.
    return SQLite.select().from(SpeedglasEventModel::class.java)
      .where(SpeedglasEventModel_Table.equipmentId.eq(macAddress)).queryList()
  }

  override fun deleteAllUsageData(macAddress: String) {
    SQLite.delete(SpeedglasUsageData::class.java)
      .where(SpeedglasUsageData_Table.equipmentId.eq(macAddress)).execute()
  }

  override fun saveUsageData(data: SpeedglasUsageData): Boolean {
    return FlowManager.getModelAdapter(SpeedglasUsageData::class.java).insert(data) > -1
  }

  override fun deleteUsageData(deviceId: String) {
    // Uses the same predicate as deleteAllUsageData, so both calls remove the same rows.
    SQLite.delete(SpeedglasUsageData::class.java)
      .where(SpeedglasUsageData_Table.equipmentId.eq(deviceId)).execute()
  }

  override fun getLastUsageData(deviceId: String): SpeedglasUsageData? {
    // Sorts ascending by timestamp and loads the whole list for the device just to take its last
    // element.
    val usageList = SQLite.select().from(SpeedglasUsageData::class.java)
      .where(SpeedglasUsageData_Table.equipmentId.eq(deviceId))
      .orderBy(SpeedglasUsageData_Table.timestamp, true)
      .queryList()
    // The last element holds the largest timestamp: rows at 10, 30 and 20 sort to 10, 20, 30, and
    // 30 is returned. No rows gives null.
    return if (usageList.size > 0) usageList[usageList.size - 1] else null
  }

  override fun getUsageDataList(deviceId: String): List<SpeedglasUsageData> {
    return SQLite.select().from(SpeedglasUsageData::class.java)
      .where(SpeedglasUsageData_Table.equipmentId.eq(deviceId)).queryList()
  }

  /** PROJECT START */

  override fun saveProject(project: Project): Boolean {
    return FlowManager.getModelAdapter(Project::class.java).insert(project) > -1
  }

  override fun deleteProject(project: Project): Boolean {
    return FlowManager.getModelAdapter(Project::class.java).delete(project)
  }

  override fun updateProject(project: Project): Boolean {
    return FlowManager.getModelAdapter(Project::class.java).update(project)
  }

  override fun getProjectById(id: Int): Project? {
    return SQLite.select().from(Project::class.java)
      .where(ProjectSession_Table.id.eq(id)).querySingle()
  }

  override fun getAllProjects(): List<Project> {
    return SQLite.select().from(Project::class.java).queryList()
  }

  /** PROJECT SESSIONS */

  override fun saveProjectSession(projectSession: ProjectSession): Boolean {
    return FlowManager.getModelAdapter(ProjectSession::class.java).insert(projectSession) > -1
  }

  override fun deleteProjectSession(projectSession: ProjectSession): Boolean {
    return FlowManager.getModelAdapter(ProjectSession::class.java).delete(projectSession)
  }

  override fun updateProjectSession(projectSession: ProjectSession): Boolean {
    return FlowManager.getModelAdapter(ProjectSession::class.java).update(projectSession)
  }

  override fun getSessionsBy(equipmentId: String, projectId: Int): List<ProjectSession> {
    return SQLite.select().from(ProjectSession::class.java)
      .where(ProjectSession_Table.equipmentId.eq(equipmentId))
      .and(ProjectSession_Table.projectId.eq(projectId))
      .orderBy(ProjectSession_Table.startTime, false)
      .queryList()
  }

  override fun getSessionsBy(equipmentId: String): List<ProjectSession> {
    // Returns all sessions of the device across projects, in no set order.
    return SQLite.select().from(ProjectSession::class.java)
      .where(ProjectSession_Table.equipmentId.eq(equipmentId)).queryList()
  }
}
