package app.listener

import android.app.Activity.RESULT_OK
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.nature.photo.frames.PhotoFrameActivity
import com.elrotor.nature.photo.frames.TouchHandler
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

// Copies the picked image into the cache as temp.jpg and shows it in the frame.
class PhotoPickResultListener (val activity: PhotoFrameActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val selectedImage: Uri
        // A cancelled pick changes nothing.
        if (result.resultCode == RESULT_OK) {
            try {
                val newpath = activity.cacheDir.absolutePath + "/temp.jpg"
                val file = File(newpath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // A result with no URI makes this cast throw. The catch below then leaves the
                // current photo unchanged.
                selectedImage = result.data?.data as Uri
                val inputStream: InputStream = activity.contentResolver.openInputStream(selectedImage) as InputStream
                val fileOutputStream = FileOutputStream(file)
                // API 30 and above copy through FileCopyUtil; older versions use AppConstant.
                inputStream.use { fileOutputStream.use {
                    if (Build.VERSION.SDK_INT > 29) {
                        FileCopyUtil.copyStream(inputStream, fileOutputStream)
                    } else {
                        AppConstant.copyStream(inputStream, fileOutputStream)
                    }
                } }
                // This reads back the same cache file, so both streams are closed first to make
                // sure the whole copy is on disk; a failed copy closes them too.
                val bm = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                activity.currentBitmap = AppConstant.toRoundedBitmap(bm)
                activity.photo.setImageBitmap(activity.currentBitmap)
                activity.touch1
                TouchHandler.refresh()
                activity.updatePhoto()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
