// Stand-in for the vendor BLE SDK (served by no registry): the two kinds of session, one per box
// model (BoxSession: BOX, ScooterSession: BOX_1). Own code written from the app's callers.
package com.soltavex.support.ble.session.sub

import com.soltavex.support.ble.session.BaseBuilder
import com.soltavex.support.ble.session.BaseSession
import devicesim.BoxType

class BoxSession private constructor(builder: Builder) : BaseSession(builder, BoxType.BOX) {
    class Builder : BaseBuilder<Builder>() {
        override fun build(): BaseSession = BoxSession(this)
    }
}

class ScooterSession private constructor(builder: Builder) : BaseSession(builder, BoxType.BOX_1) {
    class Builder : BaseBuilder<Builder>() {
        override fun build(): BaseSession = ScooterSession(this)
    }
}
