/*
 * Holds temperature, humidity and pressure decoded from one sensor payload.
 */
package com.example.myapp

data class SlowData(
    val temperature: Float,
    val humidity: Float,
    val pressure: Float
)
