/*
 * Runs the sign-up screen: it shows the application id, sends the typed activation code and the
 * latest network location to the shared view model, and shows the view model's registration status
 * in a status line. Location updates arrive in the background and only overwrite a field that the
 * send button reads when clicked. When registration completes, the screen pops itself off the back
 * stack.
 */
package com.valnetra.mobile.accounting

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valnetra.mobile.AppViewModel
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.mobile.RegisterStatus
import com.valnetra.mobile.databinding.FragmentSignUpBinding
import java.util.Locale
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

class SignUpFragment : Fragment(R.layout.fragment_sign_up) {
    private val appViewModel: AppViewModel by activityViewModels()
    /**
     * Stays empty until the first network fix arrives, and a blank value is sent as null.
     */
    private var locationInfo: String = ""
    private var locationListener: LocationListener? = null

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Only registered when the network provider is on, so this listener may never run;
            // updates come at most every 5000 ms or 100 m of movement.
            val listener = LocationListener { location ->
                locationInfo = "latitude: ${location.latitude}, longitude: ${location.longitude}, altitude: ${location.altitude}"
            }
            locationListener = listener
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 100f, listener)
        }

        val binding = FragmentSignUpBinding.bind(view)
        binding.applicationId.setText(MainApplication.di.appIdHex)
        binding.sendRequestButton.setOnClickListener {
            // For example, "ab12-cd34" becomes "AB12CD34"; blank input is passed on as null.
            val activationCode = binding.activationCode.text.toString().replace("-", "").uppercase(Locale.ROOT)
            appViewModel.register(
                    activationCode.ifBlank { null },
                    locationInfo.ifBlank { null }
            )
        }
        binding.resetButton.setOnClickListener {
            appViewModel.resetAccount()
        }
        // Reset before collecting, so the collector starts from a fresh status rather than one
        // left from an earlier attempt.
        appViewModel.resetRegisterStatus()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the status view only
            // changes while the screen is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                appViewModel.registerStatus.collect {
                    when (it) {
                        // These states clear the text but keep whatever color was set before.
                        RegisterStatus.NotRegistered,
                        RegisterStatus.Unknown ->
                            binding.status.setText("")
                        RegisterStatus.Completed -> {
                            findNavController().popBackStack()
                        }
                        is RegisterStatus.Error -> {
                            binding.status.setTextColor(ContextCompat.getColor(requireContext(), R.color.alarmColor))
                            binding.status.setText(getString(it.getResId()))
                        }
                        RegisterStatus.InProgress -> {
                            binding.status.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                            binding.status.setText(getString(R.string.activation_in_progress))
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        locationListener?.let {
            (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it)
        }
        locationListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving sign-up without an account terminates the app
        if (appViewModel.account == null) {
            requireActivity().finish()
            exitProcess(0)
        }
    }
}
