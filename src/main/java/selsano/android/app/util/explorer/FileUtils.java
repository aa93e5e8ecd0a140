/*
 * Supports attaching a picked file. createGetContentIntent asks another app for any openable file,
 * and getFile turns the Uri it returns into a File through getPath and getDataColumn. getMimeType
 * derives the upload content type from the file name. A file: Uri gives its path directly, and a
 * content: Uri is looked up in the provider's _data column. Any other scheme, or a failed lookup,
 * ends in a File that does not exist.
 */
package selsano.android.app.util.explorer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Helpers for picking a file from another app and uploading it.
 */
public class FileUtils {

    /**
     * Used for any file whose type cannot be told from its extension.
     */
    public static final String MIME_TYPE_DEFAULT = "application/octet-stream";

    private FileUtils() {
    }

    /**
     * An intent that lets the user pick any file that can be opened as a stream.
     */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * The file behind a file: Uri, or for a content: Uri the path in its _data column. Never null:
     * when no path can be found the returned file does not exist, so callers check exists().
     */
    public static File getFile(Context context, Uri uri) {
        String path = uri != null ? getPath(context, uri) : null;
        return new File(path != null ? path : "");
    }

    private static String getPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // The scheme is compared without regard to case. A Uri without a scheme ends in null,
        // since equalsIgnoreCase(null) is false.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return getDataColumn(context, uri);
        }
        return null;
    }

    /**
     * Reads the _data column of the first row. Providers without that column, or that refuse the
     * query, give null.
     */
    private static String getDataColumn(Context context, Uri uri) {
        final String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // Only the one column is asked for. A provider that does not know it may still return
            // a cursor without it, which getColumnIndex reports as -1.
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider that throws, such as a SecurityException for a revoked permission, is
            // logged and treated as having no path.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The MIME type for the file extension, for example image/jpeg for photo.JPG. An unknown or
     * missing extension gives application/octet-stream.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The dot must exist and must not be the last character. So "photo." and "README" both
        // fall through to the default, while ".jpg" (dot at 0, length 4) gives the jpg type.
        if (dot >= 0 && dot < name.length() - 1) {
            String extension = name.substring(dot + 1).toLowerCase(Locale.US);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!TextUtils.isEmpty(mimeType)) {
                return mimeType;
            }
        }
        return MIME_TYPE_DEFAULT;
    }
}
