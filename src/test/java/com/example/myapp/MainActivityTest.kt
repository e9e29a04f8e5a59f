/*
 * Drives MainActivity end to end under Robolectric, using shadowed Bluetooth adapter, scanner,
 * GATT client, location manager and dialogs. The @Before method resets the BleManager singleton
 * and sets up a reachable sensor; single tests then undo one of those conditions before launching
 * to reach an error branch. Helpers fake advertisements and 17-byte sensor frames, and connect()
 * runs the whole path from tap to connected GATT. Timed behaviour is checked by advancing the main
 * looper clock: a scan ends after 10 s, and periodic reads start 1 s after connecting and repeat
 * every 500 ms.
 */
package com.example.myapp

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so every use reads the activity of the controller created by the latest launch().
     */
    private val activity get() = controller.get()

    @Before
    fun sensorReachable() {
        // BleManager is a singleton that would keep an earlier test's application
        BleManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        // Scanning also requires location to be on; scanErrorsReachTheStatus turns it off to reach
        // that branch.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun status() = text(R.id.bleStatusText)
    private fun buttonColor() = (activity.findViewById<TextView>(R.id.bleStatusText).background as ColorDrawable).color
    /**
     * single() fails the test when no scan, or more than one scan, is registered.
     */
    private fun scanCallback(): ScanCallback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
    /**
     * Advances the virtual clock so that delayed posts such as the scan timeout and the periodic
     * reads run.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun advertise(address: String, name: String) {
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        // The fake result carries no scan record, RSSI -50 and timestamp 0.
        scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0L))
    }

    /**
     * Four little-endian floats (temperature, humidity 40, pressure 1012, gas 50000) take bytes
     * 0–15, and mqd is byte 16. size = 16 drops that byte. mqd.toByte() turns 200 into -56, and
     * the screen still shows 200, so the app reads the byte unsigned.
     */
    private fun frame(temperature: Float, mqd: Int, size: Int = 17): ByteArray =
        ByteBuffer.allocate(17).order(ByteOrder.LITTLE_ENDIAN)
            .putFloat(temperature).putFloat(40f).putFloat(1012f).putFloat(50000f).put(mqd.toByte())
            .array().copyOf(size)

    /**
     * READ and NOTIFY are both set so the app can poll and subscribe. Until a test changes it, the
     * value is the 200 frame, which the first read shows.
     */
    private val fastCharacteristic = BluetoothGattCharacteristic(
        BleManager.FAST_CHARACTERISTIC_UUID,
        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ
    ).apply {
        // The standard 0x2902 Client Characteristic Configuration Descriptor, which the app writes
        // to in order to enable notifications.
        addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        value = frame(24.5f, 200)
    }

    // Scans, picks the one ESP device and lets the sensor accept the connection
    private fun connect(): BluetoothGatt {
        launch()
        activity.findViewById<TextView>(R.id.bleStatusText).performClick()
        advertise("AA:BB:CC:DD:EE:01", "ESP32-A")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        // single() also asserts that exactly one GATT client was opened for the picked device.
        val gatt = shadowOf(device).bluetoothGatts.single()
        val service = BluetoothGattService(BleManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(fastCharacteristic)
        // The service and notification permission are set up before the connection event, so the
        // discovery and subscription that follow it find them.
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(fastCharacteristic)
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // Runs the work that the connection posted: discovery, the listing dialog, the
        // subscription and the first read.
        shadowOf(Looper.getMainLooper()).idle()
        return gatt
    }

    @Test
    fun startShowsTheScreenAndAsksForPermissions() {
        launch()
        assertEquals("BLE: tap to scan", status())
        assertEquals("--", text(R.id.temperatureValue))
        assertEquals(100, activity.findViewById<ProgressBar>(R.id.airQualityProgress).max)
        val requested = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        // Expecting this pair means the test runs on API 31 or later, where location permission is
        // not requested.
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), requested)
    }

    @Test
    fun withoutBluetoothLeTheStatusSaysSo() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false)
        launch()
        assertEquals("Bluetooth LE is not supported on this device", status())
    }

    @Test
    fun bluetoothOffStartsTheEnableRequest() {
        shadowOf(adapter).setEnabled(false)
        launch()
        // The enable request goes through the activity-result launcher as an ACTION_REQUEST_ENABLE
        // intent.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun tapScansAndOffersEachEspDeviceOnce() {
        launch()
        activity.findViewById<TextView>(R.id.bleStatusText).performClick()
        assertEquals("Scanning for devices...", status())
        advertise("AA:BB:CC:DD:EE:01", "ESP32-A")
        advertise("AA:BB:CC:DD:EE:02", "ESP32-B")
        advertise("AA:BB:CC:DD:EE:03", "Phone")
        // The repeated EE:01 advertisement adds no second entry, and the non-ESP name is never
        // offered.
        advertise("AA:BB:CC:DD:EE:01", "ESP32-A")
        assertEquals(listOf("ESP32-A", "ESP32-B"), ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).items.map(CharSequence::toString) })

        val esp32C = adapter.getRemoteDevice("AA:BB:CC:DD:EE:04").also { shadowOf(it).setName("ESP32-C") }
        // A batch goes through the same filter: ESP32-C is added and EE:01 is skipped again, and
        // the enlarged list replaces the previous dialog.
        scanCallback().onBatchScanResults(listOf(ScanResult(esp32C, null, -60, 0L), ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), null, -50, 0L)))
        assertEquals(listOf("ESP32-A", "ESP32-B", "ESP32-C"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map(CharSequence::toString))

        // After 10 s the scan stops by itself, unregisters its callback and reports how many
        // devices it found.
        idleFor(10_000)
        assertEquals("Found 3 device(s)", status())
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    @Test
    fun scanErrorsReachTheStatus() {
        launch()
        val button = activity.findViewById<TextView>(R.id.bleStatusText)
        // Checks run in order: permissions first, then adapter, then location. Each failure
        // reports a status instead of scanning.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        button.performClick()
        assertEquals("Missing permissions", status())

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(false)
        button.performClick()
        assertEquals("Bluetooth not enabled", status())

        shadowOf(adapter).setEnabled(true)
        shadowOf(locationManager).setLocationEnabled(false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        button.performClick()
        assertEquals("Location required for BLE scan - enabling...", status())
        // With location off, the app opens the system location settings as well.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)

        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        button.performClick()
        scanCallback().onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        // The failure code is shown as a bare number; SCAN_FAILED_INTERNAL_ERROR is 3.
        assertEquals("Scan failed: 3", status())
        idleFor(10_000)
        // The timeout still fires after a failed scan, and with nothing found its status says so.
        assertEquals("No devices found nearby", status())
    }

    @Test
    fun pickingADeviceConnectsListsServicesAndReadsEvery500Ms() {
        val gatt = connect()
        assertEquals("Connected to ESP32-A", status())
        assertEquals(activity.getColor(R.color.status_good), buttonColor())
        val listing = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // The listing dialog tags the target service and characteristic and spells the property
        // bitmask out as "READ, NOTIFY".
        assertTrue(listing, listing.contains("${BleManager.SERVICE_UUID} ===\n(Target Service)"))
        assertTrue(listing, listing.contains("Properties: READ, NOTIFY\n    (Target Characteristic)"))
        // Writing ENABLE_NOTIFICATION_VALUE to the descriptor is what turns notifications on.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).latestWrittenBytes)
        // The read at once showed the first frame; the periodic reads start after a second
        assertEquals("MQD: 200", text(R.id.harmfulGasesValue))
        fastCharacteristic.value = frame(24.5f, 201)
        idleFor(1000)
        assertEquals("MQD: 201", text(R.id.harmfulGasesValue))
        fastCharacteristic.value = frame(24.5f, 202)
        // 500 ms after the first periodic read, the next read picks up the new value.
        idleFor(500)
        assertEquals("MQD: 202", text(R.id.harmfulGasesValue))
    }

    @Test
    fun notifiedFrameShowsEveryReading() {
        val gatt = connect()
        fastCharacteristic.value = frame(21.5f, 7)
        // Calling the GATT callback directly stands in for a notification from the sensor.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, fastCharacteristic)
        assertEquals("Temperature: 21.5 °C", text(R.id.temperatureValue))
        assertEquals("Humidity: 40.0 %", text(R.id.humidityValue))
        assertEquals("Pressure: 1012.00 hPa", text(R.id.pressureValue))
        // Every frame of these tests has the same gas, the highest seen, so it scores 100
        assertEquals("Air quality: 100.0", text(R.id.airQualityStatus))
        // The score of 100.0 rounds to a full bar.
        assertEquals(100, activity.findViewById<ProgressBar>(R.id.airQualityProgress).progress)
        assertEquals("MQD: 7", text(R.id.harmfulGasesValue))
    }

    @Test
    fun textShortAndFailedReadsShowWhatTheyCarry() {
        val gatt = connect()
        // The text form is parsed too, but it carries no slow readings, so temperature keeps the
        // 24.5 from the first frame.
        fastCharacteristic.value = "AQ=45.2, MQD=512".toByteArray()
        idleFor(1000)
        assertEquals("Air quality: 45.2", text(R.id.airQualityStatus))
        assertEquals(45, activity.findViewById<ProgressBar>(R.id.airQualityProgress).progress)
        assertEquals("MQD: 512", text(R.id.harmfulGasesValue))
        assertEquals("Temperature: 24.5 °C", text(R.id.temperatureValue))

        // A 16-byte frame is one byte short, so it parses to nothing and no view changes; 30 °C
        // never appears.
        fastCharacteristic.value = frame(30f, 9, size = 16)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, fastCharacteristic)
        assertEquals("MQD: 512", text(R.id.harmfulGasesValue))
        assertEquals("Temperature: 24.5 °C", text(R.id.temperatureValue))

        // A failed read is reported in a message dialog that names the characteristic's UUID.
        shadowOf(gatt).gattCallback.onCharacteristicRead(gatt, fastCharacteristic, BluetoothGatt.GATT_FAILURE)
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(message, message.startsWith("Characteristic read failed for ${BleManager.FAST_CHARACTERISTIC_UUID}"))
    }

    @Test
    fun tapWhileConnectedDisconnectsAndStopsReads() {
        connect()
        activity.findViewById<TextView>(R.id.bleStatusText).performClick()
        assertEquals("Disconnected", status())
        assertEquals(activity.getColor(R.color.ble_button_color), buttonColor())
        fastCharacteristic.value = frame(24.5f, 99)
        // Two seconds pass with no read after disconnecting, so MQD stays at the first frame's 200
        // instead of 99.
        idleFor(2000)
        assertEquals("MQD: 200", text(R.id.harmfulGasesValue))
    }

    @Test
    fun sensorSideDisconnectClosesTheClient() {
        val gatt = connect()
        shadowOf(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"))
            .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        assertEquals("Disconnected", status())
        assertEquals(activity.getColor(R.color.ble_button_color), buttonColor())
        // A drop from the sensor side also closes the GATT client.
        assertTrue(shadowOf(gatt).isClosed)
    }

    @Test
    fun leavingTheScreenStopsTheScan() {
        launch()
        activity.findViewById<TextView>(R.id.bleStatusText).performClick()
        assertTrue(BleManager.getInstance(app).isScanning())
        // destroy() calls onDestroy, whose cleanup stops the scan and unregisters its callback.
        controller.destroy()
        assertFalse(BleManager.getInstance(app).isScanning())
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    private companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
