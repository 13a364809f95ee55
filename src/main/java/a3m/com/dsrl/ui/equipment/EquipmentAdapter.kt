/*
 * Shows a list of equipment rows in a RecyclerView and keeps them current as device state changes.
 * updateData replaces the whole list and redraws everything, while updateItem swaps a single entry
 * by id and, only if its row is on screen, rebinds that row in place without notifying the
 * adapter. Both onBindViewHolder and updateItem route through fillData, which picks the texts by
 * equipment type, the status icons by connection state and the firmware action by update status.
 * Row and update clicks go to the optional listener with the item currently held by the holder.
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.utils.EquipmentTypeHelper
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.BatteryUtil
import com.quaranix.csce.core.ui.utils.HubUIUtil

/**
 * The layout manager must be the one attached to the same RecyclerView, because updateItem asks it
 * which positions are on screen and for their views.
 */
class EquipmentAdapter(
        private val clickListener: BaseEquipmentsFragment.OnEquipmentItemClickListener?,
        private val linearLayoutManager: LinearLayoutManager
                  ) : RecyclerView.Adapter<EquipmentAdapter.ViewHolder>() {
    /**
     * Backing list that adapter positions index into; replaced wholesale by updateData and changed
     * one entry at a time by findItemAndUpdate.
     */
    private val values: MutableList<Equipment> = ArrayList<Equipment>()

    /**
     * Application context, used by fillData to resolve string resources.
     */
    private val context: Context = App3M.instance

    /**
     * Copies the items, so later changes to the passed collection don't reach the list; an empty
     * collection leaves an empty list, and duplicates are kept.
     */
    fun updateData(items: Collection<Equipment>) {
        values.clear();
        values.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * An item whose id is not in the list is ignored, not added. A matching row that is off screen
     * gets the new data when RecyclerView next binds it.
     */
    fun updateItem(item: Equipment) {
        val position = findItemAndUpdate(item)
        if (position != -1) {
            val firstVisible: Int = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisible: Int = linearLayoutManager.findLastVisibleItemPosition()
            // Rebinds only when the row is visible, e.g. visible positions 3..7 and position 5;
            // with an empty list the layout manager reports -1 and the check fails.
            if (firstVisible <= position && lastVisible >= position) {
                val view = linearLayoutManager.findViewByPosition(position)
                view?.let {
                    // Builds a new holder around the existing view; because fillData replaces the
                    // view's click listeners, clicks then report the new item.
                    fillData(item, createHolder(it))
                }
            }
        }
    }

    fun getItem(position: Int) = values[position]

    //return index position
    private fun findItemAndUpdate(item: Equipment): Int {
        values.forEach {
            if (it.id == item.id) {
                val index = values.indexOf(it)
                values[index] = item
                return@findItemAndUpdate index
            }
        }
        return -1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_equipment, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = values[position]
        fillData(item, holder)

    }

    /**
     * Steps run in order and later ones override earlier ones: icons are set, then changed by
     * connection state, and firmware image visibility is finally decided by SUPPORTING_IMAGE. Each
     * branch resets the views it uses, since holders are recycled between items.
     */
    private fun fillData(item: Equipment, holder: ViewHolder) {
        holder.item = item
        // The stored type is a raw value; the helper maps it to an EquipmentType.
        val equipmentType = EquipmentTypeHelper.getEquipmentType(holder.item!!.type)
        when (equipmentType) {
            EquipmentType.DSRL -> {
                holder.nameText.text = holder.item!!.nameUserDefined
                holder.nameAdditionalText.text = holder.item!!.location
                holder.nameAdditionalText.visibility = View.VISIBLE
            }
            EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET, EquipmentType.ANVIL -> {
                holder.nameText.text = item.nameUserDefined
                holder.nameAdditionalText.visibility = View.GONE
                holder.detailsText.setText(equipmentType.displayNameResId)
            }
            EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02 -> {
                // Falls back to the device's own name when the user has not set one.
                if (!TextUtils.isEmpty(item!!.nameUserDefined)) {
                    holder.nameText.text = item!!.nameUserDefined
                } else {
                    holder.nameText.text = item!!.name
                }
                val name = context.getString(equipmentType.displayNameResId)
                // Keeps only the first word of the display name, e.g. "Alpha Beta" gives "Alpha",
                // then appends the model string.
                val split = name.split(" ".toRegex()).toTypedArray()
                val series = split[0]
                holder.detailsText.text = String.format("%s %s", series, context.getString(equipmentType.modelResId))
            }
            else -> {
                holder.nameText.text = holder.item!!.name
                holder.nameAdditionalText.visibility = View.GONE
                // Unlisted types show the enum name as details.
                holder.detailsText.text = equipmentType.toString()
            }

        }

        if (equipmentType == EquipmentType.PELTOR ||
                equipmentType == EquipmentType.PELTOR_HELMET ||
                equipmentType == EquipmentType.ANVIL) {
            // For these types the serial field shows the model instead of the serial.
            holder.serialNumberTextView.text = holder.item!!.model
        } else {
            holder.serialNumberTextView.text = holder.item!!.serial
        }

        holder.mainImage.setImageResource(EquipmentTypeHelper.getEquipmentIconAsset(equipmentType))
        // Default icons; the connected branch below replaces them with live values.
        holder.batteryImage.setImageResource(holder.item!!.batteryIcon)
        holder.maintenanceImage.setImageResource(holder.item!!.maintenanceIcon)


        if (holder.item!!.isConnecting) {
            holder.equipProgressView.visibility = View.VISIBLE
            // INVISIBLE keeps the icons' space in the layout while the spinner shows.
            holder.batteryImage.visibility = View.INVISIBLE
            holder.maintenanceImage.visibility = View.INVISIBLE
            holder.firmwareImage.visibility = View.INVISIBLE
        } else {
            holder.equipProgressView.visibility = View.GONE
            holder.batteryImage.visibility = View.VISIBLE
            holder.maintenanceImage.visibility = View.VISIBLE
            holder.firmwareImage.visibility = View.VISIBLE
            if (holder.item!!.isConnected) {
                holder.batteryImage.visibility = View.VISIBLE
                // batteryStatus is converted to Int before the icon lookup.
                holder.batteryImage.setImageResource(BatteryUtil.getEquipmentIcon(holder.item!!.batteryStatus.toInt()))
                // The raw type holds deviceTypeId. A hub shows its Wi-Fi status in the maintenance
                // slot instead.
                if (holder.item!!.type == EquipmentType.SAFETY_HUB.deviceTypeId) {
                    holder.maintenanceImage.setImageResource(HubUIUtil.getWifiStatusIconID(holder.item!!.wifiStatus))
                } else {
                    // Only a value of 1 shows the error icon; any other value shows the
                    // affirmation icon.
                    if (holder.item!!.maintenanceRequired == 1) {
                        holder.maintenanceImage.setImageResource(R.drawable.ic_error_16dp)
                    } else {
                        holder.maintenanceImage.setImageResource(R.drawable.ic_affirmation)
                    }
                }
            } else {
                // A disconnected device shows the disconnected icon and hides battery and firmware
                // icons.
                holder.maintenanceImage.setImageResource(R.drawable.ic_disconnected)
                holder.batteryImage.visibility = View.INVISIBLE
                holder.firmwareImage.visibility = View.INVISIBLE
            }
        }

        // Overrides the visibility set above: listed types always hide the firmware image, all
        // others always show it, even when disconnected.
        if (SUPPORTING_IMAGE.contains(equipmentType)) {
            holder.firmwareImage.visibility = View.GONE
        } else {
            holder.firmwareImage.visibility = View.VISIBLE
        }

        // Clears any listener left from the item this recycled view showed before; the in-process
        // and final branches add none.
        holder.updateFirmwareTitle.setOnClickListener(null)

        if (holder.item!!.firmwareUpdateStatus == Equipment.FU_CHECK_STATE_UNKNOWN || holder.item!!.firmwareUpdateStatus == Equipment.FU_STATE_COMPLETED || holder.item!!.firmwareUpdateStatus == Equipment.FU_STATE_FAILED) {
            holder.updateFirmwareTitle.visibility = View.INVISIBLE
            holder.updateFirmwareTitle.text = ""
            holder.updateFirmwareTitle.setOnClickListener(null)
        } else if ((holder.item!!.firmwareUpdateStatus == Equipment.FU_CHECK_STATE_FORCED_TO_UPDATE || holder.item!!.firmwareUpdateStatus == Equipment.FU_CHECK_STATE_READY_TO_UPDATE) && holder.item!!.isConnected) {
            holder.updateFirmwareTitle.visibility = View.VISIBLE
            holder.updateFirmwareTitle.setText(R.string.update_title)
            holder.updateFirmwareTitle.setOnClickListener {
                // Reads holder.item at click time, so a rebound holder reports its current item.
                holder.item?.let { item ->
                    clickListener?.onUpdateClick(item)
                }
            }
        } else if (holder.item!!.firmwareUpdateStatus == Equipment.FU_CHECK_STATE_READY_TO_RESUME) {
            holder.updateFirmwareTitle.visibility = View.VISIBLE
            holder.updateFirmwareTitle.setText(R.string.equipment_item_resume)
            holder.updateFirmwareTitle.setOnClickListener {
                holder.item?.let { item ->
                    clickListener?.onUpdateClick(item)
                }
            }
        } else if (holder.item!!.firmwareUpdateStatus == Equipment.FU_STATE_IN_PROCESS) {
            holder.updateFirmwareTitle.visibility = View.VISIBLE
            holder.updateFirmwareTitle.setText(R.string.updating_title)
        } else {
            holder.updateFirmwareTitle.visibility = View.INVISIBLE
            holder.updateFirmwareTitle.text = ""
        }

        // Row clicks likewise resolve the item when clicked.
        holder.view.setOnClickListener {
            holder.item?.let { item ->
                clickListener?.onEquipmentClick(item)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        val equipment = values[position]
        val equipmentType = EquipmentTypeHelper.getEquipmentType(equipment.type)

        // Each equipment type gets its own view type, so rows of different types are not recycled
        // into each other even though all use the same layout.
        return equipmentType.ordinal
    }

    override fun getItemCount(): Int = values.size

    private fun createHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Looks up the row's views once per holder; item is set by fillData and read by the click
     * listeners.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val foregroundView: View = view.findViewById(R.id.item_view)
        val mainImage: ImageView = view.findViewById(R.id.equip_image)
        val nameText: TextView = view.findViewById(R.id.equip_name)
        val nameAdditionalText: TextView = view.findViewById(R.id.equip_name_additional)
        val detailsText: TextView = view.findViewById(R.id.equip_details)
        val serialNumberTextView: TextView = view.findViewById(R.id.equip_serial)
        val batteryImage: ImageView = view.findViewById(R.id.equip_battery)
        val maintenanceImage: ImageView = view.findViewById(R.id.equip_maintenance)
        val firmwareImage: ImageView = view.findViewById(R.id.equip_download)
        val equipProgressView: ProgressBar = view.findViewById(R.id.equip_connection_progress)
        val updateFirmwareTitle: TextView = view.findViewById(R.id.update_firmware)

        var item: Equipment? = null

        override fun toString(): String {
            // Appends the details text to the default holder description.
            return super.toString() + " '" + detailsText.text + "'"
        }
    }

    companion object {

        /**
         * Types for which fillData hides the firmware image in every state.
         */
        val SUPPORTING_IMAGE = listOf(EquipmentType.DSRL,
                EquipmentType.SAFETY_HUB,
                EquipmentType.PELTOR,
                EquipmentType.PELTOR_HELMET,
                EquipmentType.ANVIL,
                EquipmentType.SPEEDGLASS_G5_01_TW,
                EquipmentType.SPEEDGLASS_G5_01_VC,
                EquipmentType.SPEEDGLASS_G5_02)
    }
}
