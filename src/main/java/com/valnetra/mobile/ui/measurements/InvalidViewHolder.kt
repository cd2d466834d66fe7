/*
 * The detail page of a file that is no known measurement: the invalid_view layout, never bound to
 * data (DetailAdapter leaves it unbound).
 */
package com.valnetra.mobile.ui.measurements

import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.databinding.InvalidViewBinding

class InvalidViewHolder(binding: InvalidViewBinding) : RecyclerView.ViewHolder(binding.root)
