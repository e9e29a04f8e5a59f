/*
 * Checks BleDevice as a Parcelable and as a list entry. Writing a device to a Parcel and reading
 * it back keeps the address, RSSI and scan record. getName() falls back to the address until the
 * device has a name. Equality and hashCode depend on the address alone.
 */
package com.example.myapp

import android.Manifest
import android.bluetooth.BluetoothManager
import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleDeviceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter

    /**
     * The position is rewound to 0 after writing, because otherwise createFromParcel would start
     * reading at the end of the data. The parcel is recycled only after the copy has been built.
     */
    private fun roundTrip(device: BleDevice): BleDevice {
        val parcel = Parcel.obtain()
        device.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return BleDevice.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun survivesParcelNamesItselfAndEqualsByAddress() {
        // Reading a device name needs BLUETOOTH_CONNECT from Android 12 on.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")

        val copy = roundTrip(BleDevice(device, -50, byteArrayOf(1, 2, 3)))
        assertEquals("AA:BB:CC:DD:EE:01", copy.device.address)
        assertEquals(-50, copy.rssi)
        assertArrayEquals(byteArrayOf(1, 2, 3), copy.scanRecord)
        // The two-argument constructor leaves scanRecord null, and the null survives the parcel.
        assertNull(roundTrip(BleDevice(device, -70)).scanRecord)

        assertEquals("AA:BB:CC:DD:EE:01", BleDevice(device, -50).getName())
        shadowOf(device).setName("ESP32-A")
        assertEquals("ESP32-A", BleDevice(device, -50).getName())

        // RSSI and scan record are ignored, so readings of one device at different signal
        // strengths count as one device. The matching hash codes keep hash-based sets consistent
        // with that.
        assertEquals(BleDevice(device, -50), BleDevice(device, -90, byteArrayOf(9)))
        assertEquals(BleDevice(device, -50).hashCode(), BleDevice(device, -90).hashCode())
        assertNotEquals(BleDevice(device, -50), BleDevice(adapter.getRemoteDevice("AA:BB:CC:DD:EE:02"), -50))
    }
}
