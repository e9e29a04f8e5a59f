/*
 * Holds one reading's air-quality score and MQD value.
 */
package com.example.myapp

data class FastData(
    val airQuality: Float,
    val mqd: Int
)
