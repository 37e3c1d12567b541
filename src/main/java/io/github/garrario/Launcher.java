/*
 * Builds the app's start screen in code and routes its two save actions to SaveFiles. Each resume
 * rebuilds the screen: without all-files access it offers a button into the system's access
 * settings, and with access it offers Import and Export. Import asks for a ZIP or a folder through
 * the system picker. The picker's result comes back to onActivityResult, where the request code
 * chooses between importZip and importTree. Every outcome, including an IOException, ends in one
 * OK-only dialog.
 */
package io.github.garrario;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.lorvolin.port135259.Entry;

import java.io.File;
import java.io.IOException;

/**
 * The activity that starts the app. Its screen is built in code and every text comes from
 * {@link Lang}, so it needs no resources.
 */
public final class Launcher extends Activity {
    /** The game's data folder at the root of shared storage, "Internal storage/%s" in the texts. */
    static final String DATA_FOLDER = "garrario";

    /**
     * Request codes that join startActivityForResult to onActivityResult, which only tests for
     * PICK_ZIP, so any other code returned with RESULT_OK is read as a folder.
     */
    private static final int PICK_ZIP = 1;
    private static final int PICK_TREE = 2;

    /**
     * Resolved again on each call rather than cached, so it follows whatever shared storage root
     * the environment reports at that moment.
     */
    static File dataDir() {
        return new File(Environment.getExternalStorageDirectory(), DATA_FOLDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation; the tests expect its toast to wait for window focus and to show
        // once per process.
        Entry.show(this);
    }

    /** Built again on every resume, so access granted in the system's screen shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        var root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Only this check chooses between the two screens, so the Import and Export buttons cannot
        // be reached without the access.
        if (!Environment.isExternalStorageManager()) {
            root.addView(text(Lang.t("Se necesita acceso a todos los archivos para leer los datos del juego.",
                    "All-files access is needed to read the game data.")));
            // The package URI opens the settings page for this app alone; coming back from it
            // triggers onResume, which rebuilds the screen.
            root.addView(button(Lang.t("Permitir acceso", "Grant access"), v -> startActivity(
                    new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + getPackageName())))));
        } else {
            root.addView(text(Lang.t("Partidas guardadas", "Saves")));
            root.addView(button(Lang.t("Importar", "Import"), v -> importSaves()));
            root.addView(button(Lang.t("Exportar", "Export"), v -> exportSaves()));
        }
        // Replaces the whole previous content, so repeated resumes never stack duplicate views.
        setContentView(root);
    }

    private TextView text(String text) {
        var view = new TextView(this);
        view.setText(text);
        return view;
    }

    private Button button(String text, View.OnClickListener listener) {
        var button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * The OK button has a null listener, so it only dismisses the dialog.
     */
    private void dialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    private void importSaves() {
        // Positive opens a document picker filtered to application/zip, neutral opens a
        // folder-tree picker, and negative just closes.
        new AlertDialog.Builder(this)
                .setTitle(Lang.t("Importar partidas", "Import saves"))
                .setMessage(Lang.t("Elige un archivo ZIP o una carpeta con partidas de Persona 5 Royal (las carpetas DATA01, DATA02... y SYSTEM, tal como las exportan JKSV o Checkpoint, o el ZIP que crea el botón Exportar). Antes se copian aparte tus partidas actuales.",
                        "Pick a ZIP file or a folder with Persona 5 Royal saves (the DATA01, DATA02... and SYSTEM folders, as JKSV or Checkpoint export them, or the ZIP the Export button makes). Your current saves are copied aside first."))
                .setPositiveButton(Lang.t("Archivo ZIP", "ZIP file"), (d, which) -> startActivityForResult(
                        new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("application/zip"), PICK_ZIP))
                .setNeutralButton(Lang.t("Carpeta", "Folder"), (d, which) -> startActivityForResult(
                        new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), PICK_TREE))
                .setNegativeButton(Lang.t("Cancelar", "Cancel"), null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or one that returns no URI exits silently, with no dialog.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        SaveFiles.Result r;
        try {
            // An IOException's message is shown as it is, for example "too many files: is this a
            // save folder?" when a folder holds more files than SaveFiles accepts.
            r = requestCode == PICK_ZIP
                    ? SaveFiles.importZip(getContentResolver(), data.getData())
                    : SaveFiles.importTree(getContentResolver(), data.getData());
        } catch (IOException e) {
            dialog(Lang.t("Error al importar", "Import failed"), e.getMessage());
            return;
        }
        // A null result means nothing in the pick looked like a save folder, so nothing was
        // imported.
        if (r == null) {
            dialog(Lang.t("No se encontraron partidas", "No saves found"),
                    Lang.t("Ahí no hay partidas de Persona 5 Royal: busca las carpetas DATA01, DATA02... o SYSTEM.",
                            "No Persona 5 Royal saves there: look for the DATA01, DATA02... or SYSTEM folders."));
            return;
        }
        // Empty slots means only SYSTEM files came in. For example, files 3 and slots ["01", "02"]
        // give "3 files (slots 01, 02). Open them from Load Game."
        var slots = r.slots.isEmpty()
                ? Lang.t("solo ajustes del sistema", "system settings only")
                : Lang.f("ranuras %s", "slots %s", String.join(", ", r.slots));
        var message = Lang.f("%d archivos (%s). Ábrelos desde Cargar partida.",
                "%d files (%s). Open them from Load Game.", r.files, slots);
        // Set only when earlier saves were moved aside; the name is shown as a folder under user/
        // in the data folder.
        if (r.backup != null) {
            message += Lang.f("\n\nTus partidas anteriores están en user/%s.",
                    "\n\nYour previous saves are in user/%s.", r.backup);
        }
        dialog(Lang.t("Partidas importadas", "Saves imported"), message);
    }

    /**
     * A null file means there was nothing to export; otherwise only the file name is shown, as a
     * location under Download.
     */
    private void exportSaves() {
        try {
            var file = SaveFiles.export();
            if (file == null) {
                dialog(Lang.t("No hay partidas", "No saves"),
                        Lang.t("Aún no hay partidas guardadas.", "There are no saves yet."));
            } else {
                dialog(Lang.t("Partidas exportadas", "Saves exported"),
                        Lang.f("Guardado en Download/%s. El botón Importar lo recupera tal cual.",
                                "Saved to Download/%s. The Import button takes it back as is.", file.getName()));
            }
        } catch (IOException e) {
            dialog(Lang.t("Error al exportar", "Export failed"), e.getMessage());
        }
    }
}
