// Stand-in for the vendor BLE SDK (served by no registry): reply to unlock. A status byte of 0 is success.
// Java, so Kotlin callers may read it both as isSuccess and isSuccess().
package com.soltavex.support.ble.protocol.box.model;

import com.soltavex.support.ble.core.BufferDeserializable;

public class BoxUnlockResult implements BufferDeserializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        success = buffer.length > 0 && buffer[0] == 0;
    }

    @Override
    public String toString() {
        return "BoxUnlockResult(isSuccess=" + success + ")";
    }
}
