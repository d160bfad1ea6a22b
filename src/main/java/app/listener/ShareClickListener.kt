/*
 * Handles a share tap for the same two screens as ShareChooserClickListener, with the behaviors
 * swapped. For _id 0 it renders greetingView into a JPEG in the cache and sends GreetingActivity's
 * share URI directly to one fixed package, and any failure shows a toast. Otherwise it checks that
 * another named package is installed and posts PhotoActivityDelayedTask for 3500 ms later. It then
 * copies a message to the clipboard and sends PhotoActivity's share URI to that package as PNG.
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
 * _this must be a GreetingActivity when _id is 0 and a PhotoActivity otherwise. The casts run
 * before any try, so a mismatch throws ClassCastException from the click.
 */
class ShareClickListener(val _this: AppCompatActivity, val _id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // _id tells which screen this listener was created for
        when (_id) {
            0 -> {
                val self: GreetingActivity = _this as GreetingActivity
                try {
                    val greetingW: Int = _this.greetingView.width
                    val greetingH: Int = _this.greetingView.height
                    // The bitmap takes the view's current size. A view not yet laid out has width
                    // or height 0, so createBitmap throws and the catch tells the user the share
                    // failed.
                    val bitmap = Bitmap.createBitmap(greetingW, greetingH, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    _this.greetingView.draw(canvas)
                    // Fixed name in the cache directory, so every share overwrites the previous
                    // image. FileOutputStream truncates an existing file.
                    val newPath = _this.getCacheDir().getAbsolutePath() + "/greeting.jpg"
                    val newPic = File(newPath)
                    if (!newPic.exists()) {
                        newPic.createNewFile()
                    }
                    val fileOutputStream = FileOutputStream(newPic)
                    // JPEG at quality 75. The stream is flushed and closed before sending, so the
                    // file is complete first; a failed write closes it too.
                    fileOutputStream.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream)
                        fileOutputStream.flush()
                    }
                    val intent = Intent(Intent.ACTION_SEND)
                    // Sends to this one package with no chooser. If that package is absent,
                    // startActivity throws and the catch tells the user the share failed.
                    intent.setPackage("com.whatsapp")
                    // The URI sent comes from the activity's getShareUri. The read-permission flag
                    // added below lets the receiving app open it.
                    intent.putExtra(Intent.EXTRA_STREAM, self.getShareUri())
                    intent.type = "image/*"
                    intent.putExtra(
                        Intent.EXTRA_TEXT, "For more... \n https://play.google.com/store/apps/details?id=" + _this.getPackageName()
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    _this.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(_this, "Could not share the greeting.", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val self: PhotoActivity = _this as PhotoActivity
                var flag = false
                try {
                    // getPackageInfo throws NameNotFoundException for a missing package, so flag
                    // is true only when the lookup returns normally.
                    _this.getPackageManager()
                        .getPackageInfo("com.facebook.katana", 0)
                    flag = true
                } catch (e: PackageManager.NameNotFoundException) {
                    flag = false
                }
                if (flag) {
                    try {
                        // Posted before the intent is built, so the task runs after 3500 ms even
                        // if building or starting the share throws.
                        Handler().postDelayed(
                            PhotoActivityDelayedTask(_this),
                            3500
                        )
                        // The message is put both on the clipboard and in EXTRA_TEXT, so the user
                        // can paste it into the target app as well.
                        val message = ("\n This Photo Created by using \n"
                                + "https://play.google.com/store/apps/details?id=" + _this.getPackageName() + "\n #examplestudio")
                        val clipboard = _this.getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", message)
                        clipboard.setPrimaryClip(clip)
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, self.getShareUri())
                        intent.type = "image/png"
                        intent.setPackage("com.facebook.katana")
                        intent.putExtra(Intent.EXTRA_TEXT, message)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        _this.startActivity(intent)
                    } catch (e: Exception) {
                        // A failure here only prints the stack trace. Unlike the greeting branch,
                        // no toast is shown.
                        e.printStackTrace()
                    }
                } else {
                    // Shown only when the package lookup failed. Nothing is posted or copied to
                    // the clipboard in that case.
                    Toast.makeText(
                        _this, "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
