/*
 * Shows the devices found by a scan for one equipment type and, when one is tapped, swaps itself
 * for a ConnectEquipmentFragment for that device. newInstance turns each ScanResult into a
 * Parceler-wrapped FoundDeviceItem and stores the list and the type in the arguments bundle. Lazy
 * properties read both back on first use. onViewCreated sets up the RecyclerView and its adapter
 * with the unwrapped list, and sets the count title only when the list is not empty.
 */
package a3m.com.dsrl.ui.equipment.connect

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomDivider
import com.polidea.rxandroidble2.scan.ScanResult
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import org.parceler.Parcels

class FoundFragment : Fragment() {

    companion object {

        fun newInstance(resultList: List<ScanResult>, typeDeviceItem: EquipmentType): FoundFragment {
            return FoundFragment().apply {
                arguments = Bundle().apply {
                    // The keys "FoundDevices" and "Device_type" must match the reads in the lazy
                    // properties below, or their !! and cast will throw.
                    putParcelableArrayList("FoundDevices", ArrayList(resultList.map { Parcels.wrap(FoundDeviceItem(it)) }))
                    putSerializable("Device_type", typeDeviceItem)
                }
            }
        }
    }

    /**
     * Replaces the content of R.id.fragment_container with a right-to-left animation, passing on
     * the tapped item and the type from the arguments.
     */
    private val equipmentOnClickListener = object : FoundEquipmentAdapter.EquipmentClickListener {
        override fun onClick(item: FoundDeviceItem) {
            FragmentTransactions.replaceFragment(
                    requireActivity().supportFragmentManager,
                    ConnectEquipmentFragment.newInstance(item, type),
                    R.id.fragment_container,
                    FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
        }
    }

    /**
     * This throws if the fragment was created without newInstance, because then its arguments are
     * null.
     */
    private val type: EquipmentType by lazy {
        arguments!!.getSerializable("Device_type") as EquipmentType
    }

    private val devicesParcel: List<Parcelable> by lazy {
        arguments!!.getParcelableArrayList<Parcelable>("FoundDevices")!!
    }

    /**
     * Each parcel is unwrapped back into a FoundDeviceItem, so the list keeps the order of the
     * scan results.
     */
    private val foundDeviceList: List<FoundDeviceItem> by lazy {
        devicesParcel.map { Parcels.unwrap<FoundDeviceItem>(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, which is the order dagger.android expects for
        // fragments.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_equipment_found, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<RecyclerView>(R.id.equipmentFoundListView).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.equipmentFoundListView)
                .addItemDecoration(CustomDivider(requireActivity(), 16))

        // The adapter gets its data before it is attached to the RecyclerView.
        with(FoundEquipmentAdapter(type, equipmentOnClickListener)) {
            setData(foundDeviceList)
            view!!.findViewById<RecyclerView>(R.id.equipmentFoundListView).adapter = this
        }

        // When the list is empty, the title keeps the layout's default text. With 3 devices, 3 is
        // the only value given to the title's format string.
        if (foundDeviceList.isNotEmpty()) {
            val title = String.format(Locale.getDefault(), getString(R.string.equipment_found_title), foundDeviceList.size)
            view!!.findViewById<TextView>(R.id.equipmentFoundTitleView).text = title
        }
    }
}
