package e;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the app's activity base: AppCompatActivity, with p() as registerForActivityResult. */
public class d extends AppCompatActivity {
    public final <I, O> ActivityResultLauncher<I> p(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }
}
