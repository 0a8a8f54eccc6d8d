package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    // The one charset LineReader accepts.
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;
}
