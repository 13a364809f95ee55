/*
 * Alert kinds, each pairing an icon, a message and an action-label resource. getNames and
 * getAlerts convert lists to and from enum names and keep the list order.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

enum class PeltorAlert(val iconId: Int, val messageId: Int, val actionTextId: Int) {

    FIRMWARE(R.drawable.ic_peltor_firmware_alert, R.string.peltor_alert_firmware_title, R.string.peltor_alert_update),
    HYGIENE(R.drawable.ic_peltor_hygiene_alert, R.string.peltor_alert_hygiene_title, R.string.hygiene_action_view),
    BATTERY(R.drawable.ic_peltor_battery_alert, R.string.peltor_alert_battery_title, R.string.hygiene_action_view),
    /**
     * COMMON has iconId 0, which is not a valid resource id, so code that shows the icon has to
     * handle this case.
     */
    COMMON(0, R.string.peltor_alert_common_title, R.string.peltor_alert_view_all);

    companion object {

        fun getNames(alerts: List<PeltorAlert>): List<String> {
            return ArrayList<String>().apply {
                for (alert in alerts) {
                    add(alert.name)
                }
            }
        }

        /**
         * valueOf throws IllegalArgumentException for an unknown name, so one bad entry fails the
         * whole list.
         */
        fun getAlerts(names: List<String>): List<PeltorAlert> {
            return ArrayList<PeltorAlert>().apply {
                for (name in names) {
                    add(PeltorAlert.valueOf(name))
                }
            }
        }
    }
}
