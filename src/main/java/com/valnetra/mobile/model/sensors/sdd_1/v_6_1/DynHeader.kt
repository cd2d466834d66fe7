/*
 * Decodes a 192-byte dynamogram measurement header read from a device through a DataDriver, and
 * reads that measurement's sample arrays. Headers sit in 192-byte slots from a base address. The
 * companion reads a slot's raw bytes, decodes the fields in order from a ByteBuffer and builds the
 * instance. The instance then uses dataNum and dynPoints to size reads of the acceleration, load,
 * S and L arrays. Each array lives in its own address region, with a fixed stride per index.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.readText
import java.nio.ByteBuffer

data class DynHeader private constructor(
	val time: Timestamp,
	val shop: String,
	val field: String,
	val cluster: String,
	val well: String,
	val pumpType: UShort,
	val aperture: UShort,
	val periodSet: UInt,
	val travelSet: UShort,
	val maxAllowLoad: UShort,
	val minAllowLoad: UShort,
	val options: UShort,
	val dataNumSet: UShort, // even !
	val dataNum: UShort,
	val dataInterval: UShort,
	val accelSens: UShort,
	val temp: Short,
	val vbat: UShort,
	val maxLoad: UShort,
	val minLoad: UShort,
	val dynPoints: UShort,
	val rodTravel: UShort,
	val plungerTravel: UShort,
	val effectiveTravel: UShort,
	val plungerD: UShort,
	val k1: UShort,
	val k2: UShort,
	val k3: UShort,
	val flowRate: UShort,

	) {
	/**
	 * Scales the raw interval count by 0.0025, so a dataInterval of 4 gives 0.01.
	 */
	val timeStep: Float get() = dataInterval.toInt() * 0.0025f

	/**
	 * Total span of the samples: with timeStep 0.01 and dataNum 1000 this is 10.0.
	 */
	val duration: Float get() = timeStep * dataNum.toInt()

	/**
	 * periodSet is scaled by 1e-3, so a raw 5000 becomes 5.0.
	 */
	fun info() = MeasurementInfo(
		MeasurementInfo.Type.DYNAMOGRAM,
		time,
		shop,
		field,
		cluster,
		well,
		dataNumSet.toInt(),
		dataNum.toInt(),
		timeStep,
		periodSet.toFloat() * 1e-3f
	)

	/**
	 * Reads dataNum 2-byte samples from slot index of the acceleration region, with slots 8000
	 * bytes apart. For example, index 2 starts at 0x80000000 + 16000.
	 */
	suspend fun readDynAccelData(
		dataDriver: DataDriver,
		index: UInt,
		progressNotify: (Float, Int) -> Boolean
	) = dataDriver.read(
		ADDRESS_DYN_ACCEL_DATA + index * SIZE_OF_DYN_ACCEL_DATA,
		dataNum.toInt() * 2,
		progressNotify = progressNotify
	)

	/**
	 * Resumes an acceleration read at sample position. It reads the remaining (dataNum - position)
	 * * 2 bytes from the region base plus position * 2, and writes them into data at byte offset
	 * position * 2. With dataNum 1000 and position 100, it reads 1800 bytes into data from offset
	 * 200.
	 */
	suspend fun readPartDynAccelData(
		dataDriver: DataDriver,
		data: ByteArray,
		position: UShort,
		progressNotify: (Float, Int) -> Boolean
	) = dataDriver.read(
		ADDRESS_DYN_ACCEL_DATA + (position.toInt() * 2).toUInt(),
		dataNum.toInt() * 2 - position.toInt() * 2,
		data, position.toInt() * 2,
		progressNotify = progressNotify
	)

	/**
	 * Same as readDynAccelData, but in the load region.
	 */
	suspend fun readDynLoadData(
		dataDriver: DataDriver,
		index: UInt,
		progressNotify: (Float, Int) -> Boolean
	) = dataDriver.read(
		ADDRESS_DYN_LOAD_DATA + index * SIZE_OF_DYN_LOAD_DATA,
		dataNum.toInt() * 2,
		progressNotify = progressNotify
	)

	/**
	 * Same resume arithmetic as readPartDynAccelData, applied to the load region.
	 */
	suspend fun readPartDynLoadData(
		dataDriver: DataDriver,
		data: ByteArray,
		position: UShort,
		progressNotify: (Float, Int) -> Boolean
	) = dataDriver.read(
		ADDRESS_DYN_LOAD_DATA + (position.toInt() * 2).toUInt(),
		dataNum.toInt() * 2 - position.toInt() * 2,
		data, position.toInt() * 2,
		progressNotify = progressNotify
	)

	/**
	 * Reads dynPoints 2-byte values from slot index of the S region, with slots 4000 bytes apart.
	 */
	suspend fun readDynS(
		dataDriver: DataDriver,
		index: UInt,
		progressNotify: (Float, Int) -> Boolean
	) = dataDriver.read(
		ADDRESS_DYN_S + index * SIZE_OF_DYN_S,
		dynPoints.toInt() * 2,
		progressNotify = progressNotify
	)

	/**
	 * Same as readDynS, but in the L region.
	 */
	suspend fun readDynL(
		dataDriver: DataDriver,
		index: UInt,
		progressNotify: (Float, Int) -> Boolean
	) = dataDriver.read(
		ADDRESS_DYN_L + index * SIZE_OF_DYN_L,
		dynPoints.toInt() * 2,
		progressNotify = progressNotify
	)

	/**
	 * Header plus two arrays of dataNum 2-byte values and two arrays of dynPoints 2-byte values.
	 * For example, dataNum 1000 and dynPoints 200 give 192 + 4800 = 4992.
	 */
	fun sizeOfWithData(): Int = SIZE_OF + (dataNum + dynPoints).toInt() * 2 * 2

	fun sizeOf(): Int = SIZE_OF

	companion object {
		private const val SIZE_OF = 192
		private const val TEXT_SIZE = 32
		private const val SIZE_OF_DYN_ACCEL_DATA = 8000u
		private const val SIZE_OF_DYN_LOAD_DATA = 8000u
		private const val SIZE_OF_DYN_S = 4000u
		private const val SIZE_OF_DYN_L = 4000u

		private const val ADDRESS = 0x40000000u
		private const val ADDRESS_DYN_ACCEL_DATA = 0x80000000u
		private const val ADDRESS_DYN_LOAD_DATA = 0x81000000u
		private const val ADDRESS_DYN_S = 0x82000000u
		private const val ADDRESS_DYN_L = 0x83000000u

		/**
		 * Returns the raw bytes of count consecutive headers starting at index. Pass them to
		 * create(data, index) to decode each one.
		 */
		suspend fun read(
			dataDriver: DataDriver,
			index: UInt,
			count: Int = 1
		) = dataDriver.read(ADDRESS + index * SIZE_OF.toUInt(), SIZE_OF * count)

		/**
		 * Lets DynHeader(dataDriver, index) read and decode a single header in one call.
		 */
		suspend operator fun invoke(
			dataDriver: DataDriver,
			index: UInt,
		) = create(
			dataDriver.read(
				ADDRESS + index * SIZE_OF.toUInt(),
				SIZE_OF
			)
		)

		/**
		 * Decodes the index-th 192-byte header out of a buffer returned by read with count above
		 * one.
		 */
		fun create(data: ByteArray, index: Int) = create(
			mgtByteBuffer(
				data,
				SIZE_OF * index,
				SIZE_OF
			)
		)

		fun create(data: ByteArray) = create(mgtByteBuffer(data))

		/**
		 * Fields are taken sequentially, so the order of these reads must match the device layout
		 * exactly.
		 */
		fun create(buffer: ByteBuffer): DynHeader {
			val time = Timestamp(buffer.getUint())
			val shop = buffer.readText(TEXT_SIZE)
			val field = buffer.readText(TEXT_SIZE)
			val cluster = buffer.readText(TEXT_SIZE)
			val well = buffer.readText(TEXT_SIZE)
			val pumpType = buffer.getUshort()
			val aperture = buffer.getUshort()
			val periodSet = buffer.getUint()
			val travelSet = buffer.getUshort()
			val maxAllowLoad = buffer.getUshort()
			val minAllowLoad = buffer.getUshort()
			val options = buffer.getUshort()
			var dataNumSet = buffer.getUshort()
			val dataNum = buffer.getUshort()
			val dataInterval = buffer.getUshort()
			val accelSens = buffer.getUshort()
			val temp = buffer.getShort()
			val vbat = buffer.getUshort()
			val maxLoad = buffer.getUshort()
			val minLoad = buffer.getUshort()
			val dynPoints = buffer.getUshort()
			val rodTravel = buffer.getUshort()
			val plungerTravel = buffer.getUshort()
			val effectiveTravel = buffer.getUshort()
			val plungerD = buffer.getUshort()
			val k1 = buffer.getUshort()
			val k2 = buffer.getUshort()
			val k3 = buffer.getUshort()
			val flowRate = buffer.getUshort()

			// Rounds an odd dataNumSet up, so 999 becomes 1000, keeping the value even as the
			// property requires.
			if (dataNumSet % 2u != 0u) {
				dataNumSet++
			}

			return DynHeader(
				time,
				shop,
				field,
				cluster,
				well,
				pumpType,
				aperture,
				periodSet,
				travelSet,
				maxAllowLoad,
				minAllowLoad,
				options,
				dataNumSet,
				dataNum,
				dataInterval,
				accelSens,
				temp,
				vbat,
				maxLoad,
				minLoad,
				dynPoints,
				rodTravel,
				plungerTravel,
				effectiveTravel,
				plungerD,
				k1,
				k2,
				k3,
				flowRate,
			)
		}
	}
}
