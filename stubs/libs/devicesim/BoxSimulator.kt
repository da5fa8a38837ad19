// Simulated BLE boxes (a plain in-memory model, no radio) behind the stand-ins of the vendor BLE SDK
// and FastBle: which boxes are in range, and each box's state and answers. Boxes come from
// BoxSimulator.add (start code or a test) and, when the system property devicesim.boxes names a
// file, from its lines "MAC NAME TYPE KEY" (TYPE box or box_1; '#' starts a comment line).
package devicesim

import java.io.File

enum class BoxType { BOX, BOX_1 }

/**
 * One box. Its link answers only after the right [key] was presented. Replies are the bytes the
 * app's reply classes read: status byte 0 = done; info as in [answer].
 */
class Box(val mac: String, val name: String, val type: BoxType, var key: String) {
    var isLocked = false
    /** Battery voltage, mV. */
    var voltage = 3100
    var isSoundOn = true
    var isAutoLockOn = true
    var firmware = 1 to 0
    /** How many times the key was changed. */
    var keyChanges = 0

    /** The reply to command [cmd] with [payload], or null when this model doesn't know it. */
    @Synchronized
    fun answer(cmd: Int, payload: ByteArray): ByteArray? = when {
        cmd == UNLOCK -> ok { isLocked = false }
        cmd == LOCK -> ok { isLocked = true }
        cmd == LOCK_INFO && type == BoxType.BOX -> u16(voltage) + byteArrayOf(if (isLocked) 1 else 0)
        // voltage, status (bit 0 unlocked, bit 1 auto-lock, bit 2 sound), version, key changes, spare
        cmd == INFO && type == BoxType.BOX_1 -> u16(voltage) + byteArrayOf(
            ((if (isLocked) 0 else 1) or (if (isAutoLockOn) 2 else 0) or (if (isSoundOn) 4 else 0)).toByte(),
            firmware.first.toByte(), firmware.second.toByte(), keyChanges.toByte(), 0
        )
        cmd == SET_KEY && type == BoxType.BOX_1 -> setKey(String(payload))
        cmd == SET_TYPED_KEY && type == BoxType.BOX && payload.isNotEmpty() -> setKey(String(payload, 1, payload.size - 1))
        cmd == AUTO_LOCK && type == BoxType.BOX_1 && payload.size == 1 -> ok { isAutoLockOn = payload[0] == ONE }
        cmd == SOUNDS && type == BoxType.BOX_1 && payload.size == 1 -> ok { isSoundOn = payload[0] == ONE }
        else -> null
    }

    private fun setKey(newKey: String) = if (newKey.isEmpty()) byteArrayOf(1) else ok { key = newKey; keyChanges++ }

    private fun ok(change: () -> Unit): ByteArray {
        change()
        return byteArrayOf(0)
    }

    private fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())

    override fun toString() = "Box($mac, $name, $type, locked=$isLocked, ${voltage}mV, sound=$isSoundOn, autoLock=$isAutoLockOn)"

    private companion object {
        const val UNLOCK = 0x21
        const val LOCK = 0x22
        const val LOCK_INFO = 0x23
        const val INFO = 49
        const val SET_KEY = 50
        const val SET_TYPED_KEY = 0x33
        const val AUTO_LOCK = 61
        const val SOUNDS = 62
        const val ONE: Byte = 1
    }
}

/** The phone's link to one box; [onDrop] runs when the box or the radio ends it. */
class Link internal constructor(val box: Box, private val onDrop: () -> Unit) {
    private var isOpen = true
    private var isLoggedIn = false

    /** Presents a key; the box drops the link when it is not its key. */
    fun login(key: String): Boolean {
        isLoggedIn = isOpen && key == box.key
        if (!isLoggedIn) close()
        return isLoggedIn
    }

    /** The box's reply, or null (no reply) when the link is down, not logged in or the command unknown. */
    fun request(cmd: Int, payload: ByteArray) = if (isOpen && isLoggedIn) box.answer(cmd, payload) else null

    fun close() {
        isOpen = false
        BoxSimulator.links.remove(this)
    }

    internal fun drop() {
        close()
        onDrop()
    }
}

object BoxSimulator {
    private val boxes = LinkedHashMap<String, Box>()
    internal val links: MutableList<Link> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        System.getProperty("devicesim.boxes")?.let { load(File(it)) }
    }

    /** Puts a box in range (replacing one with the same MAC) and returns it. */
    @JvmStatic
    @Synchronized
    fun add(mac: String, name: String, type: BoxType, key: String): Box =
        Box(mac.uppercase(), name, type, key).also { remove(it.mac); boxes[it.mac] = it }

    /** Takes a box out of range; its links drop. */
    @JvmStatic
    @Synchronized
    fun remove(mac: String) {
        boxes.remove(mac.uppercase())
        links.filter { it.box.mac == mac.uppercase() }.forEach { it.drop() }
    }

    @JvmStatic
    @Synchronized
    fun clear() = boxes.keys.toList().forEach { remove(it) }

    @JvmStatic
    @Synchronized
    fun get(mac: String): Box? = boxes[mac.uppercase()]

    @JvmStatic
    @Synchronized
    fun inRange(): List<Box> = boxes.values.toList()

    /** Opens a link to the box in range with this MAC, or null when there is none. */
    @Synchronized
    fun open(mac: String, onDrop: () -> Unit): Link? = get(mac)?.let { box -> Link(box, onDrop).also { links += it } }

    /** Ends every open link, as when the phone's radio drops its connections. */
    @JvmStatic
    fun disconnectAll() = links.toList().forEach { it.drop() }

    @JvmStatic
    fun load(file: File) = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach {
        val (mac, name, type, key) = it.split(Regex("\\s+"))
        add(mac, name, BoxType.valueOf(type.uppercase()), key)
    }
}
