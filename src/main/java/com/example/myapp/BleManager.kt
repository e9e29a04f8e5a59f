package com.example.myapp

import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.exp

/**
 * Shared by every calculateIAQ call and only ever rises, so scores are relative to the highest
 * compensated gas seen.
 */
private var gasCeiling = 0f

/**
 * Calculate Indoor Air Quality score (0-100)
 * Uses absolute humidity compensation and auto-updating gas ceiling
 */
fun calculateIAQ(temp: Float, hum: Float, gas: Float): Float {
    // 1. Calculate absolute humidity compensation
    val absHum = 6.112 * exp(17.67 * temp / (temp + 243.5)) * hum * 2.1674 / (temp + 273.15)
    val gComp = (gas * exp(-0.0305 * absHum)).toFloat()

    // 2. Update gas ceiling
    if (gComp > gasCeiling) gasCeiling = gComp

    // 3. Calculate IAQ score (0-100)
    val baseline = if (gasCeiling > 0) gasCeiling else gComp
    val ratio = gComp / baseline
    // The ceiling is at least gComp here, so ratio is at most 1; a ratio of 0.9 gives 81.
    return (ratio * ratio * 100f).coerceIn(0f, 100f)
}

/**
 * Parse fast data
 * Format: temperature(4) + humidity(4) + hpa!(4) + gas(4) + mqd(1) = 17 bytes
 */
fun parseFastData(bytes: ByteArray): FastData? {
    if (bytes.size < 17) return null

    val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    val temp = buffer.float
    val hum = buffer.float
    // Read only to move past its four bytes to reach gas.
    @Suppress("UNUSED_VARIABLE")
    val hpa = buffer.float  // Not used in calculation
    val gas = buffer.float
    // Masking gives the unsigned byte, 0 to 255.
    val mqd = buffer.get().toInt() and 0xFF

    val iaq = calculateIAQ(temp, hum, gas)
    return FastData(iaq, mqd)
}

/**
 * Parse slow data
 * Format: temperature(4) + humidity(4) + pressure(4)
 */
fun parseSlowData(bytes: ByteArray): SlowData? {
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
        // Only a comma followed by one space separates fields; "AQ=1,MQD=2" yields null.
        val parts = data.split(", ")
        if (parts.size >= 2) {
            // A missing prefix leaves the part unchanged, so a bare number still parses.
            val aq = parts[0].substringAfter("AQ=").toFloatOrNull() ?: return null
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
