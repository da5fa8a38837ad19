/*
 * Checks user input and returns a Boolean, using Android's email pattern, minimum lengths and
 * Bluetooth address rules.
 */
package com.obnorix.other

import android.bluetooth.BluetoothAdapter
import android.util.Patterns
import com.obnorix.other.extensions.DataExtension

object ValidateUtil {

    /**
     *
     * @param email Email to validate
     * @return true if email is valid or false - otherwise
     */
    fun isValidEmail(email: String): Boolean =
            email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Length counts whitespace, so "abcd" passes and "abc" fails.
     */
    fun isValidPassword(password: String): Boolean =
            !password.isBlank() && password.length > 3

    fun isValidName(name: String): Boolean =
            !name.isBlank() && name.length > 1

    /**
     * checkBluetoothAddress accepts only uppercase colon-separated form, such as
     * "00:11:22:AA:BB:CC".
     */
    fun isValidMacAddress(mac: String): Boolean {
        return BluetoothAdapter.checkBluetoothAddress(with(DataExtension) { mac.toMacAddress() })
    }
}
