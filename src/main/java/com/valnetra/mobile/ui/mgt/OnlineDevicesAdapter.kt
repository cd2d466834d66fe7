/*
 * Shows BLE scan results as list rows, one row per device address, and passes the tapped
 * ScanResult to onClickItem. DiffUtil matches rows by address, and when only the active flag
 * differs it sends a KEY_ACTIVE payload so the row toggles its indicator instead of fully
 * rebinding. A tap reads the item from the root view's tag, which bind sets, so a row reports
 * whatever item it was last bound to.
 */
package com.valnetra.mobile.ui.mgt

import android.bluetooth.le.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.databinding.SelectDeviceItemBinding

class OnlineDevicesAdapter(
    private val onClickItem: (ScanResult) -> Unit
) : ListAdapter<ScanResult, OnlineDevicesAdapter.ViewHolder>(DiffCallback()) {

    companion object {
        const val KEY_ACTIVE = "active"
    }

    /**
     * Rows match by MAC address, and RSSI is not compared, so successive scans that differ only in
     * signal strength cause no rebind.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ScanResult>() {
        override fun areItemsTheSame(oldItem: ScanResult, newItem: ScanResult) =
            oldItem.device.address == newItem.device.address

        override fun areContentsTheSame(oldItem: ScanResult, newItem: ScanResult) =
            oldItem.isActive == newItem.isActive
                    && oldItem.well == newItem.well
                    && oldItem.device.deviceName == newItem.device.deviceName

        /**
         * Returns KEY_ACTIVE when only the active flag flipped; otherwise the base callback's null
         * payload makes RecyclerView do a full bind.
         */
        override fun getChangePayload(oldItem: ScanResult, newItem: ScanResult): Any? {
            return if (oldItem.isActive != newItem.isActive
                && oldItem.well == newItem.well
                && oldItem.device.deviceName == newItem.device.deviceName) {
                KEY_ACTIVE
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlineDevicesAdapter.ViewHolder {
        val binding = SelectDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is set once per view holder and reads the tag at click time, so a recycled
        // view reports its current item, not the one it was created for.
        binding.root.setOnClickListener {
            val deviceFromTag = binding.root.tag as ScanResult
            onClickItem(deviceFromTag)
        }
        return OnlineDevicesAdapter.ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OnlineDevicesAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: OnlineDevicesAdapter.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no KEY_ACTIVE payload, super routes to the two-argument onBindViewHolder, which
        // does the full bind.
        if (payloads.contains(KEY_ACTIVE)) {
            val item = getItem(position)
            holder.binding.root.tag = item
            holder.updateActive(item.isActive)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class ViewHolder(val binding: SelectDeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ScanResult) {
            binding.root.tag = item
            binding.category.text = item.device.deviceCategory(binding.root.context)
            binding.name.text = item.device.deviceName
            binding.well.text = item.well

            updateActive(item.isActive)
        }

        fun updateActive(isActive: Boolean) {
            // INVISIBLE keeps the indicator's space, so the row layout does not shift when the
            // flag toggles.
            binding.active.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        }

    }
}
