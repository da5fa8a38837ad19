/*
 * Keeps a reply buffer undecoded, exposing the raw bytes and printing them as hex text.
 */
package com.soltavex.support.ble.protocol.bike.model

import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.HexString

class GearValuesInfoResult : BufferDeserializable {

	var data: ByteArray = byteArrayOf()

	override fun setBuffer(buffer: ByteArray) {
		// An empty reply keeps the previous data.
		if (buffer.isEmpty()) return
		data = buffer
	}

	override fun toString(): String {
		return "GearValuesInfoResult(data=${HexString.valueOf(data)})"
	}
}
