/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, and returns
 * the first answer that is not the unknown value (-1 or ImageType.UNKNOWN). Between attempts the
 * input is put back at its start, by stream mark and reset or by buffer rewind, so each parser
 * reads from the same position. Null input or an empty parser list gives the unknown value.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ImageHeaderUtils {

    /**
     * Example: with parsers returning -1 and then 6, the first parser reads and the stream is
     * reset, the second returns 6, and the finally block resets again before the return completes.
     */
    public static int getOrientation(ArrayPool arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // reset needs mark support, so a stream without it is wrapped in a buffered stream whose
        // buffers come from the array pool; every later read and reset goes through the wrapper.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // 5 * 1024 * 1024 = 5,242,880 bytes is the read limit for the mark; a parser that reads
        // past it may leave reset unable to return to the start, and reset may then throw
        // IOException.
        int MAX_MARKER_LENGTH = 5 * 1024 * 1024;
        inputStream.mark(MAX_MARKER_LENGTH);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser headerClass = list.get(i);
            try {
                int orientationInt = headerClass.getOrientation(inputStream, arrayPool);
                if (orientationInt != -1) {
                    return orientationInt;
                }
            } finally {
                // The reset is in finally, so it also runs when a parser throws; an exception
                // thrown by reset itself replaces the parser's result or exception.
                inputStream.reset();
            }
        }
        return -1;
    }

    /**
     * A buffer needs no mark: rewind puts its position back to zero after each parser, including
     * the one whose answer is returned.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> list, ByteBuffer buf) throws IOException {
        if (buf == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser headerClass = list.get(i);
            try {
                ImageHeaderParser.ImageType parseResult = headerClass.getType(buf);
                if (parseResult != ImageHeaderParser.ImageType.UNKNOWN) {
                    return parseResult;
                }
            } finally {
                ByteBufferUtil.rewind(buf);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getTypeFromStream(ArrayPool arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        int MAX_MARKER_LENGTH = 5 * 1024 * 1024;
        inputStream.mark(MAX_MARKER_LENGTH);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser headerClass = list.get(i);
            try {
                ImageHeaderParser.ImageType parseResult = headerClass.getType(inputStream);
                if (parseResult != ImageHeaderParser.ImageType.UNKNOWN) {
                    return parseResult;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

}
