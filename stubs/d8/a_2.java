package d8;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;

/** Stand-in for Kotlin's FileTreeWalk; b_2 walks the tree bottom-up, children before their parents. */
public final class a_2 {
    public final File start;

    public a_2(File start) {
        this.start = start;
    }

    public final class b_2 extends w7.a_2 {
        private final Iterator<File> files = FilesKt.walkBottomUp(start).iterator();

        @Override
        protected void computeNext() {
            if (files.hasNext()) {
                setNext(files.next());
            } else {
                done();
            }
        }
    }
}
