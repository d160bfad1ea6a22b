package androidx.activity.result;

/** Stand-in for ActivityResultCallback whose method is a(); the result arrives as an a_2. */
public interface b_2 extends ActivityResultCallback<ActivityResult> {
    void a(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        a(new a_2(result));
    }
}
