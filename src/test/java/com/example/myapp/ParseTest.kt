/*
 * Checks the top-level parse functions for both the binary and the text sensor formats. Binary
 * fast frames score air quality against the highest gas value seen so far, so results depend on
 * the order of calls. Short, badly separated or non-numeric input gives null rather than throwing.
 */
package com.example.myapp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ParseTest {
    /**
     * One byte longer than the floats it holds, so that frame() can append the mqd byte. Where
     * that byte isn't needed, callers trim the array.
     */
    private fun floats(vararg values: Float): ByteBuffer =
        ByteBuffer.allocate(values.size * 4 + 1).order(ByteOrder.LITTLE_ENDIAN).apply { values.forEach { putFloat(it) } }

    private fun frame(gas: Float, mqd: Int): ByteArray = floats(24.5f, 40f, 1012f, gas).put(mqd.toByte()).array()

    @Test
    fun parseCallsGiveTheValuesOfGoodInput() {
        // The first frame sets the gas ceiling; half the compensated gas scores a quarter of it
        assertEquals(FastData(100f, 200), parseFastData(frame(50000f, 200)))
        // This expectation relies on the call just above having set the ceiling at 50000.
        val lower = parseFastData(frame(25000f, 255))!!
        assertEquals(25f, lower.airQuality, 0.01f)
        // 255 is stored as byte -1 and comes back as 255, so the byte is read unsigned.
        assertEquals(255, lower.mqd)
        // copyOf(12) drops the spare byte, leaving exactly three floats.
        assertEquals(SlowData(24.5f, 40f, 1012f), parseSlowData(floats(24.5f, 40f, 1012f).array().copyOf(12)))
        assertEquals(FastData(45.2f, 512), parseFastDataString("AQ=45.2, MQD=512"))
        assertEquals(SlowData(25.5f, 60f, 1013.25f), parseSlowDataString("Temp=25.5, Hum=60.0, Pres=1013.25"))
    }

    @Test
    fun shortOrMalformedInputGivesNull() {
        assertNull(parseFastData(frame(50000f, 1).copyOf(16)))
        // Eleven bytes is one short of three floats.
        assertNull(parseSlowData(ByteArray(11)))
        // Without the space after the comma the text form is rejected.
        assertNull(parseFastDataString("AQ=1,MQD=2"))
        assertNull(parseFastDataString("AQ=high, MQD=2"))
        assertNull(parseSlowDataString("Temp=25.5, Hum=60.0"))
        assertNull(parseSlowDataString("Temp=25.5, Hum=wet, Pres=1013.25"))
    }
}
