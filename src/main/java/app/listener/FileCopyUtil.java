/*
 * Copies an input stream into a file output stream with the platform FileUtils helper, letting any
 * failure, including a checked IOException, escape to the caller unchecked.
 */
package app.listener;

import android.os.FileUtils;

import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileCopyUtil {

    public static void copyStream(InputStream input, FileOutputStream output) {
        try {
            FileUtils.copy(input, output);
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
