/*
 * Carries a scanned BluetoothDevice with its signal strength and raw advertisement bytes so the
 * pair can cross an Intent or Bundle as a Parcelable; two instances count as equal when their
 * device addresses match.
 */
package com.example.myapp

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

data class BleDevice(
    val device: BluetoothDevice,
    val rssi: Int,
    val scanRecord: ByteArray? = null
) : Parcelable {
    /**
     * Fields are read back in the same order writeToParcel writes them; the !! throws if the
     * parcel held no device.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<BluetoothDevice>(BluetoothDevice::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.createByteArray()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(device, flags)
        parcel.writeInt(rssi)
        // A null scanRecord is written as a -1 length, so createByteArray hands back null again on
        // the reading side.
        parcel.writeByteArray(scanRecord)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BleDevice> {
        override fun createFromParcel(parcel: Parcel): BleDevice = BleDevice(parcel)
        override fun newArray(size: Int): Array<BleDevice?> = arrayOfNulls(size)
    }

    /**
     * Falls back to the MAC address when the device reports no name.
     */
    fun getName(): String = device.name ?: device.address
    // Custom equality and hash based on MAC address only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BleDevice
        return device.address == other.device.address
    }
    override fun hashCode(): Int = device.address.hashCode()
}
