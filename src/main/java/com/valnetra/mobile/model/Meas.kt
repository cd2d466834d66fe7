/*
 * Models measurement list entries as either one file or a group of files, and fills a single
 * entry's metadata lazily from its binary file. load reads a header marker and timestamp, derives
 * type and alarm, then reads the well name and a per-type summary into firstValue and secondValue.
 * loadWell is a lighter path that only sets the well name. The DiffUtil callback matches entries
 * by the filename of their first item.
 */
package com.valnetra.mobile.model

import androidx.recyclerview.widget.DiffUtil
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.uint
import com.valnetra.mobile.utils.ushort
import com.valnetra.mobile.utils.mgtByteBuffer
import java.io.File

sealed class Meas {

	enum class Type {
		DYNAMOGRAM, ECHOGRAM, VALVE_TEST, PRESSURE_TEMPERATURE, UNKNOWN
	}

	enum class SubType {
		EMPTY, LLRC, PBUC
	}

	data class Group(val id: String, val items: MutableList<Single>): Meas()

	data class Single(
		val filename: String,
		var type: Type = Type.UNKNOWN,
		var well: String = "?",
		var timestamp: Timestamp = Timestamp(0u),
		var alarm: Boolean = false,
		var firstValue: Float? = null,
		var secondValue: Float? = null,
	): Meas() {
		var subType = SubType.EMPTY

		fun loadWell(folder: File){
			// "?" is the default, so a name already set by load or loadWell is never read again.
			if(well == "?") {
				if (filename.length >= 19) {
					// For a filename of at least 19 characters, the well is the text after
					// character 16, up to the first space or dot.
					val dest = filename.drop(16).takeWhile { it != ' ' && it != '.' }
					well = dest
				} else {
					// Reads only the first 406 bytes, which is the 50-byte well field at offset
					// 356 (356 + 50 = 406).
					val bb = mgtByteBuffer(File(folder, filename).readBytes(406), 356, 50)
					val dest = ByteArray(50) { 0 }
					bb.get(dest)
					well = String(dest, 0, dest.indexOf(0).takeIf { it >= 0 } ?: dest.size, Charsets.UTF_8)
				}
			}
		}

		fun load(folder: File){
			// A nonzero timestamp means this entry was already loaded; unrecognised files get 1,
			// so they are skipped too.
			if(timestamp.value != 0u) return
			val bb = mgtByteBuffer(File(folder, filename).readBytes())
			val marker = bb.int
			timestamp = Timestamp(bb.uint)
			// A set sign bit in the marker flags an alarm.
			alarm = (marker < 0)

			// low 24 bits hold the file signature, bits 24..30 the measurement kind
			type = when {
				((marker and 0xFFFFFF) != 0x54474D) -> Type.UNKNOWN
				else -> when (marker shr 24 and 0x7F) {
					1 -> Type.DYNAMOGRAM
					2 -> Type.VALVE_TEST
					3 -> Type.ECHOGRAM
					4, 5 -> Type.PRESSURE_TEMPERATURE
					else -> Type.UNKNOWN
				}
			}

			if(type != Type.UNKNOWN) {
				val ba = ByteArray(50) { 0 }
				bb.position(356)
				bb.get(ba)
				well = String(ba, 0, ba.indexOf(0).takeIf { it >= 0 } ?: ba.size, Charsets.UTF_8)
				when (type) {
					Type.ECHOGRAM -> {
						bb.position(406)
						val e = PDU()
						e.load(bb)
						subType = when {
							e.options.llcgPart -> SubType.LLRC
							e.options.pbucPart -> SubType.PBUC
							else -> SubType.EMPTY
						}
						if (subType == SubType.PBUC) {
							secondValue = e.pressureAnnulus
						} else {
							// The value is answerTimeInPoints × timeStep × acsVelocity, halved; it
							// stays null when the answer time is zero.
							if (e.answerTimeInPoints.toUInt() > 0.toUInt()) secondValue =
								e.answerTimeInPoints.toInt() * e.timeStep * e.acsVelocity / 2
						}
					}
					Type.VALVE_TEST -> { //Clapan
						bb.position(406)
						val lim = bb.ushort.toInt()
						bb.position(410)
						val ka = bb.float
						var pos = 770
						var dataSize = 0
						bb.position(706)
						// scan up to 8 block headers (tag, size) for the data block
						for (i in 1..8) {
							val typeMark = bb.int
							val block = bb.int
							if (typeMark == 0x4C444453) { // data block tag
								dataSize = block / 2
								break
							}
							pos += block
						}
						// The range check and the clamp to remaining() / 2 keep the read within
						// the buffer.
						if (dataSize > 0 && pos in 0..bb.limit()) {
							bb.position(pos)
							val data = ShortArray(dataSize.coerceAtMost(bb.remaining() / 2))
							bb.asShortBuffer().get(data)
							// Average sample minus lim, scaled by ka and divided by 1000.
							firstValue = (data.average().toFloat() - lim) * ka / 1000
						}
					}
					Type.DYNAMOGRAM -> {
						var pos = 770
						var dataSize = 0
						bb.position(455)
						val mp = bb.float
						// Only a positive value is kept; otherwise secondValue keeps its earlier
						// value.
						if (mp > 0) secondValue = mp
						bb.position(706)
						// scan up to 8 block headers (tag, size) for the data block
						for (i in 1..8) {
							val typeMark = bb.int
							val block = bb.int
							if (typeMark == 0x44414F4C) { // data block tag
								dataSize = block / 2
								break
							}
							pos += block
						}
						if (dataSize > 0 && pos in 0..bb.limit()) {
							bb.position(pos)
							val data = ShortArray(dataSize.coerceAtMost(bb.remaining() / 2))
							bb.asShortBuffer().get(data)
							if (data.isNotEmpty()) firstValue = data.max().toFloat() / 1000
						}
					}
					Type.PRESSURE_TEMPERATURE -> {
						bb.position(406)
						val e = PT()
						e.load(bb)
						secondValue = e.measPress
						if (!e.isSingle) firstValue =
							if (e.measN > 0u) ((e.measN - 1u) * e.measPeriod).toFloat() else 0f
					}
					else -> {}
				}
			} else {
				timestamp = Timestamp(1u)
				well = "-"
			}
		}
	}

	/**
	 * A Group stands for its first item; an empty group would make first() throw.
	 */
	fun toSingle(): Single {
		return when (this) {
			is Single -> this
			is Group -> items.first()
		}
	}

	val key
		get() = toSingle().filename

	companion object {
		val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Meas>() {
			// A Single and a Group never match each other.
			override fun areItemsTheSame(oldItem: Meas, newItem: Meas): Boolean {
				return when(oldItem){
					is Single ->
						when(newItem){
							is Single ->
								oldItem.filename == newItem.filename
							is Group -> false
						}
					is Group ->
						when(newItem){
							is Single -> false
							is Group ->
								oldItem.items.first().filename == newItem.items.first().filename
						}
				}
			}

			override fun areContentsTheSame(oldItem: Meas, newItem: Meas): Boolean {
				// Data class equality, so a Group compares its whole items list.
				return oldItem == newItem
			}
		}
	}
}
