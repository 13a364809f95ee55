/*
 * Shows the firmware version and model number from the fragment arguments; it must be created
 * through newInstance, since onCreateView asserts that the arguments are present.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.R
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Support service fragment shows the firmware version and model number.
 */
class SupportServiceFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.fragment_service, container, false)
        // getString with a default returns empty text both when the key is missing and when
        // newInstance stored null, so a null firmware version shows as blank.
        root.findViewById<TextView>(R.id.tvFirmwareVersion).text = arguments!!.getString(ARG_FW_VERSION, "")
        root.findViewById<TextView>(R.id.tvModelNumber).text = arguments!!.getString(ARG_MODEL_NUMBER, "")

        return root
    }

    companion object {

        /**
         * These hold the same key values that PagerFragment uses, but they are kept as separate
         * private constants.
         */
        private const val ARG_FW_VERSION = "ARG_FW_VERSION"
        private const val ARG_MODEL_NUMBER = "ARG_MN"

        /**
         * Creates a new support service fragment with the firmware version and model number.
         */
        fun newInstance(fimwareVersion: String?, modelNumber: String?): SupportServiceFragment {
            val fragment = SupportServiceFragment()

            val args = Bundle(2)
            args.putString(ARG_FW_VERSION, fimwareVersion)
            args.putString(ARG_MODEL_NUMBER, modelNumber)
            fragment.arguments = args

            return fragment
        }
    }
}
