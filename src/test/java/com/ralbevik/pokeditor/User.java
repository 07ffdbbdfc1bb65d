package com.ralbevik.pokeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralbevik.filechooser.FileChooserActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does what a user does, through the app's own classes: builds a save file, starts MA, chooses the
 * game, opens the file, and follows the screens that MA and the editors start.
 */
class User {

    static final int CRYSTAL = 0, GOLD = 1;

    /** A 32 KiB save with no field set. */
    static byte[] save() {
        return new byte[0x8000];
    }

    /** Writes text in the game's charset at, filled up to 11 bytes with the 0x50 that ends it. */
    static void name(byte[] save, int at, String text) {
        for (int i = 0; i < 11; i++) save[at + i] = (byte) (i < text.length() ? text.charAt(i) + 0x3F : 0x50);
    }

    /** The bytes of save from at, as many as expected has, for comparing. */
    static byte[] bytes(byte[] save, int at, int... expected) {
        byte[] got = new byte[expected.length];
        System.arraycopy(save, at, got, 0, got.length);
        return got;
    }

    static byte[] of(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    static File file;

    /** Starts MA, chooses the game at its row in the list, and opens save from external storage. */
    static MA open(byte[] save, int game) throws IOException {
        file = new File(Environment.getExternalStorageDirectory(), "game.sav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(save);
        }
        MA ma = chooseGame(game);
        FileChooserActivity chooser = follow(ma, FileChooserActivity.class).get();
        tap(chooser.getListView(), rowOf(chooser.getListView(), "game.sav"));
        answer(ma, chooser);
        return ma;
    }

    /** Starts MA with no file open and chooses the game at its row in the list; the chooser is then started. */
    static MA chooseGame(int game) {
        MA.filled = false;
        MA ma = Robolectric.buildActivity(MA.class).setup().get();
        ma.findViewById(R.id.firstpick).performClick();
        SelectGameActivity select = follow(ma, SelectGameActivity.class).get();
        tap(select.getListView(), game);
        answer(ma, select);
        return ma;
    }

    /** Builds and starts the activity that from started last, with its intent. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + intent.getComponent());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Presses the button and follows the editor it starts. */
    static <T extends Activity> ActivityController<T> press(MA ma, int button, Class<T> type) {
        ma.findViewById(button).performClick();
        return follow(ma, type);
    }

    static void tap(ListView list, int row) {
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    /** Shows the tab, as a tap on its indicator does. */
    static void tab(Activity activity, String tag) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        ShadowLooper.idleMainLooper();
    }

    /** Sets the open dialog's picker with id to value, and the others given after it, then accepts it. */
    static void pick(int id, int value, Object... more) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(id)).setValue(value);
        for (int i = 0; i < more.length; i += 2) {
            View view = dialog.findViewById((Integer) more[i]);
            if (view instanceof NumberPicker) ((NumberPicker) view).setValue((Integer) more[i + 1]);
            else ((TextView) view).setText((String) more[i + 1]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types text into the field, then moves the focus away, as a user going to the next field does. */
    static void type(Activity activity, int field, String text) {
        TextView view = activity.findViewById(field);
        view.requestFocus();
        view.setText(text);
        view.clearFocus();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) if (list.getItemAtPosition(i).toString().equals(text)) return i;
        throw new AssertionError(text + " not listed");
    }

    /** Hands the result that finished sets back to MA, as Android does. */
    static void answer(MA ma, Activity finished) {
        shadowOf(ma).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
