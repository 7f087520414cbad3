/*
 * Holds app-wide mutable state in a companion object (preferences, screen size, selected photo
 * index, photo and category lists) and offers instance helpers that check connectivity, show a
 * toast, copy bundled assets into the cache directory, build a looping animation and post
 * registration values to a server. The helpers catch their own exceptions and report them through
 * ErrorReportTask, so callers get false or nothing instead of an exception. copyAssets needs
 * SplashActivity.instance to be set, sendRegistrationToServer needs pref to be assigned, and
 * loadAnimation must run before anim is read.
 */
package app.frame

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.Toast
import app.model.BackgroundType
import com.ixritro.ugadi.photo.frame.effect.SplashActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import kotlin.random.Random

class AppConstant {

    companion object {
        /**
         * Assigned only by loadAnimation; reading it before that call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var anim: Animation

        /**
         * Must be assigned before sendRegistrationToServer, which reads the package, token and
         * server keys from it.
         */
        lateinit var pref: SharedPreferences
        var adsEnabled = false
        var soundEnabled = false
        var firstRun = false
        var darkMode = false
        lateinit var  photoBitmap: Bitmap
        /**
         * Zero-based position in a photo list; GreetingFragment uses it to pick the image and
         * shows it plus one, so index 0 is labelled "# 1".
         */
        var selectedIndex = 0
        /**
         * Pixel defaults that stay in use until something overwrites them; GreetingFragment sizes
         * its image from screenWidth.
         */
        var screenWidth = 480
        var screenHeight = 800
        var thumbSize = 50
        var userName = ""
        var accessToken = ""
        var galleryTitle = ""
        var category = "general"
        var tags: List<String> = ArrayList()
        var categories: List<AppInfo> = ArrayList()
        var recentPhotos: List<PhotoItem> = ArrayList()
        var favoritePhotos: List<PhotoItem> = ArrayList()
        var backgroundType = BackgroundType.BGSecond
        var shareMessage = ""
        var isTablet = false
        var bgPaths: ArrayList<String> = ArrayList()
        var selectedBackground = ""
        var imagePath = ""
        /** The saved-photos folder. */
        var albumPath = ""
        var reservedHeight = 0
        var isOverlayVisible = false
        var isBordersVisible = false
        var isStickersVisible = false
        var greetingCategories: List<PhotoItem> = ArrayList()

        /** Java reads the values above through AppConstant.instance. */
        @JvmField val instance = this

        fun setFlag(enable: Boolean){
            // No-op.
        }
    }

    /**
     * A null activeNetworkInfo gives false through the elvis operator, and so does any exception,
     * which is also reported.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val conectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val netInfo: NetworkInfo? = conectivityManager.activeNetworkInfo

            netInfo?.isConnected ?: false

        } catch (ex: Exception) {
            ErrorReportTask().execute("AppConstant-isNetworkAvailable", ex.localizedMessage)
            false
        }
    }

    fun showToast(context: Context, info: String) {
        try {
            Toast.makeText(context, info, Toast.LENGTH_LONG).show()
        } catch (ex: Exception) {
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so the
     * caller owns both. An exception stops the copy and is reported, which can leave the output
     * partly written.
     */
    fun copyStream(`is`: InputStream, os: OutputStream) {
        try {
            val buffer = ByteArray(1024)
            while (true) {
                val bytesRead = `is`.read(buffer, 0, buffer.size)
                if (bytesRead == -1) break
                os.write(buffer, 0, bytesRead)
            }
        } catch (ex: Exception) {
            ErrorReportTask().execute("AppConstant - CopyStream", ex.localizedMessage)
        }
    }

    /**
     * Mirrors the asset folder dir into cacheDir/dir, so with dir "bg" the asset "bg/a.png"
     * becomes cacheDir/bg/a.png. Files that already exist are skipped, so a partial copy from an
     * earlier failed run is kept. Each file has its own try, so one failure does not stop the
     * others.
     */
    fun copyAssets(dir: String) {
        try {
            val cacheDir = SplashActivity.instance.cacheDir
            val folderPath: String = cacheDir.absolutePath + "/" + dir
            var folder = File(folderPath)
            if (!folder.exists())
                folder.mkdirs()
            val assetManager = SplashActivity.instance.assets
            val files = assetManager.list(dir) as Array<String>
            for (filename in files) {
                var `in`: InputStream? = null
                try {
                    val newFile = File(folder, filename)
                    if(!newFile.exists()) {
                        `in` = assetManager.open(dir + "/" + filename)
                        // out is closed right after copying, while the asset stream is closed in
                        // the finally block whether or not copying succeeded.
                        val out = FileOutputStream(newFile)
                        copyStream(`in`, out)
                        try {
                            out.close()
                        } catch (e: IOException) {
                            ErrorReportTask().execute("AppConstant - copyBgAssets-out.close", e.localizedMessage)
                        }
                    }
                } catch (e: Exception) {

                    ErrorReportTask().execute("AppConstant - copyBgAssets-for loop", e.localizedMessage)
                }
                finally {
                    try {
                        `in`?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        } catch (ex: Exception) {
            ErrorReportTask().execute("AppConstant - copyAssets()", ex.localizedMessage)
        }
    }

    /**
     * Chooses at random between two effects. The first pulses the view from full size to 75% about
     * its centre over 1500 ms. The second tilts it between -5 and +5 degrees about its centre over
     * 500 ms. Both repeat forever and reverse on each cycle.
     */
    fun loadAnimation(){
        try {
            if(Random.nextBoolean()){
                // The pivot-type arguments of 1 equal Animation.RELATIVE_TO_SELF, so 0.5f places
                // the pivot at the view's centre.
                anim = ScaleAnimation(1f, 0.75f, 1f, 0.75f, 1, 0.5f, 1, 0.5f)
                anim.duration = 1500
                anim.interpolator = LinearInterpolator()
                anim.repeatCount = Animation.INFINITE
                anim.repeatMode = Animation.REVERSE
            } else {
                anim = RotateAnimation(-5f, +5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                anim.duration = 500
                anim.interpolator = LinearInterpolator()
                anim.repeatCount = Animation.INFINITE
                anim.repeatMode = Animation.REVERSE
            }
        } catch (ex: Exception) {
            ErrorReportTask().execute("AppConstant-loadAnimation", ex.localizedMessage)
        }
    }
    /**
     * Sends package and token as URL-encoded form data, such as package=a.b&token=x%2By. A missing
     * preference becomes an empty value. The server URL falls back to the built-in default when
     * the server key is absent.
     */
    fun sendRegistrationToServer(){
        try {
            var data = URLEncoder.encode("package", "UTF-8") + "=" + URLEncoder.encode(pref.getString("package",""), "UTF-8")
            data+= "&" + URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode(pref.getString("token",""), "UTF-8")
            val conn: URLConnection = URL(pref.getString("server", "http://frames.example/app/firebasetoken.php")).openConnection()
            // The 8000 ms limit applies only to making the connection.
            conn.connectTimeout = 8000
            conn.doOutput = true
            // use closes the writer, and with it the connection's output stream, even if write
            // throws.
            OutputStreamWriter(conn.getOutputStream()).use { oStream ->
                oStream.write(data)
                oStream.flush()
            }

            // Asking for the input stream waits for the server's response, so a failed request is
            // reported. The response body is never read.
            BufferedReader(InputStreamReader(conn.getInputStream())).close()

        } catch (e: Exception) {
            ErrorReportTask().execute("AppConstant - sendRegistrationToServer()", e.localizedMessage)
        }
    }
}
