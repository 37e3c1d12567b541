/*
 * End-to-end tests of save import and export, driven through Launcher's buttons and dialogs as a
 * user would. The pick helper taps Import, presses a chooser button and hands a URI back as the
 * picker's result, so onActivityResult runs for real. ZIPs are built in a temporary folder. Folder
 * picks are served by the Folder provider, which maps document ids to paths under its static root.
 * Each test reads the newest dialog's "title: message" and checks files in the store. The checks
 * cover backups before import, file and size limits, archive path rules and an export that imports
 * back unchanged.
 */
package io.github.garrario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavesTest {
    /**
     * A fresh directory for each test holds the built ZIPs and, for folder tests, Folder.root.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Launcher launcher;

    @Before
    public void start() {
        // Storage is added before the activity is built, and a new launcher per test keeps each
        // test's queue of started activities separate.
        ShadowEnvironment.addExternalDir("storage");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Title and message of the dialog on top. */
    private static String dialog() {
        // getLatestAlertDialog is the most recently shown dialog, so right after an action this
        // returns that action's outcome, for example "No saves: There are no saves yet."
        var shadow = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return shadow.getTitle() + ": " + shadow.getMessage();
    }

    /** Taps "Import", then the dialog's button, and hands the picker's result back. */
    private String pick(int button, String action, Uri picked) {
        LauncherTest.click(launcher, "Import");
        // Confirms that the chooser dialog is up before a button is pressed on it.
        assertTrue(dialog().startsWith("Import saves: Pick a ZIP file or a folder"));
        // BUTTON_POSITIVE leads to the ZIP picker and BUTTON_NEUTRAL to the folder picker; the
        // action assertion below checks which one was started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        var started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // receiveResult calls onActivityResult with the request code of that started intent, so
        // the matching import branch runs.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return dialog();
    }

    private String importZip(File zip) {
        // A file URI lets the content resolver read the ZIP straight from the temporary folder.
        return pick(AlertDialog.BUTTON_POSITIVE, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(zip));
    }

    /** An archive of the given names, each holding its own name as text. */
    private File zip(String... names) throws IOException {
        // Each entry's content is its own name, so reading a stored file later shows which entry
        // it came from.
        var zip = temp.newFile();
        try (var out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (var name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        return zip;
    }

    private static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }

    private static File store(String path) {
        return new File(SaveFiles.saveDir(), path);
    }

    @Test
    public void importsZipAndBacksUpTheStoreFirst() throws IOException {
        // readme.txt lies outside any save folder and is skipped, so 3 files remain. The JKSV/game
        // prefix is dropped and paths are kept from DATA01 on. SYSTEM counts as a file but not as
        // a slot.
        assertEquals("Saves imported: 3 files (slots 01, 02). Open them from Load Game.", importZip(zip(
                "JKSV/game/DATA01/data.bin", "JKSV/game/DATA02/data.bin", "JKSV/game/SYSTEM/system.bin", "readme.txt")));
        assertEquals("JKSV/game/DATA02/data.bin", read(store("DATA02/data.bin")));
        assertEquals("JKSV/game/SYSTEM/system.bin", read(store("SYSTEM/system.bin")));
        // The store holds exactly the three save folders and nothing else.
        assertEquals(Set.of("DATA01", "DATA02", "SYSTEM"), Set.of(SaveFiles.saveDir().list()));

        var message = importZip(zip("new/DATA01/data.bin"));
        // The backup name is not predictable, so it is cut from the message: +5 skips "user/" and
        // -1 drops the closing period.
        var backup = message.substring(message.indexOf("user/") + 5, message.length() - 1);
        assertEquals("Saves imported: 1 files (slots 01). Open them from Load Game.\n\n"
                + "Your previous saves are in user/" + backup + ".", message);
        assertEquals("new/DATA01/data.bin", read(store("DATA01/data.bin")));
        // The first import's DATA01 survives in the backup, while the store now holds the new one.
        assertEquals("JKSV/game/DATA01/data.bin", read(new File(Launcher.dataDir(), "user/" + backup + "/DATA01/data.bin")));
    }

    /** The part the system's documents provider plays on a device, over a folder: ids are paths in it. */
    public static final class Folder extends ContentProvider {
        static File root;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The document id in the URI is taken as a path under root.
            var file = new File(root, DocumentsContract.getDocumentId(uri));
            var cursor = new MatrixCursor(projection);
            var files = uri.getPath().endsWith("/children") ? file.listFiles() : new File[]{ file };
            for (var each : files) {
                cursor.newRow()
                        .add(Document.COLUMN_DOCUMENT_ID, root.toPath().relativize(each.toPath()).toString())
                        .add(Document.COLUMN_DISPLAY_NAME, each.getName())
                        .add(Document.COLUMN_MIME_TYPE, each.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Always opened read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(root, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private String importFolder(String folder) {
        // Registers Folder under the "documents" authority that the tree URI below names.
        Robolectric.setupContentProvider(Folder.class, "documents");
        // The tree's root document is the given folder under Folder.root.
        return pick(AlertDialog.BUTTON_NEUTRAL, Intent.ACTION_OPEN_DOCUMENT_TREE,
                DocumentsContract.buildTreeDocumentUri("documents", folder));
    }

    /**
     * Each file holds its own relative path as text, so the stored copy shows where it came from.
     */
    private void write(String path) throws IOException {
        var file = new File(Folder.root, path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), path);
    }

    @Test
    public void importsFolderAndRefusesOneOfTooManyFiles() throws IOException {
        Folder.root = temp.getRoot();
        write("DATA07/data.bin");
        write("DATA07/sub/more.bin");
        write("SYSTEM/system.bin");
        // The picked folder is DATA07 itself, so the import takes its 2 files, keeping the sub
        // folder. SYSTEM lies outside the picked folder and is not counted.
        assertEquals("Saves imported: 2 files (slots 07). Open them from Load Game.", importFolder("DATA07"));
        assertEquals("DATA07/sub/more.bin", read(store("DATA07/sub/more.bin")));

        // i runs from 0 to 4096, which writes 4097 files into one save folder.
        for (int i = 0; i <= 4096; i++) {
            write("big/DATA01/" + i);
        }
        assertEquals("Import failed: too many files: is this a save folder?", importFolder("big"));
        // The refused import left no DATA01 in the store.
        assertFalse(store("DATA01").exists());
    }

    @Test
    public void exportsTheStoreAsZipThatImportsBack() throws IOException {
        LauncherTest.click(launcher, "Export");
        // A fresh store has nothing to export.
        assertEquals("No saves: There are no saves yet.", dialog());

        importZip(zip("DATA01/data.bin", "SYSTEM/system.bin"));
        LauncherTest.click(launcher, "Export");
        var message = dialog();
        // The name is cut out between "Download/" (+9 is its length) and ". The".
        var name = message.substring(message.indexOf("Download/") + 9, message.indexOf(". The"));
        assertEquals("Saves exported: Saved to Download/" + name + ". The Import button takes it back as is.", message);
        var exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        try (var zip = new ZipFile(exported)) {
            var names = new ArrayList<String>();
            zip.stream().forEach(e -> names.add(e.getName()));
            // Sorted because entry order is not part of the check; every entry sits under save/.
            names.sort(null);
            assertEquals(List.of("save/DATA01/data.bin", "save/SYSTEM/system.bin"), names);
        }

        // With the store emptied, re-importing the exported ZIP must restore both files. Its save/
        // prefix is dropped like any folder above DATA01.
        store("DATA01/data.bin").delete();
        store("SYSTEM/system.bin").delete();
        assertTrue(importZip(exported).startsWith("Saves imported: 2 files (slots 01)."));
        assertEquals("DATA01/data.bin", read(store("DATA01/data.bin")));
        assertEquals("SYSTEM/system.bin", read(store("SYSTEM/system.bin")));
    }

    /** An archive whose one entry declares a byte more than SaveFiles takes. */
    private File tooLarge() throws IOException {
        // The data goes through in 1 MiB chunks of zeros; the last chunk is only the remainder, n
        // = min(left, chunk).
        var zeros = new byte[1 << 20];
        var entry = new ZipEntry("DATA01/big");
        entry.setSize(SaveFiles.MAX_BYTES + 1);
        var crc = new CRC32();
        var deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        var sink = new byte[1 << 16];
        for (long left = entry.getSize(); left > 0; left -= zeros.length) {
            var n = (int) Math.min(left, zeros.length);
            crc.update(zeros, 0, n);
            deflater.setInput(zeros, 0, n);
            // Output is drained into sink and thrown away; only the byte count from
            // getBytesWritten is needed.
            while (!deflater.needsInput()) {
                deflater.deflate(sink);
            }
        }
        // finish flushes what the deflater still holds, so the compressed size is complete.
        deflater.finish();
        while (!deflater.finished()) {
            deflater.deflate(sink);
        }
        entry.setCrc(crc.getValue());
        entry.setCompressedSize(deflater.getBytesWritten());
        var zip = temp.newFile();
        try (var out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(entry);
            // The same zeros are written again, so the entry's real data matches what was
            // declared.
            for (long left = entry.getSize(); left > 0; left -= zeros.length) {
                out.write(zeros, 0, (int) Math.min(left, zeros.length));
            }
        }
        return zip;
    }

    @Test
    public void archiveRules() throws IOException {
        // A save already in the store lets the next checks prove that failed imports leave it
        // untouched.
        importZip(zip("DATA01/kept.bin"));
        var none = "No saves found: No Persona 5 Royal saves there: look for the DATA01, DATA02... or SYSTEM folders.";
        // DATA1 has a one-digit number and SYSTEMS is not SYSTEM, so neither counts as a save
        // folder.
        assertEquals(none, importZip(zip("photos/DATA1/a.jpg", "SYSTEMS/b.txt")));
        // The entry that is one byte too large is left out, which leaves no saves rather than
        // raising an error.
        assertEquals(none, importZip(tooLarge()));
        // Failed imports made no backup: user still holds only save, and kept.bin is still in
        // DATA01.
        assertArrayEquals(new String[]{ "save" }, new File(Launcher.dataDir(), "user").list());
        assertArrayEquals(new String[]{ "kept.bin" }, store("DATA01").list());

        // Only DATA01/a, DATA02\b and SYSTEM/c count. The backslash works as a separator; the ../
        // entry, __MACOSX and .DS_Store are dropped.
        assertTrue(importZip(zip("DATA01/a", "DATA02\\b", "SYSTEM/c", "DATA01/../../evil",
                "__MACOSX/DATA01/._a", "DATA01/.DS_Store")).startsWith("Saves imported: 3 files (slots 01, 02)."));
        assertEquals("DATA02\\b", read(store("DATA02/b")));
        // The ../ entry wrote nothing above the store.
        assertFalse(new File(Launcher.dataDir(), "user/evil").exists());
        assertFalse(store("__MACOSX").exists());
        assertFalse(store("DATA01/.DS_Store").exists());

        // Two entries with the same DATA05/x path import as 1 file, and the one under new/ is
        // kept.
        assertTrue(importZip(zip("old/deep/DATA05/x", "new/DATA05/x")).startsWith("Saves imported: 1 files (slots 05)."));
        assertEquals("new/DATA05/x", read(store("DATA05/x")));
    }
}
