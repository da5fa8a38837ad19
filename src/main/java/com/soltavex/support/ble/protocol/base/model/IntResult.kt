/*
 * Reads the first byte of a reply buffer as an unsigned integer result.
 */
package com.soltavex.support.ble.protocol.base.model

import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.BufferConverter

class IntResult: BufferDeserializable{

   var result = 0

   override fun setBuffer(buffer: ByteArray) {
      // An empty buffer leaves result at its previous value, which starts at 0.
      if(buffer.isEmpty()) return
      result = BufferConverter(buffer).getU8()
   }

   override fun toString(): String {
      return "IntResult Result(result=$result)"
   }
}
