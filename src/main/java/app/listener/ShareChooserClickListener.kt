/*
 * Handles a share tap for two screens, picked by _id. For 0 it first checks that one named package
 * is installed. It then posts GreetingStartRunnable for 3500 ms later, renders greetingView into a
 * JPEG in the cache directory, copies a promotional message to the clipboard and sends
 * GreetingActivity's share URI straight to that package. Any other _id sends PhotoActivity's share
 * URI through the system chooser instead.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elrotor.nature.photo.frames.GreetingActivity
import com.elrotor.nature.photo.frames.PhotoActivity
import java.io.File
import java.io.FileOutputStream

/**
 * _this must be a GreetingActivity when _id is 0 and a PhotoActivity otherwise. The casts in
 * onClick sit outside any try, so a mismatch throws ClassCastException from the click.
 */
class ShareChooserClickListener(val _this: AppCompatActivity, val _id: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // _id tells which screen this listener was created for
        when(_id) {
            0 -> {
                val self = _this as GreetingActivity
                var flag = false
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // so flag is true only if the lookup returned.
                try {
                    _this.getPackageManager()
                        .getPackageInfo("com.facebook.katana", 0)
                    flag = true
                } catch (e: PackageManager.NameNotFoundException) {
                    flag = false
                }
                if (flag) {
                    try {
                        // Posted before any rendering, so the runnable still runs 3500 ms later
                        // even when a later step throws and the failure toast appears.
                        Handler().postDelayed(GreetingStartRunnable(_this), 3500)
                        val greetingW: Int = _this.greetingView.width
                        val greetingH: Int = _this.greetingView.height
                        // A view not yet laid out has width or height 0. createBitmap then throws,
                        // and the catch tells the user the share failed.
                        val bitmap = Bitmap.createBitmap(greetingW, greetingH, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        _this.greetingView.draw(canvas)
                        // The file name is fixed, so each share overwrites the last image.
                        // FileOutputStream truncates an existing file, and createNewFile only
                        // covers the first run.
                        val newPath = _this.getCacheDir().getAbsolutePath() + "/greeting.jpg"
                        val newPic = File(newPath)
                        if (!newPic.exists()) {
                            newPic.createNewFile()
                        }
                        val fileOutputStream = FileOutputStream(newPic)
                        // Flushed and closed before the intent is sent, so the file is complete;
                        // a failed write closes it too.
                        fileOutputStream.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream)
                            fileOutputStream.flush()
                        }
                        // The same text goes to the clipboard and to EXTRA_TEXT, so the user can
                        // paste it as well as receive it with the intent.
                        val message = ("For more... \n "
                                + "https://play.google.com/store/apps/details?id="
                                + _this.getPackageName() + " #examplestudio")
                        val clipboard = _this.getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", message)
                        clipboard.setPrimaryClip(clip)
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, self.getShareUri())
                        intent.type = "image/*"
                        intent.setPackage("com.facebook.katana")
                        intent.putExtra(Intent.EXTRA_TEXT, message)
                        // Grants the receiving app read access to the content URI placed in
                        // EXTRA_STREAM.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        _this.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(_this, "Could not share the greeting.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Reached only when the package lookup failed, so nothing is rendered, posted
                    // or copied.
                    Toast.makeText(
                        _this,
                        "Facebook is not installed in your mobile.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val self = _this as PhotoActivity
                try {
                    // There is no target package and no URI-permission flag here. The chooser lets
                    // the user pick any app that accepts image/png, and an exception ends the tap
                    // with no message.
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.putExtra(
                        Intent.EXTRA_STREAM, self.getShareUri()
                    )
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + _this.getPackageName() + "\n\n"
                    )
                    intent.type = "image/png"
                    _this.startActivity(Intent.createChooser(intent, "Send to..."))
                } catch (e: Exception) {
                }
            }
        }
    }
}
