/*
 * Handles an activity result for the photo-frame screen. On RESULT_OK it reads the cached temp.jpg
 * and rounds it. It then stores the result as the activity's currentBitmap, shows it in the photo
 * view, and refreshes touch handling before calling updatePhoto.
 */
package app.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elrotor.nature.photo.frames.TouchHandler;
import com.elrotor.nature.photo.frames.PhotoFrameActivity;

public final class ImagePickResultListener implements ActivityResultCallback<ActivityResult> {
    public final PhotoFrameActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        PhotoFrameActivity activity = this.activity;
        f8.f_2.e(activity, "this$0");

        // Any other result code leaves the current photo untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                int i2 = AppConstant.maxWidth;
                // The image is read from temp.jpg in the cache directory; any exception from here
                // on is printed, and the remaining steps are skipped.
                Bitmap decodeFile = BitmapFactory.decodeFile(activity.getCacheDir().getAbsolutePath() + "/temp.jpg");

                f8.f_2.d(decodeFile, "decodeFile(cacheDir.absolutePath + \"/temp.jpg\")");
                Bitmap roundedBitmap = AppConstant.toRoundedBitmap(decodeFile);
                activity.currentBitmap = roundedBitmap;
                ImageView imageView = activity.photo;
                if (imageView == null) {
                    f8.f_2.g("photo");
                    throw null;
                }
                imageView.setImageBitmap(roundedBitmap);
                if (activity.touch1 == null) {
                    f8.f_2.g("touch1");
                    throw null;
                }
                // The refresh runs after the new bitmap is shown and before updatePhoto.
                TouchHandler.refresh();
                activity.updatePhoto();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ImagePickResultListener(PhotoFrameActivity photoFrameActivity) {
        this.activity = photoFrameActivity;
    }
}
