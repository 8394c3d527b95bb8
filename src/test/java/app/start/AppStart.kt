package app.start

import android.view.View
import com.hotbuku.hotbuku.R
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README start command, not a test of its own:
 *
 *     mvn test -Dtest=AppStart [-Dlink=readerlink://deeplink/...]
 *
 * Starts the content server stand-in, launches the launcher activity (or hands the link to it as
 * Android would, ACTION_VIEW) through the manifest's Application, agrees to the privacy dialog of
 * the first open with its own button, and runs the app on until the main screen has shown its
 * data. Each screen reached is written to target/start/ as NN-Name.png and NN-Name.txt (its view
 * tree).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class AppStart {
    companion object {
        /** The app reads its base-URL setting as it is created, so the server starts first. */
        @BeforeClass
        @JvmStatic
        fun server() {
            testsupport.loadNativeRuntime()
            testsupport.startContentServer()
        }
    }

    @Test
    fun start() {
        val out = File("target/start")
        out.deleteRecursively()
        val driver = AppDriver(out)
        // The app's log (android.util.Log) goes to the console with the run.
        org.robolectric.shadows.ShadowLog.stream = System.out
        driver.launch(driver.launchIntent(System.getProperty("link")?.takeIf { it.isNotBlank() }))
        var mainAt = 0L
        driver.run(60_000) {
            driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.takeIf { it.rootView.width > 0 }
                ?.let { driver.click(it) }
            if (mainAt == 0L && driver.current?.javaClass?.simpleName == "MainActivity") {
                mainAt = System.currentTimeMillis()
            }
            // On until the discover list shows its rows (the store's sections), at most 30 s.
            val rows = driver.current?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.home_page_list)?.childCount ?: 0
            mainAt > 0 && System.currentTimeMillis() - mainAt > (if (rows > 0) 5_000 else 30_000)
        }
        driver.snapshot()
        println("start: ${driver.current?.javaClass?.name}; screens in ${out.absolutePath}")
    }
}
