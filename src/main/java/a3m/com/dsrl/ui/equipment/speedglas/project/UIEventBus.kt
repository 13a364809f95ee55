/*
 * Relays Speedglas screen events: sendSpeedglasEvent pushes onto a PublishSubject that
 * getSpeedglasUIObserver exposes, so subscribers receive only events sent after they subscribe.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import io.reactivex.subjects.PublishSubject

class UIEventBus {
    private val speedglasBus = PublishSubject.create<SpeedglasUIEvent>()

    fun sendSpeedglasEvent(e: SpeedglasUIEvent) {
        speedglasBus.onNext(e)
    }

    fun getSpeedglasUIObserver(): PublishSubject<SpeedglasUIEvent> {
        return speedglasBus
    }

    enum class SpeedglasUIEvent {
        ON_EDIT_PROJECTS_SCREEN_DESTROY,
        ON_EDIT_PROJECT_SESSION_SCREEN_DESTROY
    }
}
