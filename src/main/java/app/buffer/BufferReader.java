package app.buffer;

import androidx.lifecycle.h0_2;

import java.nio.ByteBuffer;

/**
 * Reads shorts from a ByteBuffer at positions relative to offset, treating positions at or past
 * limit as 0.
 */
public class BufferReader {
    public ByteBuffer buffer;
    public int offset;
    public int limit;
    public int count;

    public BufferReader() {
        // Creates the static h0_2.b instance only on the first construction; later constructions
        // reuse it.
        if (h0_2.b == null) {
            h0_2.b = new h0_2();
        }
    }

    // Reads the short at the given position past the start offset, or 0 when it lies beyond the limit.
    public final int readShort(int offset) {
        // A stored 0 and a position past limit both return 0, so callers cannot tell them apart.
        if (offset < this.limit) {
            return this.buffer.getShort(this.offset + offset);
        }
        return 0;
    }
}
