/*
 * Scans for BLE peripherals whose advertised names contain ESP, connects to one chosen by the
 * caller, and turns the payloads of one fixed characteristic into FastData and SlowData for a
 * registered listener. Control runs from startScan through scanCallback, which fills deviceList,
 * to connectToDevice, whose gattCallback discovers services, enables notifications and starts a
 * polling loop on the main-thread handler. The top-level parsers decode little-endian payloads,
 * and calculateIAQ keeps a file-level gas ceiling that each binary parse may raise, so scores
 * depend on earlier readings. Callers register callbacks first, because events that arrive while
 * no callback is set are dropped.
 */
package com.example.myapp

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.exp

/**
 * Shared by every call to calculateIAQ for the life of the process; it starts at 0, only ever
 * grows and is not reset on disconnect or on connecting to another device.
 */
private var gasCeiling = 0f

/**
 * Calculate Indoor Air Quality score (0-100)
 * Uses absolute humidity compensation and auto-updating gas ceiling
 */
fun calculateIAQ(temp: Float, hum: Float, gas: Float): Float {
    // 1. Calculate absolute humidity compensation
    val absHum = 6.112 * exp(17.67 * temp / (temp + 243.5)) * hum * 2.1674 / (temp + 273.15)
    // absHum is the standard absolute-humidity formula in g/m³, and each g/m³ scales the gas
    // reading down by exp(-0.0305): at absHum 10 the factor is about 0.737, so a gas value of
    // 100000 becomes about 73700.
    val gComp = (gas * exp(-0.0305 * absHum)).toFloat()

    // 2. Update gas ceiling
    if (gComp > gasCeiling) gasCeiling = gComp

    // 3. Calculate IAQ score (0-100)
    val baseline = if (gasCeiling > 0) gasCeiling else gComp
    // Because the ceiling was just raised to at least gComp, baseline equals the ceiling whenever
    // it is positive, so the first positive reading always scores 100 and later ones score against
    // the highest value seen.
    val ratio = if (baseline != 0f) gComp / baseline else 0f
    // The ceiling is at least gComp here, so ratio is at most 1; a ratio of 0.9 gives 81. Gas of
    // zero before any ceiling scores 0, as it does once a ceiling is set.
    return (ratio * ratio * 100f).coerceIn(0f, 100f)
}

/**
 * Parse fast data
 * Format: temperature(4) + humidity(4) + hpa(4) + gas(4) + mqd(1) = 17 bytes
 */
fun parseFastData(bytes: ByteArray): FastData? {
    // Payloads shorter than 17 bytes return null instead of letting the buffer throw on underflow;
    // bytes past the 17th are ignored.
    if (bytes.size < 17) return null

    // Each float read consumes 4 bytes in order, so the read sequence below fixes which offsets
    // every field comes from.
    val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    val temp = buffer.float
    val hum = buffer.float
    // This read moves the buffer past bytes 8 to 11 so that gas comes from bytes 12 to 15.
    @Suppress("UNUSED_VARIABLE")
    val hpa = buffer.float  // Not used in calculation
    val gas = buffer.float
    // The mask reads the byte as unsigned: 0xC8 is -56 as a signed byte but gives mqd 200.
    val mqd = buffer.get().toInt() and 0xFF

    // Raises the shared gas ceiling as a side effect, so parsing one payload changes the scores of
    // later ones.
    val iaq = calculateIAQ(temp, hum, gas)
    return FastData(iaq, mqd)
}

/**
 * Parse slow data
 * Format: temperature(4) + humidity(4) + pressure(4)
 */
fun parseSlowData(bytes: ByteArray): SlowData? {
    // Needs at least 12 bytes; the three floats come from offsets 0, 4 and 8, and anything after
    // is ignored.
    if (bytes.size < 12) return null

    val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    val temperature = buffer.float
    val humidity = buffer.float
    val pressure = buffer.float

    return SlowData(temperature, humidity, pressure)
}

