// Stand-in for the vendor BLE SDK (served by no registry): turns a command interface into an object
// whose methods build commands. The method's @CommandID is the id; its parameters, in order, are the
// payload: @U8 Int = 1 byte, ByteArray as is, String as UTF-8, other numbers as 4 bytes big-endian.
// The reply class is the type argument of the method's return type, whose factory makes the command.
// Own code written from the app's callers.
package com.soltavex.support.ble.rover

import com.soltavex.support.ble.rover.annotations.CommandID
import com.soltavex.support.ble.rover.annotations.U8
import com.soltavex.support.ble.rover.factory.ICommandFactory
import java.io.ByteArrayOutputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

class ProtocolRetrofit private constructor(private val factories: Map<Class<*>, ICommandFactory>) {

    class Builder {
        private val factories = LinkedHashMap<Class<*>, ICommandFactory>()

        fun addCommandFactory(type: Class<*>, factory: ICommandFactory) = apply { factories[type] = factory }

        fun build() = ProtocolRetrofit(factories.toMap())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) {
            return@newProxyInstance when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> "${service.simpleName} commands"
            }
        }
        val id = method.getAnnotation(CommandID::class.java)?.value
            ?: throw IllegalArgumentException("${method.name} has no @CommandID")
        val payload = ByteArrayOutputStream()
        method.parameterAnnotations.forEachIndexed { i, annotations ->
            when (val arg = args!![i]) {
                is ByteArray -> payload.write(arg)
                is String -> payload.write(arg.toByteArray())
                is Number -> if (annotations.any { it is U8 }) payload.write(arg.toInt())
                    else arg.toLong().let { v -> (3 downTo 0).forEach { payload.write((v shr (8 * it)).toInt()) } }
                else -> throw IllegalArgumentException("${method.name}: parameter $i can't be sent")
            }
        }
        val returnType = method.genericReturnType as ParameterizedType
        val factory = factories[returnType.rawType]
            ?: throw IllegalArgumentException("No command factory for ${returnType.rawType}")
        factory.create(id, payload.toByteArray(), returnType.actualTypeArguments[0] as Class<Any>)
    } as T
}
