package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * The accelerometer's listener while a typed message is shown full screen: a shake tells each of
 * [listeners]. Registered and unregistered by its users on [sensorManager].
 */
class SensorController(context: Context) : SensorEventListener {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val listeners = ArrayList<Listener>()

    fun interface Listener {
        fun onShake()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // A shake is an acceleration well above gravity's; a phone at rest reads about 1 g.
        if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > SHAKE_THRESHOLD_G) {
            listeners.toList().forEach { it.onShake() }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        const val SHAKE_THRESHOLD_G = 2.7f
    }
}