/**
 * Parse fast data from string format
 * Format: "AQ=45.2, MQD=512"
 */
fun parseFastDataString(data: String): FastData? {
    return try {
        // The separator must be a comma followed by one space; "AQ=45.2,MQD=512" stays one part
        // and yields null.
        val parts = data.split(", ")
        if (parts.size >= 2) {
            // The AQ value is used as sent and does not pass through calculateIAQ, so the gas
            // ceiling is untouched. substringAfter returns the whole part when the prefix is
            // missing, so a bare "45.2" still parses.
            val aq = parts[0].substringAfter("AQ=").toFloatOrNull() ?: return null
            // Integer parsing only: "MQD=512" gives 512, while "MQD=512.0" makes the whole parse
            // return null.
            val mqd = parts[1].substringAfter("MQD=").toIntOrNull() ?: return null
            FastData(aq, mqd)
        } else null
    } catch (e: Exception) {
        Log.e("BleManager", "Failed to parse fast data string: $data", e)
        null
    }
}

/**
 * Parse slow data from string format
 * Format: "Temp=25.5, Hum=60.0, Pres=1013.25"
 */
fun parseSlowDataString(data: String): SlowData? {
    return try {
        val parts = data.split(", ")
        // Fields are matched by position, not by label, in the order Temp, Hum, Pres; parts after
        // the third are ignored.
        if (parts.size >= 3) {
            val temp = parts[0].substringAfter("Temp=").toFloatOrNull() ?: return null
            val hum = parts[1].substringAfter("Hum=").toFloatOrNull() ?: return null
            val pres = parts[2].substringAfter("Pres=").toFloatOrNull() ?: return null
            SlowData(temp, hum, pres)
        } else null
    } catch (e: Exception) {
        Log.e("BleManager", "Failed to parse slow data string: $data", e)
        null
    }
}

// BLE Manager class handling all Bluetooth functionality
class BleManager private constructor(private val context: Context) {
    private val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * Null on hardware without Bluetooth; checkBluetoothSupport and isBluetoothEnabled both read
     * this.
     */
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
    /**
     * Set by connectToDevice; nulled by disconnect() and by the disconnected branch of
     * gattCallback, which closes it first.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private var isScanning = false
    /**
     * Kept free of duplicates through BleDevice.equals, so each address is listed once with the
     * RSSI of its first sighting; startScan empties it before each scan.
     */
    private val deviceList = mutableListOf<BleDevice>()
    /**
     * Runs the scan timeout, the service-discovery request and the polling loop on the main
     * thread; cleanup removes every pending task.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    // Target service and characteristic
    private var currentGatt: BluetoothGatt? = null
    /**
     * Set together with currentGatt once discovery succeeds, and null when the peripheral lacks
     * SERVICE_UUID; disconnect and cleanup clear both.
     */
    private var currentTargetService: BluetoothGattService? = null
    /**
     * Holds, keyed by characteristic, the last read value that did not decode as binary sensor
     * data, or "(no data)" for an empty read.
     */
    private val characteristicValues = mutableMapOf<UUID, String>()
    
    // State tracking
    private var isConnected = false
    
    // Callbacks
    private var deviceFoundCallback: ((List<BleDevice>) -> Unit)? = null
    private var connectionStatusCallback: ((String) -> Unit)? = null
    private var targetServiceCallback: ((String) -> Unit)? = null
    private var connectButtonCallback: ((Boolean) -> Unit)? = null
    /**
     * The second argument is null when a value was decoded from text rather than from the binary
     * layout.
     */
    private var sensorDataCallback: ((FastData, SlowData?) -> Unit)? = null
    
