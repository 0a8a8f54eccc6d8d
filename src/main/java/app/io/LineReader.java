package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable
{
    public int pos;
    public int end;

    public final InputStream stream;
    public final Charset charset;

    public byte[] buffer;

    /**
     * Only US-ASCII is accepted; throw null raises NullPointerException for a null
     * charset.
     */
    public LineReader(FileInputStream fileInputStream, Charset usAscii) {

        if (usAscii == null) {
            throw null;
        } else if (!usAscii.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {

            this.stream = fileInputStream;
            this.charset = usAscii;
            // Lines longer than this 8192-byte buffer are collected across refills into a
            // ByteArrayOutputStream.
            buffer = new byte[8192];

        }
    }

    @Override
    public final void close() throws IOException {
        // A null buffer marks the reader closed, so a second close does not close the stream
        // again.
        synchronized (stream) {
            if (buffer != null ) {
                buffer = null;
                stream.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (stream) {

            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fillBuf()}
            // throw again if that happens; thus we need to handle end < 0 as well as end == pos.
            if (buffer == null ) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {

               // At end of stream this throws EOFException rather than returning null.
               if (fillBuf() == -1) {
                   throw new java.io.EOFException();
               }
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {

                if (buffer[i] == (byte) '\n') {

                    // A CR just before the LF is dropped, so CRLF and LF give the same line; the i
                    // != pos check keeps i - 1 inside this line.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override public String toString() {

                    // A trailing CR here was the first half of a CRLF split across a refill, with
                    // the LF arriving first in the next buffer.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, end - pos);
                // Mark unterminated line in case fillBuf throws EOFException or IOException.
                end = -1;

                // Bytes already collected for an unterminated last line are not returned;
                // EOFException is thrown instead.
                if (fillBuf() == -1) {
                    throw new java.io.EOFException();
                }

                for (int i = pos; i != end; ++i) {

                    byte value = buffer[i];

                    if (value == (byte) '\n') {

                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with pos == end or end == -1,
     * depending on the desired outcome if the function throws.
     */
    private int fillBuf() throws IOException {

        // On end of stream pos and end are left as the caller set them, so end == -1 still marks
        // the unterminated line.
        int result = stream.read(buffer, 0, buffer.length);

        if (result == -1) {
            return -1;
        }
        pos = 0;
        end = result;
        return result;
    }
}
