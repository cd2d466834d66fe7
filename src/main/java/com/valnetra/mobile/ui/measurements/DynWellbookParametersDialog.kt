/*
 * Edits four well-book values in a dialog, a plunger diameter and three coefficients, and hands
 * them back through the Fragment Result API. show flattens a WellBookParameters, or a clear flag,
 * into Float arguments, and onCreateDialog prefills the four fields from them. The save button
 * checks the fields, posts a bundle under REQUEST_KEY to the parent fragment manager and then
 * dismisses the dialog. setupListener converts that bundle back to WellBookParameters or null,
 * scaling the coefficients to whole hundredths. Either all four fields are filled or all are
 * blank, and all blank means clear.
 */
package com.valnetra.mobile.ui.measurements

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.DynWellbookParametersBinding
import com.valnetra.mobile.model.SDD_Dyn
import java.util.Locale
import kotlin.math.roundToInt

class DynWellbookParametersDialog : DialogFragment() {
    companion object {
        private const val TAG = "DynWellbookParametersDialog"

        private const val ARG_IS_CLEAR = "is_clear"
        private const val ARG_PLUNGER_DIAMETER = "plunger_diameter"
        private const val ARG_K1 = "k1"
        private const val ARG_K2 = "k2"
        private const val ARG_K3 = "k3"

        /**
         * The dialog's setFragmentResult and setupListener must share this key for the result to
         * arrive.
         */
        private val REQUEST_KEY = "$TAG:requestKey"

        fun show(manager: FragmentManager, parameters: SDD_Dyn.WellBookParameters?) {
            DynWellbookParametersDialog().apply {
                // Coefficients are stored as hundredths in a byte
                arguments = if (parameters != null) {
                    bundleOf(
                        ARG_IS_CLEAR to false,
                        ARG_PLUNGER_DIAMETER to parameters.plungerDiameter,
                        ARG_K1 to parameters.k1.toInt().and(0xFF) * 0.01f,
                        ARG_K2 to parameters.k2.toInt().and(0xFF) * 0.01f,
                        ARG_K3 to parameters.k3.toInt().and(0xFF) * 0.01f
                    )
                } else {
                    bundleOf(ARG_IS_CLEAR to true)
                }
            }.show(manager, TAG)
        }

        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: (SDD_Dyn.WellBookParameters?) -> Unit
        ) {
            // Coefficients go back to hundredths: 0.45 × 100 = 45.0, which rounds to 45 and is
            // stored as a UByte. Rounding instead of truncating keeps a float product just below a
            // whole number from dropping by one. The plunger diameter passes through unchanged as
            // a Float.
            manager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, bundle ->
                listener(
                    if (bundle.getBoolean(ARG_IS_CLEAR)) {
                        null
                    } else {
                        SDD_Dyn.WellBookParameters(
                            bundle.getFloat(ARG_PLUNGER_DIAMETER),
                            (bundle.getFloat(ARG_K1) * 100).roundToInt().toUByte(),
                            (bundle.getFloat(ARG_K2) * 100).roundToInt().toUByte(),
                            (bundle.getFloat(ARG_K3) * 100).roundToInt().toUByte()
                        )
                    }
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DynWellbookParametersBinding.inflate(layoutInflater).apply {
            with (requireArguments()) {
                if (!getBoolean(ARG_IS_CLEAR)) {
                    // Locale.US keeps a dot separator so the text parses back with toFloat.
                    // Coefficients get two decimals to match their hundredths storage.
                    plungerDiameter.setText("%.1f".format(Locale.US, getFloat(ARG_PLUNGER_DIAMETER)))
                    tightnessCoefficient.setText("%.2f".format(Locale.US, getFloat(ARG_K1)))
                    oilDegassing.setText("%.2f".format(Locale.US, getFloat(ARG_K2)))
                    pumpLeakage.setText("%.2f".format(Locale.US, getFloat(ARG_K3)))
                }
            }

            saveButton.setOnClickListener {
                val plungerDiameterFieldValue = plungerDiameter.text.toString()
                val tightnessCoefficientFieldValue = tightnessCoefficient.text.toString()
                val oilDegassingFieldValue = oilDegassing.text.toString()
                val pumpLeakageFieldValue = pumpLeakage.text.toString()

                val isPlungerDiameterEmpty = plungerDiameterFieldValue.isBlank()
                val isTightnessCoefficientEmpty = tightnessCoefficientFieldValue.isBlank()
                val isOilDegassingEmpty = oilDegassingFieldValue.isBlank()
                val isPumpLeakageEmpty = pumpLeakageFieldValue.isBlank()

                // This is true only when every field is blank, and that case posts a clear result
                // instead of an error.
                val isAllParamsNull = isPlungerDiameterEmpty && isTightnessCoefficientEmpty && isOilDegassingEmpty && isPumpLeakageEmpty

                // Fields are parsed in the order below and checking stops at the first failure.
                // That failure sets the field's error and leaves the dialog open with no result
                // posted.
                val plungerDiameterValue = if (!isPlungerDiameterEmpty) {
                    try {
                        plungerDiameterFieldValue.toFloat()
                    } catch (ex: NumberFormatException) {
                        plungerDiameter.error = "Параметр задан некорректно!"
                        return@setOnClickListener
                    }
                } else {
                    0f
                }

                // A coefficient above 1 is rejected. For example, 1.2 parses, fails the bound,
                // flags the field and returns before any later field is checked.
                val tightnessCoefficientValue = if (!isTightnessCoefficientEmpty) {
                    try {
                        tightnessCoefficientFieldValue.toFloat().apply {
                            if (this > 1f) {
                                tightnessCoefficient.error = "Параметр не может быть больше 1!"
                                return@setOnClickListener
                            }
                        }
                    } catch (ex: NumberFormatException) {
                        tightnessCoefficient.error = "Параметр задан некорректно!"
                        return@setOnClickListener
                    }
                } else {
                    0f
                }

                // This uses the same parse and upper-bound rule as the tightness coefficient.
                val oilDegassingValue = if (!isOilDegassingEmpty) {
                    try {
                        oilDegassingFieldValue.toFloat().apply {
                            if (this > 1f) {
                                oilDegassing.error = "Параметр не может быть больше 1!"
                                return@setOnClickListener
                            }
                        }
                    } catch (ex: NumberFormatException) {
                        oilDegassing.error = "Параметр задан некорректно!"
                        return@setOnClickListener
                    }
                } else {
                    0f
                }

                // This uses the same parse and upper-bound rule as the other coefficients.
                val pumpLeakageValue = if (!isPumpLeakageEmpty) {
                    try {
                        pumpLeakageFieldValue.toFloat().apply {
                            if (this > 1f) {
                                pumpLeakage.error = "Параметр не может быть больше 1!"
                                return@setOnClickListener
                            }
                        }
                    } catch (ex: NumberFormatException) {
                        pumpLeakage.error = "Параметр задан некорректно!"
                        return@setOnClickListener
                    }
                } else {
                    0f
                }

                // Partial input is rejected: once any field has text, the first blank one is
                // flagged and the handler returns. A saved result therefore needs all four fields
                // filled, and the 0f placeholders above are never posted for a blank field.
                if (!isAllParamsNull) {
                    if (isPlungerDiameterEmpty) {
                        plungerDiameter.error = "Не задан параметр!"
                        return@setOnClickListener
                    }

                    if (isTightnessCoefficientEmpty) {
                        tightnessCoefficient.error = "Не задан параметр!"
                        return@setOnClickListener
                    }

                    if (isOilDegassingEmpty) {
                        oilDegassing.error = "Не задан параметр!"
                        return@setOnClickListener
                    }

                    if (isPumpLeakageEmpty) {
                        pumpLeakage.error = "Не задан параметр!"
                        return@setOnClickListener
                    }
                }

                // K1, K2 and K3 carry the tightness, oil-degassing and pump-leakage values, in the
                // same order that setupListener passes them to the constructor.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, if (isAllParamsNull) {
                    bundleOf(ARG_IS_CLEAR to true)
                } else {
                    bundleOf(
                        ARG_IS_CLEAR to false,
                        ARG_PLUNGER_DIAMETER to plungerDiameterValue,
                        ARG_K1 to tightnessCoefficientValue,
                        ARG_K2 to oilDegassingValue,
                        ARG_K3 to pumpLeakageValue
                    )
                })

                // The dialog is dismissed only after the result is posted, because every failed
                // check returns earlier and keeps it open.
                dismiss()
            }
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.wellbook_params)
            .setView(binding.root)
            .create()
    }
}