    companion object {
        private const val TAG = "BleManager"
        
        // Target service and characteristic UUIDs
        val SERVICE_UUID: UUID = UUID.fromString("12345678-1234-1234-1234-123456789abc")
        /**
         * The subscription and polling below happen only when the peripheral exposes a
         * characteristic with this UUID inside SERVICE_UUID.
         */
        val FAST_CHARACTERISTIC_UUID: UUID = UUID.fromString("87654321-4321-4321-4321-abcdefabcdef")
        
        
        /**
         * Volatile makes an instance published by one thread visible to the unsynchronized first
         * check in getInstance on another.
         */
        @Volatile
        private var INSTANCE: BleManager? = null
        
        fun getInstance(context: Context): BleManager {
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock keeps two threads that both passed the
                // first check from creating two managers; the application context is kept so no
                // Activity is held.
                INSTANCE ?: BleManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
    
    // Scan callback, including batch results
    private val scanCallback = object : ScanCallback() {
        // Repeated advertisements from a listed address are ignored, so RSSI is not refreshed;
        // each new device publishes a copy of the list, so receivers never see later changes.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            val device = result.device
            if (device != null && isEsp32Device(device)) {
                val bleDevice = BleDevice(
                    device = device,
                    rssi = result.rssi,
                    scanRecord = result.scanRecord?.bytes
                )
                if (!deviceList.contains(bleDevice)) {
                    deviceList.add(bleDevice)
                    deviceFoundCallback?.invoke(deviceList.toList())
                }
            }
        }
        
        // After filtering, the whole list is published once per non-empty batch, even when the
        // batch added nothing new.
        override fun onBatchScanResults(results: List<ScanResult>) {
            super.onBatchScanResults(results)
            results.forEach { result ->
                val device = result.device
                if (device != null && isEsp32Device(device)) {
                    val bleDevice = BleDevice(
                        device = device,
                        rssi = result.rssi,
                        scanRecord = result.scanRecord?.bytes
                    )
                    if (!deviceList.contains(bleDevice)) {
                        deviceList.add(bleDevice)
                    }
                }
            }
            if (deviceList.isNotEmpty()) {
                deviceFoundCallback?.invoke(deviceList.toList())
            }
        }
        
        // The platform error code is passed on as-is.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Log.e(TAG, "Scan failed with error: $errorCode")
            connectionStatusCallback?.invoke("Scan failed: $errorCode")
        }
        
        
        // Unnamed devices and names that cannot be read without permission are never listed. Both
        // other tests imply the plain ESP test, so the result equals a case-insensitive search for
        // ESP: "Wesp-1" matches.
        @SuppressLint("MissingPermission")
        private fun isEsp32Device(device: BluetoothDevice): Boolean {
            val deviceName = try {
                device.name
            } catch (e: SecurityException) {
                null
            }
            
            if (deviceName == null) return false
            
            // Look for common ESP32 device names and prefixes
            return deviceName.contains("ESP32", ignoreCase = true) ||
                   deviceName.contains("ESP", ignoreCase = true) ||
                   deviceName.startsWith("MyESP", ignoreCase = true)
        }
    }
    
