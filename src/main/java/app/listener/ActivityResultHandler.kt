/*
 * Handles the result of a launched activity in one of two ways, chosen by kind. With kind 0 and an
 * OK result, the host, a PhotoEditorActivity, starts CropActivity through its pickerLauncher. With
 * any other kind and an OK result, the host, a PhotoMixerActivity, copies the returned image Uri
 * into temp.jpg in its cache directory and then starts Crop2Activity through its miscLauncher. Any
 * other result code does nothing, and exceptions inside either branch are only printed.
 */
package app.listener

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.nature.photo.frames.Crop2Activity
import com.elrotor.nature.photo.frames.CropActivity
import com.elrotor.nature.photo.frames.PhotoEditorActivity
import com.elrotor.nature.photo.frames.PhotoMixerActivity

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class ActivityResultHandler(val host: AppCompatActivity,
    val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The cast runs before the try, so a host of another type throws out of this
                // callback instead of being caught.
                val activity = host as PhotoEditorActivity
                    if (result.resultCode == Activity.RESULT_OK) {
     try{
        val intentChooseFile = Intent(activity, CropActivity::class.java)
        activity.pickerLauncher.launch(intentChooseFile)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
            }
            else -> {
                val activity = host as PhotoMixerActivity
                if (result.resultCode == Activity.RESULT_OK) {
    try{
        // The path is fixed, and FileOutputStream truncates an existing file, so each result
        // replaces the previous copy.
        val outputPath = activity.cacheDir.absolutePath + "/temp.jpg"
        val file = File(outputPath)
        if (!file.exists()) {
            file.createNewFile()
        }

        // A result with no Intent or no Uri makes this cast throw; the catch below prints it and
        // Crop2Activity is not started.
        val selectedImage = result.data?.data as Uri
        val imageStream: InputStream = activity.contentResolver.openInputStream(selectedImage) as InputStream
        val fos = FileOutputStream(file)

        // API 30 and above copy with FileCopyUtil; older versions use AppConstant.copyStream.
        // Both streams are closed before launching Crop2Activity so the copied file is complete
        // when it is read; a failed copy closes them too.
        imageStream.use { fos.use {
            if( Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                FileCopyUtil.copyStream(imageStream,fos);
            }else{
                AppConstant.copyStream(imageStream, fos)
            }
        } }

        val intentChooseFile = Intent(activity, Crop2Activity ::class.java)
        activity.miscLauncher.launch(intentChooseFile)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
            }
        }
    }
}
