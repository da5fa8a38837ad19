/*
 * Decodes a reply of two 16-bit battery readings followed by two single-byte gear fields, read in
 * field order from one converter.
 */
package com.soltavex.support.ble.protocol.bike.model

import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.BufferConverter

class GearResult : BufferDeserializable {

	var batteryBack: Int = 0
	var batteryForward: Int = 0
	var currentGear: Int = 0
	var setGearState: Int = 0

	override fun setBuffer(buffer: ByteArray) {
		// Only emptiness is checked here, but the reads consume six bytes in total (2+2+1+1).
		if (buffer.isEmpty()) return
		val converter = BufferConverter(buffer)
		batteryBack = converter.getU16()
		batteryForward = converter.getU16()
		currentGear = converter.getU8()
		setGearState = converter.getU8()
	}

	override fun toString(): String {
		return "GearResult(batteryBack=$batteryBack, batteryForward=$batteryForward, currentGear=$currentGear, setGearState=$setGearState)"
	}


}
