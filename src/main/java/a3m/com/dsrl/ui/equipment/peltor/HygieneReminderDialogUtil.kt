/*
 * Builds and shows a dialog where the user picks a hygiene reminder start date, a repeat interval
 * and a kit type, then reports the choice through Callback. The defaults are today and the
 * six-month interval, and the equipment's stored values replace them when its hygiene reminder is
 * on. The click and selection lambdas share state through one Calendar and two AtomicLong holders,
 * which act as mutable boxes the closures can update, and the OK button reads them back.
 */
package a3m.com.dsrl.ui.equipment.peltor

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.HygieneKitInterval
import a3m.com.dsrl.architecture.model.HygieneKitType
import android.app.DatePickerDialog
import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ImageView
import com.quaranix.csce.core.architecture.model.DropDownViewItem
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.ui.view.CustomDropDownView
import com.quaranix.csce.core.ui.view.CustomEditTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

object HygieneReminderDialogUtil {
    /**
     * Exactly one method fires per dialog, since only its two buttons close it; onConfirm gets the
     * start time in epoch milliseconds, the chosen interval's action value and the interval label
     * as shown.
     */
    interface Callback {
        fun onConfirm(startTime: Long, interval: Long, intervalText: String)
        fun onCancel()
    }

    fun showConfigDialog(context: Context, equipment: Equipment?, callback: Callback) {
        val builder = AlertDialog.Builder(context, R.style.AppDialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.view_hygiene_kit_config, null, false)
        builder.setTitle(R.string.peltor_hygiene_title)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val sdf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())

        val dateMs = AtomicLong(calendar.timeInMillis)
        view.findViewById<CustomEditTextView>(R.id.hygieneKitDateView).setText(sdf.format(calendar.time))

        val interval = AtomicLong(HygieneKitInterval.MONTH_6.action)

        view.findViewById<CustomDropDownView>(R.id.hygieneKitIntervalView)
                .initOptions(HygieneKitInterval.values().toList(),
                        CustomDropDownView.OptionMode.OPTION_MODE_NEW, object : CustomDropDownView.Callback {
                    override fun selectItem(item: DropDownViewItem) {
                        view.findViewById<CustomDropDownView>(R.id.hygieneKitIntervalView)
                                .setText(item.displayNameResId)
                        // Only the interval choice is stored for the callback; the type dropdown
                        // below just updates its own label.
                        interval.set(item.action)
                    }

                })
        view.findViewById<CustomDropDownView>(R.id.hygieneKitIntervalView).setText(
                HygieneKitInterval.MONTH_6.displayNameResId)

        view.findViewById<CustomDropDownView>(R.id.hygieneKitTypeView)
                .initOptions(HygieneKitType.values().toList(), CustomDropDownView.OptionMode.OPTION_MODE_NEW,
                        object : CustomDropDownView.Callback {
                    override fun selectItem(item: DropDownViewItem) {
                        view.findViewById<CustomDropDownView>(R.id.hygieneKitTypeView).setText(
                                item.displayNameResId)
                    }

                })

        if (equipment != null && equipment.isHygieneEnabled) {
            val existingStartTime = equipment.hygieneReminderStartDate
            dateMs.set(existingStartTime)
            calendar.timeInMillis = existingStartTime
            view.findViewById<CustomEditTextView>(R.id.hygieneKitDateView).setText(sdf.format(calendar.time))
            val existingInterval = equipment.hygieneReminderInterval
            interval.set(existingInterval)
            // If the stored interval matches no enum entry, the label keeps the six-month text
            // while interval still holds the stored value.
            for (hygieneKitInterval in HygieneKitInterval.values()) {
                if (hygieneKitInterval.action == existingInterval) {
                    view.findViewById<CustomDropDownView>(R.id.hygieneKitIntervalView)
                            .setText(hygieneKitInterval.displayNameResId)
                }
            }
        }


        view.findViewById<ImageView>(R.id.hygieneKitDateImageView).setOnClickListener {
            // calendar.set changes only the date fields, so the time of day from now or from the
            // stored start carries into dateMs; the picker opens on whatever date calendar
            // currently holds.
            val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                val dateString = sdf.format(calendar.time)
                dateMs.set(calendar.timeInMillis)
                view.findViewById<CustomEditTextView>(R.id.hygieneKitDateView).setText(dateString)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            // Past days can't be picked, but a stored start date in the past stays as the value if
            // the picker is never opened.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis())
            datePickerDialog.show()
        }

        builder.setPositiveButton(R.string.dialog_ok) { dialog, which ->
            callback.onConfirm(dateMs.get(), interval.get(),
                    view.findViewById<CustomDropDownView>(R.id.hygieneKitIntervalView).text)
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.dialog_cancel) { dialog, which ->
            callback.onCancel()
            dialog.dismiss()
        }
        builder.setView(view)
        // Back presses and outside taps don't dismiss the dialog, so the callback always hears
        // onConfirm or onCancel.
        builder.setCancelable(false)
        builder.create().show()
    }
}
