/*
 * Detects a shake from accelerometer readings and calls i() on shakeAction when it sees one. Each
 * reading's three axes are scaled to units of gravity and combined into a total g-force, and
 * readings above 2.3 g fire the action. Both callbacks return at once if CrashShield reports this
 * object as crashing, and they pass any thrown error to CrashShield.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.work.h0_2
import app.crash.CrashShield
import kotlin.math.sqrt

class ShakeListener :
    SensorEventListener {
    /**
     * While this is null, readings are ignored.
     */
    var shakeAction: h0_2? = null
    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            val listener: h0_2? = shakeAction
            if (listener != null) {
                // The first three values are the x, y and z acceleration in m/s².
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

                // gForce will be close to 1 when there is no movement.
                val gForce: Double = sqrt(gX * gX + gY * gY + gZ * gZ)
                // For example, a reading of 15 on each axis is about 1.53 g per axis, and sqrt(3 ×
                // 2.34) ≈ 2.65 is above 2.3, so the action fires. A device at rest gives about 1.
                if (gForce > 2.3) {
                    // The action fires on every reading above the threshold, so one shake can
                    // trigger it several times.
                    listener.i()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // intentionally blank
        if (CrashShield.isObjectCrashing(this)) return
        try {

        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }
}
