package com.zoho.apptics.crash;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StackTraceBuffer extends ByteArrayOutputStream {
    @Override
    public void write(byte[] b) throws IOException {
        // Writes that would push the buffer past the size cap are silently dropped.
        if ((size() + b.length) > 100000) return;
        super.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        if ((size() + len) > 100000) return;
        super.write(b, off, len);
    }
}
