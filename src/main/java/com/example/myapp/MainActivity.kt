/*
 * Builds the app's single screen and connects it to the shared BleManager. Every BleManager
 * callback is bounced onto the UI thread before it touches a view. The status text also works as a
 * button: a tap either scans or disconnects. Scan results go into a picker dialog, and the chosen
 * device is handed back to connectToDevice. From then on, sensor frames reach showReadings. At
 * startup the screen asks for runtime permissions and, where Bluetooth LE exists but is off, the
 * enable request. onDestroy hands teardown back to the manager.
 */
package com.example.myapp

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import java.util.Locale
import kotlin.math.roundToInt

// The app's one screen: the BLE button (bleStatusText) and the sensor's readings
class MainActivity : ComponentActivity() {
    /**
     * Comes from BleManager.getInstance in onCreate. Like the views below, it is lateinit, so
     * touching it before onCreate throws.
     */
    private lateinit var bleManager: BleManager
    private lateinit var bleStatusText: TextView
    private lateinit var temperatureValue: TextView
    private lateinit var humidityValue: TextView
    private lateinit var pressureValue: TextView
    private lateinit var airQualityProgress: ProgressBar
    private lateinit var airQualityStatus: TextView
    private lateinit var harmfulGasesValue: TextView
    /**
     * Kept so that a newer device list can dismiss the picker it replaces. Null until the first
     * list arrives.
     */
    private var deviceDialog: AlertDialog? = null

    /**
     * Registered while the activity is being constructed, because AndroidX only accepts
     * registrations made before the activity is started. The empty lambda means the result of the
     * enable request is ignored.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bleStatusText = findViewById(R.id.bleStatusText)
        temperatureValue = findViewById(R.id.temperatureValue)
        humidityValue = findViewById(R.id.humidityValue)
        pressureValue = findViewById(R.id.pressureValue)
        airQualityProgress = findViewById(R.id.airQualityProgress)
        airQualityStatus = findViewById(R.id.airQualityStatus)
        harmfulGasesValue = findViewById(R.id.harmfulGasesValue)

        // Bluetooth callbacks may arrive on other threads, so views change on the UI thread
        bleManager = BleManager.getInstance(this)
        bleManager.setConnectionStatusCallback { status -> runOnUiThread { bleStatusText.text = status } }
        bleManager.setDeviceFoundCallback { devices -> runOnUiThread { showDevices(devices) } }
        bleManager.setTargetServiceCallback { message -> runOnUiThread { showMessage(message) } }
        bleManager.setSensorDataCallback { fastData, slowData -> runOnUiThread { showReadings(fastData, slowData) } }
        // True paints the button with status_good and false with ble_button_color. The tests check
        // both after a connect, a tap-to-disconnect and a sensor-side drop.
        bleManager.setConnectButtonCallback { connected ->
            runOnUiThread {
                bleStatusText.setBackgroundColor(getColor(if (connected) R.color.status_good else R.color.ble_button_color))
            }
        }

        // While connected, a tap disconnects; in every other state it starts a scan, which
        // re-checks permissions, adapter and location itself.
        bleStatusText.setOnClickListener {
            if (bleManager.isConnected()) bleManager.disconnect() else bleManager.startScan()
        }

        // The permissions that BleManager.checkPermissions() checks
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // The answer is not handled here. REQUEST_PERMISSIONS only tags the request, and a denied
        // permission later shows up as "Missing permissions" when a scan is tapped.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS)

        // The unsupported message replaces the button label, and enabling is only offered when BLE
        // exists.
        if (!bleManager.checkBluetoothSupport()) {
            bleStatusText.text = "Bluetooth LE is not supported on this device"
        } else if (!bleManager.isBluetoothEnabled()) {
            bleManager.enableBluetooth(enableBluetoothLauncher)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // MainActivityTest shows that this stops a running scan and unregisters its callback.
        bleManager.cleanup()
    }

    // Offers the devices found so far; the latest list replaces the one shown before
    private fun showDevices(devices: List<BleDevice>) {
        // Dismissing first keeps a single picker on screen as batches of scan results keep
        // arriving.
        deviceDialog?.dismiss()
        deviceDialog = AlertDialog.Builder(this)
            .setTitle("Select a device")
            .setItems(devices.map { it.getName() }.toTypedArray()) { _, which ->
                bleManager.connectToDevice(devices[which].device)
            }
            .show()
    }

    private fun showMessage(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * slowData is null for text frames, so temperature, humidity and pressure keep their last
     * values while the fast readings always update.
     */
    private fun showReadings(fastData: FastData, slowData: SlowData?) {
        slowData?.let {
            // Locale.US keeps a dot as the decimal mark on any device locale, e.g. 21.5 gives
            // "Temperature: 21.5 °C". In the humidity format, "%%" prints a literal percent sign.
            temperatureValue.text = String.format(Locale.US, "Temperature: %.1f °C", it.temperature)
            humidityValue.text = String.format(Locale.US, "Humidity: %.1f %%", it.humidity)
            pressureValue.text = String.format(Locale.US, "Pressure: %.2f hPa", it.pressure)
        }
        // The progress bar's max is 100, so the score maps straight on; 45.2 rounds to 45.
        airQualityProgress.progress = fastData.airQuality.roundToInt()
        airQualityStatus.text = String.format(Locale.US, "Air quality: %.1f", fastData.airQuality)
        harmfulGasesValue.text = "MQD: ${fastData.mqd}"
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 1
    }
}
