package ie.evdavia.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ie.evdavia.android.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start under its host, Robolectric (run by the README's start command, not by
 * `mvn test`): starts the local listings server, then MainActivity, or with -Dstart=splash the
 * older generation's SplashActivity and the activity it opens once it has loaded, lets it load,
 * saves a PNG of the screen (-Dscreenshot, default target/screenshot.png) and prints the texts it
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test
    fun start() {
        LocalHost.start()
        val activity = if (System.getProperty("start") == "splash") {
            LocalHost.follow(LocalHost.startSplash())
        } else {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        }
        LocalHost.settle(2_000)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png")
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("${activity.javaClass.simpleName} is showing:")
        printTexts(root)
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
