/*
 * Content provider that serves document Uris of the external storage documents authority from real
 * files under the emulated external storage. A document id maps to a File by dropping everything
 * up to its first colon. query answers either one document or a folder's children, with id, name,
 * MIME type and time of change. getType and openFile use the same mapping, and the write
 * operations change nothing.
 */
package com.gb.statussave;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.List;

/**
 * Stand-in for Android's external storage documents provider (authority
 * com.android.externalstorage.documents), which Robolectric lacks. It serves the real files of the
 * emulated storage: document ids are "primary:" and the path below the storage root.
 */
public class ExternalStorageDocuments extends ContentProvider {
    /**
     * Device.storageDocuments registers the provider under this authority.
     */
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    @Override
    public boolean onCreate() {
        // Nothing to prepare: every call reads the file system directly.
        return true;
    }

    static File file(String documentId) {
        // For "primary:Android/media" indexOf gives 7, so the path below the storage root is
        // "Android/media"; an id with no colon gives -1 + 1 = 0 and is used whole.
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    static String mimeType(File file) {
        if (file.isDirectory()) return Document.MIME_TYPE_DIR;
        // The type is guessed from the file name's extension, for example image/jpeg for old.jpg;
        // the fallback covers .mp4.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // Anything still unknown is reported as application/octet-stream.
        return type != null ? type : file.getName().endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // getDocumentId takes the id segment from both document Uris and children Uris.
        String documentId = DocumentsContract.getDocumentId(uri);
        List<String> segments = uri.getPathSegments();
        // A Uri whose last segment is children asks for a folder's contents; any other asks for
        // the document itself.
        boolean children = "children".equals(segments.get(segments.size() - 1));
        // RowBuilder.add by column name skips columns missing from the projection, so callers get
        // only the columns they asked for.
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = children ? file(documentId).listFiles() : new File[]{file(documentId)};
        String parentId = children ? documentId : documentId.substring(0, Math.max(documentId.lastIndexOf('/'), 0));
        // listFiles gives null for a missing folder or a non-folder, which is treated as having no
        // children.
        for (File f : files == null ? new File[0] : files) {
            // A single document that does not exist yields an empty cursor instead of an error.
            if (!f.exists()) continue;
            MatrixCursor.RowBuilder row = cursor.newRow();
            // A child x.jpg of "primary:Media" gets the id "primary:Media/x.jpg", which file()
            // maps back to the same path.
            row.add(Document.COLUMN_DOCUMENT_ID, children ? parentId + "/" + f.getName() : documentId);
            row.add(Document.COLUMN_DISPLAY_NAME, f.getName());
            row.add(Document.COLUMN_MIME_TYPE, mimeType(f));
            // Time of change in milliseconds, as File.lastModified gives it.
            row.add(Document.COLUMN_LAST_MODIFIED, f.lastModified());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Same mapping as query, so a folder reports the directory MIME type.
        return mimeType(file(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the real file with the caller's mode string, such as "r"; a file that cannot be
        // opened throws FileNotFoundException.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No document is created; null tells the caller nothing was inserted.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports zero rows; no file is deleted through this provider.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports zero rows; no file is changed through this provider.
        return 0;
    }
}
