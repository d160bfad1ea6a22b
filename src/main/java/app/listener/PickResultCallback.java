package app.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Passes the "path" returned by a launched activity back as this activity's result. */
public final class PickResultCallback implements ActivityResultCallback<ActivityResult> {

    public final com.elrotor.nature.photo.frames.FrameCategoryActivity activity;

    public PickResultCallback(com.elrotor.nature.photo.frames.FrameCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Activity self = this.activity;
        f8.f_2.e(self, "this$0");
        // Any code but RESULT_OK returns and leaves this activity open with no result set.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        try {
            Intent data = result.getData();
            // With no data Intent, a null path is still returned with RESULT_OK.
            String pathFromIntent = data != null ? data.getStringExtra("path") : null;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("path", pathFromIntent);
            self.setResult(Activity.RESULT_OK, resultIntent);
            self.finish();
        } catch (Exception e) {
            // On failure the activity stays open and no result is set.
            e.printStackTrace();
        }
    }
}
