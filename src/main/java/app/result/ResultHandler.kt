/*
 * Receives activity results for two screens, picked by _id, and ignores any result other than
 * RESULT_OK. For 1 it copies the picked content URI into temp.jpg in the cache, then launches
 * CropActivity through the editor's pickerLauncher. The copy uses FileCopyUtil above API 29 and
 * AppConstant.copyStream otherwise. For any other id it reads a "path" extra and shows the loading
 * dialog. It then starts UrlBitmapFetch asynchronously in GlobalScope and hands the resulting
 * Deferred to BackgroundLoadTask on the main dispatcher.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.listener.AppConstant
import app.listener.FileCopyUtil
import com.elrotor.nature.photo.frames.CropActivity
import com.elrotor.nature.photo.frames.PhotoEditorActivity
import com.elrotor.nature.photo.frames.PhotoMixerActivity
import com.elrotor.nature.photo.frames.PhotoMixerActivity.BackgroundLoadTask
import com.elrotor.nature.photo.frames.PhotoMixerActivity.UrlBitmapFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * _this is typed Any, so it must be a PhotoEditorActivity for _id 1 and a PhotoMixerActivity
 * otherwise; the cast throws on a mismatch.
 */
class ResultHandler(val _id: Int, val _this: Any): ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(it: ActivityResult) {
        // _id tells which activity registered this callback
        when(_id) {
            1 -> {
                val self = _this as PhotoEditorActivity
                if (it.resultCode == Activity.RESULT_OK) {
                    try {
                        val newPath = self.getCacheDir().getAbsolutePath() + "/temp.jpg"
                        val newPic = File(newPath)
                        if (!newPic.exists()) {
                            newPic.createNewFile()
                        }
                        // A result with no data URI makes the !! throw. The catch then prints the
                        // trace and CropActivity is never launched.
                        val selectedImage = it.data?.getData()
                        val inputStream = self.getContentResolver().openInputStream(selectedImage!!) as InputStream
                        val fos = FileOutputStream(newPic)
                        inputStream.use { fos.use {
                            // Greater than 29 means API 30 and later.
                            if (Build.VERSION.SDK_INT > 29) {
                                FileCopyUtil.copyStream(
                                    inputStream,
                                    fos
                                )
                            } else {
                                val maxSize = AppConstant.maxWidth
                                AppConstant.copyStream(inputStream, fos)
                            }
                        } }
                        // Cropping starts only after both streams are closed, so the cache file is
                        // fully written by then; a failed copy closes them too.
                        val nextScr = Intent(self, CropActivity::class.java)
                        self.pickerLauncher.launch(nextScr)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val self = _this as PhotoMixerActivity
                if (it.resultCode == Activity.RESULT_OK) {
                    try {
                        // path may be null, either with no data or no extra, and is passed to
                        // UrlBitmapFetch unchanged.
                        val path: String ? = it.data?.getStringExtra("path")
                        self.loadingDialog.show()
                        // GlobalScope.async starts at once on the default dispatcher.
                        // BackgroundLoadTask receives its Deferred on the main thread, and neither
                        // coroutine is tied to the activity's lifecycle.
                        val bitmapTask = GlobalScope.async(block = UrlBitmapFetch(path, self))
                        GlobalScope.launch(Dispatchers.Main, block = BackgroundLoadTask(bitmapTask, self))
                    }catch (e: Exception){
                        // This catches only failures in showing the dialog or starting the
                        // coroutines. Errors inside the coroutines happen later and do not reach
                        // here.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
