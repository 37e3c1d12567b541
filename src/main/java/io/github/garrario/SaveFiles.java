package io.github.garrario;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Backs up, imports and exports the game's save store under {@code "user/save"}, with its
 * {@code DATAxx} slot directories and {@code SYSTEM} directory.
 *
 * <p>A save set is found wherever it sits in the picked archive or folder. Import copies into
 * the store and removes nothing, and every import is preceded by a full backup of the store.
 *
 * <p>Paths coming out of an archive or a picked folder are only written to the store through
 * {@link #target}.
 */
final class SaveFiles {
    /** Anything whose entries declare more than this in total is refused before a byte of it is written. */
    static final long MAX_BYTES = 256L * 1024 * 1024;

    /** A slot directory or the system directory of a save set. */
    static final Pattern MARK = Pattern.compile("(?:^|/)(DATA\\d\\d|SYSTEM)/");
    /**
     * Group 1 holds just the two digits, so Result.slots gets "07" rather than "DATA07". SYSTEM
     * never adds a slot.
     */
    static final Pattern SLOT = Pattern.compile("(?:^|/)DATA(\\d\\d)/");

    private SaveFiles() {}

    /** Where the store lives, and where an export is copied out of. */
    static File saveDir() {
        return new File(Launcher.dataDir(), "user/save");
    }

    /**
     * Locale.US keeps the digits ASCII on any device. Two calls within the same second give the
     * same name.
     */
    static String stamp() {
        return new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
    }

    /** The shortest path prefix in front of a mark, or null when no path contains one. */
    static String prefix(List<String> paths) {
        // With "a/b/DATA01/x" and "a/SYSTEM/y" the result is "a/", because the shallowest set
        // wins. A mark at the very start gives "", which is still non-null.
        String best = null;
        for (var path : paths) {
            var m = MARK.matcher(path);
            if (!m.find()) {
                continue;
            }
            // start(1) leaves the separating slash in the prefix, so "a/DATA01/f" yields "a/".
            var dir = path.substring(0, m.start(1));
            // Strict comparison, so among equal lengths the first path listed wins.
            if (best == null || dir.length() < best.length()) {
                best = dir;
            }
        }
        return best;
    }

    /**
     * The store-relative path an archive entry lands at, or null when there is none.
     * Any name containing {@code ..} or a backslash is rejected.
     */
    static String target(String file, String prefix) {
        // Paths outside the chosen set are dropped. Anything else under the prefix is kept, so
        // with prefix "a/" the path "a/notes.txt" lands as "notes.txt".
        if (!file.startsWith(prefix)) {
            return null;
        }
        var rel = file.substring(prefix.length());
        // ".." is refused anywhere in the name, even inside "a..b". Mac archive metadata is
        // skipped.
        if (rel.isEmpty() || rel.startsWith("/") || rel.contains("..") || rel.contains("\\") ||
                rel.startsWith("__MACOSX/") || rel.endsWith(".DS_Store")) {
            return null;
        }
        return rel;
    }

    /**
     * Closes neither stream. For a ZipInputStream it reads only to the end of the current entry.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        var buf = new byte[64 * 1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    /**
     * Merges into an existing dst and overwrites files of the same name. Unlistable directories
     * are skipped silently.
     */
    static void copyTree(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            if (!dst.isDirectory() && !dst.mkdirs()) {
                throw new IOException("cannot make " + dst);
            }
            var kids = src.listFiles();
            if (kids != null) {
                for (var kid : kids) {
                    copyTree(kid, new File(dst, kid.getName()));
                }
            }
        } else {
            try (var in = new FileInputStream(src);
                 var out = new FileOutputStream(dst)) {
                copy(in, out);
            }
        }
    }

    /**
     * False for a missing directory and for a tree that holds only empty directories.
     */
    static boolean hasFiles(File dir) {
        var kids = dir.listFiles();
        if (kids == null) {
            return false;
        }
        for (var kid : kids) {
            if (kid.isFile() || hasFiles(kid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the current store aside and returns where, or null when there was nothing yet.
     */
    static String backup() throws IOException {
        var live = saveDir();
        if (!hasFiles(live)) {
            return null;
        }
        var name = "save_backup_" + stamp();
        // The backup sits beside the store, not inside it, so the copy never walks into itself and
        // export leaves it out.
        copyTree(live, new File(Launcher.dataDir(), "user/" + name));
        return name;
    }

    static final class Result {
        int files;
        /** Slot ids seen. */
        final TreeSet<String> slots = new TreeSet<>();
        String backup;
    }

    /**
     * Overwrites an existing file. The slot comes from the store-relative path, so "DATA03/x"
     * records "03".
     */
    static void write(Result r, String target, InputStream in) throws IOException {
        var out = new File(saveDir(), target);
        var parent = out.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (var fos = new FileOutputStream(out)) {
            copy(in, fos);
        }
        r.files++;
        var m = SLOT.matcher(target);
        if (m.find()) {
            r.slots.add(m.group(1));
        }
    }

    /** Returns null when the archive is not a save set or is too large, so nothing on disk is touched. */
    static Result importZip(ContentResolver cr, Uri uri) throws IOException {
        // First pass only: a ZipInputStream cannot rewind, so the prefix and size are settled
        // before disk is touched, and the uri is opened again below.
        var names = new ArrayList<String>();
        long total = 0;
        try (var zin = new ZipInputStream(cr.openInputStream(uri))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!e.isDirectory()) {
                    // Archives made with backslash separators still match MARK. The second pass
                    // converts names the same way, so they agree with the prefix.
                    names.add(e.getName().replace('\\', '/'));
                    // getSize() is -1 when unknown, and max keeps that from lowering the total.
                    total += Math.max(0, e.getSize());
                }
            }
        }
        var prefix = prefix(names);
        if (prefix == null || total > MAX_BYTES) {
            return null;
        }
        var r = new Result();
        // If the backup throws, nothing has been imported.
        r.backup = backup();
        try (var zin = new ZipInputStream(cr.openInputStream(uri))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory()) {
                    continue;
                }
                var target = target(e.getName().replace('\\', '/'), prefix);
                if (target != null) {
                    write(r, target, zin);
                }
            }
        }
        return r;
    }

    /**
     * Flattens everything under {@code docId} into {@code path -> file uri}, refusing more
     * than 4096 entries.
     */
    static void listTree(ContentResolver cr, Uri tree, String docId, String path, Map<String, Uri> out)
            throws IOException {
        var children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, docId);
        try (var cur = cr.query(children,
                new String[]{ DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_MIME_TYPE }, null, null, null)) {
            if (cur == null) {
                throw new IOException("cannot list the folder");
            }
            while (cur.moveToNext()) {
                var childId = cur.getString(0);
                var name = cur.getString(1);
                if (DocumentsContract.Document.MIME_TYPE_DIR.equals(cur.getString(2))) {
                    // Only files become entries, so the 4096 limit counts files, checked again
                    // after each subdirectory returns.
                    listTree(cr, tree, childId, path + name + "/", out);
                } else {
                    out.put(path + name, DocumentsContract.buildDocumentUriUsingTree(tree, childId));
                }
                if (out.size() > 4096) {
                    throw new IOException("too many files: is this a save folder?");
                }
            }
        }
    }

    /**
     * Pulls saves out of a picked tree. SAF trees cannot be walked with {@code java.io}, so
     * this talks to the provider directly through child documents.
     */
    static Result importTree(ContentResolver cr, Uri tree) throws IOException {
        var docId = DocumentsContract.getTreeDocumentId(tree);
        // Prepending the picked folder's own name lets a directly picked DATA01 or SYSTEM folder
        // match MARK at the start.
        String rootName = "";
        var nameUri = DocumentsContract.buildDocumentUriUsingTree(tree, docId);
        try (var cur = cr.query(nameUri,
                new String[]{ DocumentsContract.Document.COLUMN_DISPLAY_NAME }, null, null, null)) {
            if (cur != null && cur.moveToFirst()) {
                rootName = cur.getString(0);
            }
        }
        Map<String, Uri> files = new LinkedHashMap<>();
        // A refused listing throws here, before the backup or any write.
        listTree(cr, tree, docId, rootName + "/", files);

        var prefix = prefix(new ArrayList<>(files.keySet()));
        if (prefix == null) {
            return null;
        }
        var r = new Result();
        r.backup = backup();
        for (var e : files.entrySet()) {
            var target = target(e.getKey(), prefix);
            if (target == null) {
                continue;
            }
            try (var in = cr.openInputStream(e.getValue())) {
                // A file the provider opens as null is skipped without counting.
                if (in != null) {
                    write(r, target, in);
                }
            }
        }
        return r;
    }

    static void zipTree(ZipOutputStream zout, File dir, String prefix) throws IOException {
        var kids = dir.listFiles();
        if (kids == null) {
            return;
        }
        for (var kid : kids) {
            if (kid.isDirectory()) {
                zipTree(zout, kid, prefix + kid.getName() + "/");
            } else {
                zout.putNextEntry(new ZipEntry(prefix + kid.getName()));
                try (var in = new FileInputStream(kid)) {
                    copy(in, zout);
                }
                zout.closeEntry();
            }
        }
    }

    /** Null when there is nothing to export. */
    static File export() throws IOException {
        var live = saveDir();
        if (!hasFiles(live)) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        var out = new File(dir, "P5R-saves-" + stamp() + ".zip");
        try (var zout = new ZipOutputStream(new FileOutputStream(out))) {
            // Entries go under "save/", so an exported archive imports again with prefix "save/".
            // Empty directories get no entry.
            zipTree(zout, live, "save/");
        }
        return out;
    }
}