    // GATT callback for handling connections
    private val gattCallback = object : BluetoothGattCallback() {
        // Only newState is examined; status and intermediate states such as connecting are
        // ignored.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Log.d(TAG, "Connected to GATT server")
                    isConnected = true
                    connectButtonCallback?.invoke(true)
                    
                    try {
                        connectionStatusCallback?.invoke("Connected to ${gatt.device.name}")
                    } catch (e: SecurityException) {
                        connectionStatusCallback?.invoke("Connected to device")
                    }
                    
                    // Discover services
                    handler.post {
                        try {
                            bluetoothGatt?.discoverServices()
                        } catch (e: SecurityException) {
                            Log.e(TAG, "Security exception discovering services", e)
                        }
                    }
                }
                // Unlike disconnect(), this branch leaves currentGatt, currentTargetService and
                // characteristicValues as they were.
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Log.d(TAG, "Disconnected from GATT server")
                    isConnected = false
                    connectButtonCallback?.invoke(false)
                    connectionStatusCallback?.invoke("Disconnected")
                    try {
                        bluetoothGatt?.close()
                    } catch (e: SecurityException) {
                        Log.e(TAG, "Security exception closing GATT", e)
                    }
                    bluetoothGatt = null
                }
            }
        }
        
        // On success the target service is recorded, a text report of every service goes to
        // targetServiceCallback, and notifications and polling are then set up on the fast
        // characteristic; a failure only sends a report.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "Services discovered: ${gatt.services.size}")
                
                val services = gatt.services
                
                // Find target service
                val targetService = services.find { service ->
                    service.uuid == SERVICE_UUID
                }
                
                // Clear previous values
                characteristicValues.clear()
                currentGatt = gatt
                currentTargetService = targetService
                
                // Build detailed service information
                val message = buildString {
                    try {
                        appendLine("Connected to: ${gatt.device.name}")
                    } catch (e: SecurityException) {
                        appendLine("Connected to: Unknown")
                    }
                    appendLine("Address: ${gatt.device.address}")
                    appendLine("Total Services: ${services.size}")
                    appendLine()
                    
                    // Services are numbered from 1 in the report.
                    services.forEachIndexed { index, service ->
                        appendLine("=== Service ${index + 1}: ${service.uuid} ===")
                        if (service.uuid == SERVICE_UUID) {
                            appendLine("(Target Service)")
                        }
                        appendLine("Characteristics: ${service.characteristics.size}")
                        
                        service.characteristics.forEach { char ->
                            appendLine("  - ${char.uuid}")
                            appendLine("    Properties: ${getPropertiesString(char.properties)}")
                            
                            if (char.uuid == FAST_CHARACTERISTIC_UUID) {
                                appendLine("    (Target Characteristic)")
                            }
                        }
                        appendLine()
                    }
                }
                
                // The report is delivered before the subscription below starts, so it never
                // reflects whether notifications were enabled.
                targetServiceCallback?.invoke(message)
                
                // Subscribe to fast characteristic notifications if found
                targetService?.let { service ->
                    val fastChar = service.getCharacteristic(FAST_CHARACTERISTIC_UUID)
                    // Only request notifications from the fast characteristic
                    try {
                        fastChar?.let { fastCharacteristic ->
                            Log.d(TAG, "Fast characteristic found, properties: ${getPropertiesString(fastCharacteristic.properties)}")
                            
                            // This only turns on local delivery of notifications; the peripheral
                            // starts sending them after the standard 0x2902 configuration
                            // descriptor is written with the enable value below.
                            val success = gatt.setCharacteristicNotification(fastCharacteristic, true)
                            val descriptor = fastCharacteristic.getDescriptor(
                                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb") // CCCD UUID
                            )
                            
                            if (descriptor != null) {
                                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                val writeSuccess = gatt.writeDescriptor(descriptor)
                                Log.d(TAG, "Fast characteristic notification setup: set=$success, write=$writeSuccess")
                            } else {
                                Log.e(TAG, "Fast characteristic descriptor not found - notifications may not work")
                            }
                            
                            // Read the initial characteristic value
                            try {
                                gatt.readCharacteristic(fastCharacteristic)
                                Log.d(TAG, "Reading initial fast characteristic value")
                            } catch (e: SecurityException) {
                                Log.e(TAG, "Security exception reading fast characteristic", e)
                            }
                            
                            // Also read periodically while connected
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    if (isConnected) {
                                        try {
                                            gatt.readCharacteristic(fastCharacteristic)
                                            Log.d(TAG, "Periodic read of fast characteristic")
                                        } catch (e: SecurityException) {
                                            Log.e(TAG, "Security exception in periodic read", e)
                                        }
                                        // Rescheduling happens only while connected, so the loop
                                        // ends at its first run after isConnected turns false.
                                        handler.postDelayed(this, 500) // Read every 500ms
                                    }
                                }
                            }, 1000) // Start after 1 second
                        } ?: run {
                            Log.e(TAG, "Fast characteristic not found")
                        }
                    } catch (e: SecurityException) {
                        Log.e(TAG, "Security exception enabling notifications", e)
                    }
                }
                
            } else {
                // The device name may need a permission, so the SecurityException branch builds
                // the same text with "Unknown" in its place.
                val message = try {
                    "Connected to: ${gatt.device.name}\nAddress: ${gatt.device.address}\n\nService discovery failed (status: $status)"
                } catch (e: SecurityException) {
                    "Connected to: Unknown\nAddress: ${gatt.device.address}\n\nService discovery failed (status: $status)"
                }
                targetServiceCallback?.invoke(message)
            }
        }
        
        // Handles notifications only from the fast characteristic and only in binary form; empty
        // values are dropped without a log.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value
            if (value != null && value.isNotEmpty()) {
                // Debug log to verify we're receiving data
                Log.d(TAG, "Characteristic changed: ${characteristic.uuid}, size: ${value.size} bytes")
                
                // Only process data from the fast characteristic
                if (characteristic.uuid == FAST_CHARACTERISTIC_UUID) {
                    val fastData = parseFastData(value)
                    if (fastData != null) {
                        Log.d(TAG, "Received fast data: AQ=${fastData.airQuality}, MQD=${fastData.mqd}")
                        
                        // Slow data is read from the first three little-endian floats
                        val buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
                        val slowData = SlowData(
                            temperature = buffer.getFloat(),
                            humidity = buffer.getFloat(),
                            pressure = buffer.getFloat()
                        )
                        
                        // Notify callback with parsed data
                        sensorDataCallback?.invoke(fastData, slowData)
                    } else {
                        // Reached for fast payloads under 17 bytes; the hex dump shows exactly
                        // what arrived.
                        Log.e(TAG, "Failed to parse fast data: ${value.size} bytes, hex: ${value.joinToString(" ") { "%02X".format(it) }}")
                    }
                } else {
                    Log.w(TAG, "Received data for unknown characteristic: ${characteristic.uuid}")
                }
            }
        }
        
        // Receives the initial and periodic reads; binary decoding is tried first and text
        // decoding second.
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "Characteristic read: ${characteristic.uuid}")
                val value = characteristic.value
                if (value != null && value.isNotEmpty()) {
                    var parsed = false
                    // Try to parse as binary fast data first
                    if (characteristic.uuid == FAST_CHARACTERISTIC_UUID) {
                        val fastData = parseFastData(value)
                        if (fastData != null) {
                            Log.d(TAG, "Read fast data: AQ=${fastData.airQuality}, MQD=${fastData.mqd}")
                            
                            val buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
                            val slowData = SlowData(
                                temperature = buffer.getFloat(),
                                humidity = buffer.getFloat(),
                                pressure = buffer.getFloat()
                            )
                            
                            // Notify callback
                            sensorDataCallback?.invoke(fastData, slowData)
                            parsed = true
                        }
                    }
                    
                    // Runs for other characteristics and for fast values shorter than 17 bytes.
                    if (!parsed) {
                        // Fallback to string/hex representation
                        val valueStr = try {
                            // Decodes with the platform default charset, which is UTF-8 on
                            // Android.
                            String(value)
                        } catch (e: Exception) {
                            value.joinToString(" ") { "%02X".format(it) }
                        }
                        characteristicValues[characteristic.uuid] = valueStr
                        
                        // Fast data may also arrive as text
                        if (characteristic.uuid == FAST_CHARACTERISTIC_UUID) {
                            // A 16-byte read such as "AQ=45.2, MQD=512" fails the binary check and
                            // is delivered here as FastData(45.2, 512) with null SlowData, while a
                            // text value of 17 bytes or more takes the binary path instead.
                            val fastData = parseFastDataString(valueStr)
                            if (fastData != null) {
                                Log.d(TAG, "Read fast data (string): AQ=${fastData.airQuality}, MQD=${fastData.mqd}")
                                sensorDataCallback?.invoke(fastData, null)
                            }
                        }
                    }
                } else {
                    // Empty reads are recorded as a placeholder and produce no sensor callback.
                    characteristicValues[characteristic.uuid] = "(no data)"
                }
            } else {
                val message = try {
                    "Characteristic read failed for ${characteristic.uuid}\nDevice: ${gatt.device.name}\nStatus: $status"
                } catch (e: SecurityException) {
                    "Characteristic read failed\nStatus: $status"
                }
                // Read failures share the channel used for the service report.
                targetServiceCallback?.invoke(message)
            }
        }
        
        // Only logs; it changes no state, so a failed enable still leaves the polling loop in
        // place.
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "Descriptor write success for ${descriptor.uuid} on characteristic ${descriptor.characteristic.uuid}")
                if (descriptor.characteristic.uuid == FAST_CHARACTERISTIC_UUID) {
                    Log.d(TAG, "Fast characteristic notifications enabled successfully")
                }
            } else {
                Log.e(TAG, "Descriptor write failed for ${descriptor.uuid} on characteristic ${descriptor.characteristic.uuid}, status: $status")
                if (descriptor.characteristic.uuid == FAST_CHARACTERISTIC_UUID) {
                    Log.e(TAG, "Failed to enable fast characteristic notifications")
                }
            }
        }
        
        // Tests five property bits; any others are left out, so 0 or only unlisted bits gives
        // "NONE", and 0x12 (READ plus NOTIFY) gives "READ, NOTIFY".
        private fun getPropertiesString(properties: Int): String {
            val props = mutableListOf<String>()
            if (properties and BluetoothGattCharacteristic.PROPERTY_READ != 0) props.add("READ")
            if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0) props.add("WRITE")
            if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) props.add("NOTIFY")
            if (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0) props.add("INDICATE")
            if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) props.add("WRITE_NO_RESPONSE")
            return if (props.isEmpty()) "NONE" else props.joinToString(", ")
        }
    }
    
    // Callback setters
    fun setTargetServiceCallback(callback: (String) -> Unit) {
        targetServiceCallback = callback
    }
    
    fun setConnectButtonCallback(callback: (Boolean) -> Unit) {
        connectButtonCallback = callback
    }
    
    fun setDeviceFoundCallback(callback: (List<BleDevice>) -> Unit) {
        deviceFoundCallback = callback
    }
    
    fun setConnectionStatusCallback(callback: (String) -> Unit) {
        connectionStatusCallback = callback
    }
    
    fun setSensorDataCallback(callback: (FastData, SlowData?) -> Unit) {
        sensorDataCallback = callback
    }
    
    // Check Bluetooth availability
    fun checkBluetoothSupport(): Boolean {
        // Requires both an adapter and the system BLE feature.
        return bluetoothAdapter != null && context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }
    
    // Check if Bluetooth is enabled
    fun isBluetoothEnabled(): Boolean {
        // A missing adapter counts as disabled.
        return bluetoothAdapter?.isEnabled == true
    }
    
    // Check if Location is enabled
    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // Either the GPS or the network provider being on counts as enabled.
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) ||
               locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
    }
    
    // Enable Bluetooth
    fun enableBluetooth(activityLauncher: ActivityResultLauncher<Intent>) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The user's answer returns only to the caller's launcher.
        activityLauncher.launch(enableBtIntent)
    }
    
    // Start scanning for BLE devices
    @SuppressLint("MissingPermission")
    fun startScan() {
        // The checks run in order, and each failing one reports a status and returns without
        // scanning.
        if (!checkPermissions()) {
            connectionStatusCallback?.invoke("Missing permissions")
            return
        }
        
        if (!isBluetoothEnabled()) {
            connectionStatusCallback?.invoke("Bluetooth not enabled")
            return
        }
        
        if (!isLocationEnabled()) {
            connectionStatusCallback?.invoke("Location required for BLE scan - enabling...")
            // Try to open location settings
            try {
                val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Starting an activity from the application context held here requires a new task;
                // startScan must be called again after the user turns location on.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to open location settings", e)
            }
            return
        }
        
        // Fetched anew on each scan, since the adapter may hand back null while Bluetooth is off.
        bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
        if (bluetoothLeScanner == null) {
            connectionStatusCallback?.invoke("BLE scanner not available")
            return
        }
        
        // Clear previous results
        deviceList.clear()
        
        // Create scan settings
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        
        // Scan without filters
        // We'll filter ESP32 devices by name in the callback
        val filters = emptyList<ScanFilter>()
        
        try {
            bluetoothLeScanner?.startScan(filters, scanSettings, scanCallback)
            isScanning = true
            connectionStatusCallback?.invoke("Scanning for devices...")
            
            // Stop scanning after 10 seconds
            handler.postDelayed({
                // stopScan first reports "Scan stopped", and the summary message then follows it.
                stopScan()
                if (deviceList.isEmpty()) {
                    connectionStatusCallback?.invoke("No devices found nearby")
                } else {
                    connectionStatusCallback?.invoke("Found ${deviceList.size} device(s)")
                }
            }, 10000)
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception during scan", e)
            connectionStatusCallback?.invoke("Permission denied")
        }
    }
    
    // Stop scanning
    @SuppressLint("MissingPermission")
    fun stopScan() {
        // Without permissions this returns silently, leaving isScanning unchanged.
        if (!checkPermissions()) return
        
        try {
            bluetoothLeScanner?.stopScan(scanCallback)
            isScanning = false
            connectionStatusCallback?.invoke("Scan stopped")
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception stopping scan", e)
        }
    }
    
    // Connect to a device
    @SuppressLint("MissingPermission")
    fun connectToDevice(device: BluetoothDevice) {
        // The scan is stopped before connecting; connectGatt returns at once, with autoConnect
        // false for a direct attempt, and the outcome arrives through gattCallback.
        if (!checkPermissions()) {
            connectionStatusCallback?.invoke("Missing permissions")
            return
        }
        
        stopScan()
        
        try {
            bluetoothGatt = device.connectGatt(context, false, gattCallback)
            connectionStatusCallback?.invoke("Connecting to ${device.name}...")
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception during connect", e)
            connectionStatusCallback?.invoke("Connection failed: Permission denied")
        }
    }
    
    // Disconnect from device
    @SuppressLint("MissingPermission")
    fun disconnect() {
        // Resets all local state and reports "Disconnected" straight away rather than waiting for
        // the disconnected callback; clearing isConnected ends the polling loop at its next run.
        try {
            bluetoothGatt?.disconnect()
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception during disconnect", e)
        }
        bluetoothGatt = null
        currentGatt = null
        currentTargetService = null
        characteristicValues.clear()
        isConnected = false
        connectButtonCallback?.invoke(false)
        connectionStatusCallback?.invoke("Disconnected")
    }
    
    
    // Get list of found devices
    fun getFoundDevices(): List<BleDevice> = deviceList.toList()
    
    // Check if currently connected
    fun isConnected(): Boolean = isConnected
    
    // Check if currently scanning
    fun isScanning(): Boolean = isScanning
    
    // Clean up resources
    fun cleanup() {
        // Order matters: scanning and the connection stop first, then the handler drops the
        // pending timeout, discovery and polling tasks. Only targetServiceCallback is cleared, so
        // the status listener hears "Disconnected" twice, once from disconnect and once here.
        stopScan()
        disconnect()
        handler.removeCallbacksAndMessages(null)
        characteristicValues.clear()
        currentGatt = null
        currentTargetService = null
        targetServiceCallback = null
        connectionStatusCallback?.invoke("Disconnected")
    }
    
    // Check required permissions
    private fun checkPermissions(): Boolean {
        // From Android 12 on, scanning and connecting need the two Bluetooth runtime permissions;
        // older versions need fine location instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }
}
