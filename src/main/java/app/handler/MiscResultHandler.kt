package app.handler

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.nature.photo.frames.PhotoMixerActivity

/** The crop screen saved mixertemp.png; the mixer shows it blurred and resets the sliders. */
class MiscResultHandler(val activity: PhotoMixerActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.loadPhotoFromCache()
            activity.resetAllSeekBars()
        }
    }
}
