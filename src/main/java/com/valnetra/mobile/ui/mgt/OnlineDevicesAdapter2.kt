/*
 * Lists nearby devices as OnlineDevicesItem rows and passes the tapped row's MAC address to
 * onClickItem. DiffUtil matches rows by MAC address. For changes in RSSI, advertising interval or
 * active flag, it builds a Bundle that holds only the new values, and the view holder updates just
 * those views. A change in only the name or well yields no payload and forces a full bind. An RSSI
 * shift smaller than RSSI_THRESHOLD counts as no change, so small jitter between scans does not
 * redraw rows.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.databinding.OnlineDevicesItemBinding
import kotlin.math.abs

class OnlineDevicesAdapter2(
    private val onClickItem: (String) -> Unit
) : ListAdapter<OnlineDevicesItem, OnlineDevicesAdapter2.ViewHolder>(DiffCallback()) {

    companion object {
        const val KEY_ACTIVE = "active"
        const val KEY_RSSI = "rssi"
        const val KEY_INTERVAL = "interval"
        /**
         * Minimum RSSI difference, in the dBm shown by setRssi, that counts as a change.
         */
        const val RSSI_THRESHOLD = 3
    }

    class DiffCallback : DiffUtil.ItemCallback<OnlineDevicesItem>() {
        override fun areItemsTheSame(oldItem: OnlineDevicesItem, newItem: OnlineDevicesItem): Boolean {
            // one device is one item
            return oldItem.macAddress == newItem.macAddress
        }

        override fun areContentsTheSame(oldItem: OnlineDevicesItem, newItem: OnlineDevicesItem): Boolean {
            // For example, -70 to -72 differs by 2 and counts as the same, while -70 to -73
            // differs by 3 and counts as changed; the same test in getChangePayload decides
            // whether KEY_RSSI goes into the bundle.
            val sameRssi = abs(oldItem.rssi - newItem.rssi) < RSSI_THRESHOLD
            val sameAdv = oldItem.advIntervalMs == newItem.advIntervalMs
            val sameActive = oldItem.isActive == newItem.isActive
            val sameWell = oldItem.well == newItem.well
            val sameName = oldItem.name == newItem.name
            return sameRssi && sameAdv && sameActive && sameWell && sameName
        }

        /**
         * Each key is added only for a field that changed, so the view holder's bind(Bundle)
         * touches only those views.
         */
        override fun getChangePayload(
            oldItem: OnlineDevicesItem,
            newItem: OnlineDevicesItem
        ): Any? {
            val bundle = Bundle()
            if (abs(oldItem.rssi - newItem.rssi) >= RSSI_THRESHOLD) {
                bundle.putInt(KEY_RSSI, newItem.rssi)
            }
            if (oldItem.advIntervalMs != newItem.advIntervalMs) {
                bundle.putLong(KEY_INTERVAL, newItem.advIntervalMs)
            }
            if (oldItem.isActive != newItem.isActive) {
                bundle.putBoolean(KEY_ACTIVE, newItem.isActive)
            }
            // An empty bundle means only the name or well changed; when the name or well
            // changed, returning null makes RecyclerView do a full bind.
            val nameOrWellChanged = oldItem.name != newItem.name || oldItem.well != newItem.well
            return if (bundle.isEmpty || nameOrWellChanged) null else bundle
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OnlineDevicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener {
            // The tag holds the MAC address set by bind, not the item itself.
            val deviceFromTag = binding.root.tag as String
            onClickItem(deviceFromTag)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Every payload is applied in order, and each is cast to Bundle, the only payload type
        // getChangePayload returns.
        if (payloads.isNotEmpty()) {
            payloads.forEach { holder.bind(it as Bundle) }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class ViewHolder(val binding: OnlineDevicesItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A full bind sets the tag used by the click listener, then fills every view.
         */
        fun bind(item: OnlineDevicesItem) {
            binding.root.tag = item.macAddress
            binding.category.text = item.category(binding.root.context)
            binding.name.text = item.name
            binding.well.text = item.well
            binding.active.visibility = if (item.isActive) View.VISIBLE else View.GONE

            setActive(item.isActive)
            setInterval(item.advIntervalMs)
            setRssi(item.rssi)
        }

        /**
         * Applies only the keys present, leaving the other views as they were last bound.
         */
        fun bind(bundle: Bundle) {
            if (bundle.containsKey(KEY_ACTIVE)) {
                setActive(bundle.getBoolean(KEY_ACTIVE))
            }
            if (bundle.containsKey(KEY_INTERVAL)) {
                setInterval(bundle.getLong(KEY_INTERVAL))
            }
            if (bundle.containsKey(KEY_RSSI)) {
                setRssi(bundle.getInt(KEY_RSSI))
            }
        }

        fun setActive(isActive: Boolean) {
            // GONE removes the indicator from the layout entirely.
            binding.active.visibility = if (isActive) View.VISIBLE else View.GONE
        }

        fun setInterval(value: Long) {
            // An interval of 0 shows empty text; for example, 100 shows "100 ms".
            binding.interval.text = if (value == 0L) "" else "$value ms"
        }

        fun setRssi(value: Int) {
            binding.rssi.text = "$value dBm"
        }
    }
}
