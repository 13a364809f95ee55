/*
 * Wraps a Project with a mutable isSelected flag for the list; createFrom turns projects, in
 * order, into new unselected models.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.db.model.speedglas.Project

/**
 * View model
 */
class ProjectModel(val project: Project) {

    var isSelected = false

    companion object {
        fun createFrom(projects: List<Project>): List<ProjectModel> {
            val items = ArrayList<ProjectModel>()
            projects.forEach { project -> items.add(ProjectModel(project)) }
            return items
        }
    }
}
