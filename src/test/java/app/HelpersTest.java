/*
 * Robolectric tests that call the app's helpers directly: a line reader over files in a temporary
 * folder, a bounded queue, the executor pair, an advertising id proxy against an in-process
 * Binder, compatibility readers, Glide header parsing, and ViewP's touch interception. Each test
 * builds its own inputs; the only state shared between tests is the AppExecutors singleton. The
 * Binder answers come from the local Service class, and the last test installs a MotionEvent
 * shadow through @Config so that a missing pointer fails as it would on a device.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.icu.text.DecimalFormatSymbols;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.gb.statussave.ViewP;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMotionEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import app.advertising.AdvertisingIdProxy;
import app.io.LineReader;
import app.ipc.MainHandler;
import app.main.AndroidCompat;
import app.main.AppExecutors;
import app.main.DispatchExecutor;
import app.util.SyncQueue;

/** The public helper classes, called as their users would. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards, so files
     * from reader never carry over.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Writes the text as ASCII into a new temp file and opens a LineReader on a real file stream.
     */
    LineReader reader(String text) throws IOException {
        File file = temp.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        return new LineReader(new FileInputStream(file), StandardCharsets.US_ASCII);
    }

    @Test
    public void lineReaderReadsLfAndCrlfLinesAcrossItsBuffer() throws IOException {
        // The test name ties this 9000-char line to crossing the reader's buffer, so the reader
        // must join several fills into one line.
        char[] longLine = new char[9000];
        Arrays.fill(longLine, 'x');
        // CRLF and LF endings are mixed; both must be stripped, so "one" comes back without its
        // carriage return.
        LineReader lines = reader("one\r\ntwo\n" + new String(longLine) + "\r\nlast\n");
        assertEquals("one", lines.readLine());
        assertEquals("two", lines.readLine());
        assertEquals(new String(longLine), lines.readLine());
        assertEquals("last", lines.readLine());
        // Once the last terminated line is read, a further read throws EOFException instead of
        // returning null.
        assertThrows(EOFException.class, lines::readLine);

        // Text without a final newline is not returned as a line: the first read already throws
        // EOFException.
        assertThrows(EOFException.class, reader("unterminated")::readLine);
        LineReader closed = reader("a\n");
        closed.close();
        // Reading after close throws IOException.
        assertThrows(IOException.class, closed::readLine);
        File file = temp.newFile();
        // A UTF-8 charset is rejected with IllegalArgumentException at construction, before
        // anything is read from the empty file.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(new FileInputStream(file), StandardCharsets.UTF_8));
        // A null charset throws NullPointerException at construction.
        assertThrows(NullPointerException.class, () -> new LineReader(new FileInputStream(file), null));
    }

    @Test
    public void syncQueueIsABoundedFifo() {
        // Capacity 2: a offers an element and reports whether it fit; b takes from the head.
        SyncQueue<String> queue = new SyncQueue<>(2);
        assertTrue(queue.a("first"));
        assertTrue(queue.a("second"));
        // The third offer fails while the queue is full, without blocking or evicting, so "first"
        // is still at the head.
        assertFalse(queue.a("third"));
        assertEquals("first", queue.b());
        assertEquals("second", queue.b());
        // On an empty queue b returns null instead of throwing.
        assertNull(queue.b());
    }

    @Test
    public void appExecutorsPostsToTheMainThreadAndDispatchExecutorPicksItsThread() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // Posting from another thread shows that post hands work to the main thread instead of
        // running it on the caller.
        Thread poster = new Thread(() -> AppExecutors.getInstance().post(() -> ranOn.set(Thread.currentThread())));
        poster.start();
        poster.join();
        // Robolectric's paused main looper only runs posted messages when idled, so the runnable
        // has not run before this line.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
        // After a post the shared state holds a MainHandler.
        assertTrue(AppExecutors.getInstance().state.mainHandler instanceof MainHandler);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> shared = new AtomicReference<>();
        // mainExecutor runs its task on a thread other than the test thread; the latch waits up to
        // 5 seconds for it.
        AppExecutors.mainExecutor.execute(() -> {
            shared.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(shared.get() == Thread.currentThread());
        // DispatchExecutor with mode 1 runs the task on the calling thread, so ranOn is already
        // set when execute returns.
        new DispatchExecutor(1).execute(() -> ranOn.set(Thread.currentThread()));
        assertSame(Thread.currentThread(), ranOn.get());
    }

    /**
     * Interface token both sides write and check; a mismatch makes enforceInterface throw
     * SecurityException.
     */
    static final String TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** A remote advertising id service: checks the token and answers codes 1, 2 and 6. */
    static class Service extends Binder {
        /**
         * Last int received with code 2; -1 means no such call arrived.
         */
        int argument = -1;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(TOKEN);
            // The int of a code-2 call is recorded so the test can check what the proxy sent.
            if (code == 2) argument = data.readInt();
            if (code == 6) {
                // Code 6 answers with an exception in the reply, which reaches the test as a
                // SecurityException with this message.
                reply.writeException(new SecurityException("ad id disabled"));
                return true;
            }
            reply.writeNoException();
            // Code 1 replies with the id string; every other code, including 2, replies with int
            // 1.
            if (code == 1) reply.writeString("ad-id");
            else reply.writeInt(1);
            return true;
        }
    }

    @Test
    public void advertisingIdProxyTransactsWithItsBinder() throws Exception {
        Service service = new Service();
        // The Binder lives in this process, so each transact goes straight to onTransact without
        // any IPC.
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals("ad-id", proxy.getId());
        // getId's answer needs code 1 and isAdIdEnabled's error needs code 6, so the recorded
        // code-2 argument of 1 comes from this call.
        assertTrue(proxy.isLimitAdTrackingEnabled());
        assertEquals(1, service.argument);
        // asBinder returns the very Binder passed in.
        assertSame(service, proxy.asBinder());
        SecurityException error = assertThrows(SecurityException.class, proxy::isAdIdEnabled);
        assertEquals("ad id disabled", error.getMessage());
    }

    @Test
    public void androidCompatReadsMinimumVolumeAndDigits() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The shadow reports a minimum volume of 2, which getMinVolume must pass through
        // unchanged.
        shadowOf(audio).setStreamMinVolume(2);
        assertEquals(2, AndroidCompat.getMinVolume(audio));
        // For Locale.US the digit strings are the ASCII digits 0 to 9, in order.
        assertArrayEquals(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"},
                AndroidCompat.getDigitStrings(DecimalFormatSymbols.getInstance(Locale.US)));
    }

    /**
     * Encodes a 4 by 4 black RGB image in the named ImageIO format, giving real headers for the
     * parser checks.
     */
    static byte[] image(String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    /** A JPEG that holds only an EXIF segment with orientation 6. */
    static final byte[] EXIF_JPEG = {
            (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
            (byte) 0xFF, (byte) 0xD9};

    /**
     * Wraps the bytes in a stream that reports no mark support, so the stream checks also cover
     * that path.
     */
    static InputStream withoutMark(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void imageHeaderUtilsTellsTypesAndOrientationWithGlidesParsers() throws IOException {
        // Both Glide parsers are tried in order, and the utilities return the first answer that is
        // not unknown.
        List<ImageHeaderParser> parsers = Arrays.asList(new DefaultImageHeaderParser(), new ExifInterfaceImageHeaderParser());
        // The pool lends byte arrays to the parsers while they read streams.
        LruArrayPool pool = new LruArrayPool();
        assertEquals(ImageType.PNG, ImageHeaderUtils.getTypeFromBuffer(parsers, ByteBuffer.wrap(image("png"))));
        assertEquals(ImageType.JPEG, ImageHeaderUtils.getTypeFromStream(pool, new ByteArrayInputStream(image("jpg")), parsers));
        // The GIF is read through a stream without mark support.
        assertEquals(ImageType.GIF, ImageHeaderUtils.getTypeFromStream(pool, withoutMark(image("gif")), parsers));
        // The orientation is also read through a stream without mark support.
        assertEquals(6, ImageHeaderUtils.getOrientation(pool, withoutMark(EXIF_JPEG), parsers));

        // Bytes that match no image signature.
        byte[] unknown = "plain text, no image".getBytes(StandardCharsets.US_ASCII);
        assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getTypeFromBuffer(parsers, ByteBuffer.wrap(unknown)));
        // A null buffer or a null stream gives UNKNOWN instead of throwing.
        assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getTypeFromBuffer(parsers, null));
        assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getTypeFromStream(pool, null, parsers));
        // Orientation reports -1 both for unrecognized bytes and for a null stream.
        assertEquals(-1, ImageHeaderUtils.getOrientation(pool, new ByteArrayInputStream(unknown), parsers));
        assertEquals(-1, ImageHeaderUtils.getOrientation(pool, null, parsers));
    }

    /** Android's own MotionEvent, unlike Robolectric's, throws IllegalArgumentException for a pointer it does not hold. */
    @Implements(MotionEvent.class)
    public static class DeviceMotionEvent extends ShadowMotionEvent {
        @Implementation
        protected static float nativeGetAxisValue(long nativePtr, int axis, int pointerIndex, int historyPos) {
            // findPointerIndex gives -1 for an id the event lacks; this check turns that -1 into
            // the exception before Robolectric's lookup runs.
            if (pointerIndex < 0) throw new IllegalArgumentException("pointerIndex out of range");
            // Valid indices fall through to Robolectric's normal lookup.
            return ShadowMotionEvent.nativeGetAxisValue(nativePtr, axis, pointerIndex, historyPos);
        }
    }

    @Test
    @Config(shadows = DeviceMotionEvent.class)
    public void viewPSwallowsThePagersErrorForAMoveWithoutItsPointer() {
        Context context = RuntimeEnvironment.getApplication();
        long now = SystemClock.uptimeMillis();
        // The down event carries pointer id 0, which the pager keeps as its active pointer.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent.PointerProperties other = new MotionEvent.PointerProperties();
        // The move carries only pointer id 5, so looking up the kept id 0 finds no index.
        other.id = 5;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{other}, new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, 0, 0);

        ViewPager plain = new ViewPager(context);
        plain.onInterceptTouchEvent(down);
        // The stock pager lets the exception escape.
        assertThrows(IllegalArgumentException.class, () -> plain.onInterceptTouchEvent(move));
        ViewP pager = new ViewP(context, null);
        pager.onInterceptTouchEvent(down);
        // ViewP catches it and reports no interception instead.
        assertFalse(pager.onInterceptTouchEvent(move));
    }
}
