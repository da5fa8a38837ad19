/*
 * Turns the first byte of a reply buffer into a success flag.
 */
package com.soltavex.support.ble.protocol.base.model

import com.soltavex.support.ble.core.BufferDeserializable
import com.soltavex.support.ble.utils.BufferConverter

class BooleanResult: BufferDeserializable{

   var isSuccess = false

   override fun setBuffer(buffer: ByteArray) {
      if(buffer.isEmpty()) return
      // A first byte of 0 sets true, 1 gives false, and an empty buffer leaves the flag unchanged.
      isSuccess = BufferConverter(buffer).getU8() == 0
   }

   override fun toString(): String {
      return "Boolean Result(isSuccess=$isSuccess)"
   }
}
