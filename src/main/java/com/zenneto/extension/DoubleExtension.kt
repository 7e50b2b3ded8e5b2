package com.zenneto.extension

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.random.Random

object DoubleExtension {

    /**
     * @param noise : max noise to add to the main value in % (0 to 100)
     * @return a random value within a range defined by the main value and the noise range
     */
    fun Double.randomWithNoise(noise: Double): Double? {
        val noisePercentage = this * noise / 100

        val noisePercentagePerSide = noisePercentage / 2

        // Random.nextDouble throws when the bounds are equal or not finite, e.g. with noise 0;
        // that case returns null.
        return try {
            // Rounding the upper bound up and the lower bound down keeps the range from shrinking.
            val upperBound =
                BigDecimal((this + noisePercentagePerSide).toString()).setScale(10, RoundingMode.UP)
                    .toDouble()
            val lowerBound =
                BigDecimal((this - noisePercentagePerSide).toString()).setScale(10, RoundingMode.DOWN)
                    .toDouble()

            Random.nextDouble(lowerBound, upperBound)
        } catch (e: Exception) {
            null
        }
    }

    @JvmName("randomWithNoiseOf")
    fun randomWithNoise(value: Double, noise: Double): Double? = value.randomWithNoise(noise)
}
