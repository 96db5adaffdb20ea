/*
 * Static helpers for Java callers. They look up methods by reflection, resolve color attributes
 * and do color math, create temp font files and copy streams, unpack Long-packed coordinates into
 * an IntRect, and skip bytes on a source. The helpers share no state. copyResourceToFile goes
 * through copyStreamToFile, and both close their streams with closeQuietly. findMethodByArgs tries
 * an exact parameter match through findMethodByParams before it falls back to a name-only match.
 */
package meeting.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.IntRect
import java.lang.reflect.Method
import java.util.ArrayList

/**
 * Helpers for color attributes, reflective method lookup, temp files and streams.
 */
object MeetingUiHelpers {

    @JvmStatic
    @Throws(NoSuchMethodException::class)
    fun findMethodByParams(methods: Array<Method>, name: String, vararg params: Class<*>): Method {
        for (m in methods) {
            // A name followed by a hyphen and any suffix also matches. The first method in array
            // order whose parameters fit is returned.
            if (name == m.getName() || m.getName().startsWith(name + "-")) {
                val p = m.getParameterTypes()
                // The parameter count must equal params.size exactly, so no varargs expansion is
                // attempted.
                if (p.size == params.size) {
                    var flag = true
                    for (i in p.indices) {
                        val paramType = p[i]
                        val argType = params[i]
                        // Kotlin class comparison treats primitives and their wrappers as equal
                        if (!(paramType.kotlin == argType.kotlin) && !paramType.isAssignableFrom(argType)) {
                            flag = false
                            break
                        }
                    }
                    if (flag) {
                        return m
                    }
                }
            }
        }
        throw NoSuchMethodException("$name not found")
    }

    @JvmStatic
    fun findMethodByArgs(clazz: Class<*>, name: String, vararg args: Any?): Method? {
        val cd = ArrayList<Class<*>>()
        for (arg in args) {
            // Null arguments are skipped, so later types shift left. For example, (null, "x")
            // yields only [String].
            arg?.let { cd.add(it.javaClass) }
        }
        val argTypes = cd.toTypedArray()
        return try {
            // Composable methods take the arguments, a Composer and one int per ten arguments
            val changedParams = if (argTypes.size == 0) 1 else Math.ceil(argTypes.size / 10.0).toInt()
            // Eleven argument types give ceil(1.1) = 2 trailing int parameters. Ten give 1, and
            // zero still give 1.
            val changedTypes = (0 until changedParams).map { Int::class.java }.toTypedArray()
            findMethodByParams(clazz.declaredMethods, name, *argTypes, Composer::class.java, *changedTypes)
        } catch (e: ReflectiveOperationException) {
            // If no signature matches, the first declared method with a matching name is returned
            // whatever its parameters are, or null if there is none.
            var found: Method? = null
            for (m in clazz.declaredMethods) {
                if (m.name == name || m.name.startsWith("$name-")) {
                    found = m
                    break
                }
            }
            found
        }
    }

    @JvmStatic
    fun resolveColorAttr(context: Context, attr: Int, default: Int): Int {
        val value = attrs.ColorAttrs.resolve(context, attr)
        if (value != null) {
            // A nonzero resourceId is looked up as a color resource for this context. Otherwise
            // data already holds the packed color.
            if (value.resourceId != 0) {
                return androidx.core.content.ContextCompat.getColor(context, value.resourceId)
            }

            // Treat as color
            return value.data
        }

        return default
    }

    @JvmStatic
    fun resolveViewColor(view: android.view.View, attr: Int): Int {
        val context = view.context
        val typedValue = attrs.ColorAttrs.resolveOrThrow(view.javaClass.canonicalName, attr, view.context)
        if (typedValue.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColor(context, typedValue.resourceId)
        } else {
            return typedValue.data
        }
    }

    @JvmStatic
    fun isColorDark(color: Int): Boolean {
        // Transparent is never dark. Any other color is dark when its luminance is below 0.5, so
        // black (luminance 0) is dark.
        return color != android.graphics.Color.TRANSPARENT && androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5
    }

    @JvmStatic
    fun applyAlpha(color: Int, alpha: Float, background: Int): Int {
        // The background's own alpha is scaled first and the result is composited over color. With
        // an opaque background and alpha 0.4, the background gets alpha round(102.0) = 102.
        return androidx.core.graphics.ColorUtils.compositeColors(
                androidx.core.graphics.ColorUtils.setAlphaComponent(
                        background, Math.round(android.graphics.Color.alpha(background) * alpha)),
                color)
    }

    @JvmStatic
    fun colorToRgba(color: Int): String {
        // Locale.US keeps a dot as the decimal separator. Alpha becomes a fraction, so 128 prints
        // as 0.502.
        return String.format(java.util.Locale.US, "rgba(%d,%d,%d,%.3f)",
                android.graphics.Color.red(color),
                android.graphics.Color.green(color),
                android.graphics.Color.blue(color),
                android.graphics.Color.alpha(color) / 255.0)
    }

    @JvmStatic
    fun createTempFontFile(context: android.content.Context): java.io.File? {
        val filesDir = context.cacheDir ?: return null

        // The pid and tid in the prefix keep names apart across threads. createNewFile fails for
        // names that already exist, so up to 100 suffixes are tried before returning null.
        val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        for (i in 0 until 100) {
            val file = java.io.File(filesDir, prefix + i)
            try { if (file.createNewFile()) { return file } } catch (_: java.io.IOException) { }
        }

        return null
    }

    @JvmStatic
    fun closeQuietly(closeable: java.io.Closeable?) {
        if (closeable != null) {
            try { 
                closeable.close() 
            } catch (_: java.io.IOException) { }
        }
    }

    @JvmStatic
    fun copyResourceToFile(file: java.io.File, resources: android.content.res.Resources, resId: Int): Boolean {
        var inputStream: java.io.InputStream? = null
        try {
            inputStream = resources.openRawResource(resId)
            return copyStreamToFile(inputStream, file)
        } finally {
            closeQuietly(inputStream)
        }
    }

    @JvmStatic
    fun copyStreamToFile(inputStream: java.io.InputStream, outFile: java.io.File): Boolean {
        // Disk writes are allowed on this thread. The outer finally restores the old policy even
        // when the copy fails.
        val oldPolicy = android.os.StrictMode.allowThreadDiskWrites()
        try {
            var outputStream: java.io.FileOutputStream? = null
            try {
                // False means the file is truncated rather than appended to.
                outputStream = java.io.FileOutputStream(outFile, false) // Don't append
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
                return true
            } catch (e: java.io.IOException) {
                android.util.Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: ${e.message}")
                return false
            } finally {
                closeQuietly(outputStream)
            }
        } finally {
            android.os.StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    /**
     * Creates [IntRect] from the specified values that represent the [position] and the
     * [size], each packed as two 32-bit ints in a Long.
     */
    @JvmStatic
    fun makeIntRect(position: Long, size: Long): IntRect {
        // The high 32 bits hold x or width and the low 32 bits hold y or height. Position (10,20)
        // with size (30,40) gives IntRect(10,20,40,60).
        val startX = (position shr 32).toInt()
        val startY = (position and 0xffffffffL).toInt()
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()
        return IntRect(startX, startY, width + startX, height + startY)
    }

    @JvmStatic
    fun skipBytes(source: Xc.i_2, byteCount: Long): Long {
        // c(byteCount) runs before the cap is read. The skip is limited to a().c, so the returned
        // count can be smaller than byteCount.
        source.c(byteCount)
        val skipped = Math.min(byteCount, source.a().c)
        source.a().skip(skipped)
        return skipped
    }
}
