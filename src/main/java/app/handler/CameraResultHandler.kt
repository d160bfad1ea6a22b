package app.handler

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.nature.photo.frames.Crop2Activity
import com.elrotor.nature.photo.frames.PhotoMixerActivity

/** The camera has written temp.jpg; the mixer's crop screen opens on it. */
class CameraResultHandler(val kind: Int, val activity: PhotoMixerActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                activity.miscLauncher.launch(Intent(activity, Crop2Activity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
