package testsupport

import java.net.URL
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader

/**
 * Loads Robolectric's native runtime (for @GraphicsMode(NATIVE)) once, before the first test of a
 * class. Its native graphics copy the system fonts from the class-path folder "fonts/" (its font
 * archive, nativeruntime-dist-compat), but the app's own package `fonts` (target/classes/fonts)
 * comes first on the class path and holds no font: the font map came up empty (NPE in
 * Typeface.setSystemFontMap). So the runtime is loaded here with "fonts/" read from the archive.
 */
fun loadNativeRuntime() {
    val thread = Thread.currentThread()
    val loader = thread.contextClassLoader
    val fonts = URL(loader.getResource("fonts/fonts.xml").toString().removeSuffix("fonts.xml"))
    thread.contextClassLoader = object : ClassLoader(loader) {
        override fun getResource(name: String): URL? = if (name == "fonts/") fonts else super.getResource(name)
    }
    try {
        DefaultNativeRuntimeLoader.injectAndLoad()
    } finally {
        thread.contextClassLoader = loader
    }
}
