package com.ralbevik.pokeditor;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.ralbevik.filechooser.FileChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, choosing the game, opening a save, saving it and help: the jobs that MA itself runs. */
@RunWith(RobolectricTestRunner.class)
public class MATest {

    @Test
    public void startsOnThePresentationScreenWithHelp1() {
        MA.filled = false;
        MA ma = Robolectric.buildActivity(MA.class).setup().get();
        assertNotNull(ma.findViewById(R.id.firstpick));
        assertNull(ma.findViewById(R.id.cook));
        assertEquals(ma.getString(R.string.help1), help(ma));
    }

    @Test
    public void helpShowsHelp2OnceAFileIsOpen() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.help2), help(User.open(User.save(), User.CRYSTAL)));
    }

    /** Chooses Help in the menu and reads the screen it opens. */
    private static String help(MA ma) {
        shadowOf(ma).clickMenuItem(R.id.help);
        Help help = User.follow(ma, Help.class).get();
        return ((TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aRecreatedMAShowsTheMenuWithTheBufferFromPreferences() throws Exception {
        byte[] save = User.save();
        save[0x2009] = 42;
        User.open(save, User.GOLD);
        DB.bytearray = null;
        MA again = Robolectric.buildActivity(MA.class).setup().get();
        assertNotNull(again.findViewById(R.id.cook));
        assertArrayEquals(save, DB.bytearray);
    }

    @Test
    public void appRaterAsksAfterEnoughLaunchesAndDays() {
        MA.filled = false;
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).apply();
        for (int launch = 1; launch < 7; launch++) Robolectric.buildActivity(MA.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Robolectric.buildActivity(MA.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void choosingTheGameSetsItsTablesAndOpensTheChooser() {
        MA ma = User.chooseGame(User.GOLD);
        assertEquals(DB.GOLDSYLVER, DB.GAME);
        assertEquals(0x2D69, DB.checksumIndex);
        assertEquals(35, DB.pokedexdb[24 * 32 + 1]); // Pikachu's base HP
        Intent chooser = shadowOf(ma).getNextStartedActivity();
        assertEquals(FileChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(".*sav", chooser.getStringExtra("input_regex_filter"));
    }

    @Test
    public void openingASaveReadsItKeepsItAndShowsTheMenu() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "saves");
        folder.mkdirs();
        byte[] save = User.save();
        save[100] = 7;
        Files.write(new File(folder, "crystal.sav").toPath(), save);
        Files.write(new File(folder, "notes.txt").toPath(), save);
        MA ma = User.chooseGame(User.CRYSTAL);
        FileChooserActivity chooser = User.follow(ma, FileChooserActivity.class).get();
        ListView list = chooser.getListView();
        User.tap(list, User.rowOf(list, "saves/"));
        assertEquals(Arrays.asList("..", "crystal.sav"), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        assertEquals(2, list.getCount());
        User.tap(list, 1);
        User.answer(ma, chooser);
        assertArrayEquals(save, DB.bytearray);
        assertNotNull(ma.findViewById(R.id.cook));
        assertEquals("File opened: " + new File(folder, "crystal.sav"), ShadowToast.getTextOfLatestToast());
        assertTrue(MA.filled);
    }

    @Test
    public void savingWritesTheFileWithItsChecksum() throws Exception {
        MA ma = User.open(User.save(), User.CRYSTAL);
        Arrays.fill(DB.bytearray, 0x2009, 0x2009 + 17, (byte) 0xFF);
        ma.findViewById(R.id.cook).performClick();
        assertEquals("cooked", ShadowToast.getTextOfLatestToast());
        byte[] written = Files.readAllBytes(User.file.toPath());
        assertArrayEquals(DB.bytearray, written);
        assertArrayEquals(User.of(0xEF, 0x10), User.bytes(written, 0x2D0D, 0, 0)); // 17 x 0xFF
    }

    @Test
    public void withNoAdLoadedSavingWritesNothing() throws Exception {
        MA ma = User.open(User.save(), User.CRYSTAL);
        ma.cookingInterstitial = new InterstitialAd(ma);
        DB.bytearray[0x2009] = 1;
        ma.findViewById(R.id.cook).performClick();
        assertEquals(ma.getString(R.string.please_ads), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Files.readAllBytes(User.file.toPath())[0x2009]);
    }

    /** The sum of the range, past four hex digits cut, is stored low byte first; each layout has its own range. */
    @Test
    public void checksumCoversEachLayoutsRange() {
        MA ma = Robolectric.buildActivity(MA.class).get();
        DB.bytearray = User.save();
        Arrays.fill(DB.bytearray, 0x2009, 0x2D69, (byte) 0xFF);
        DB.setGoldSilver();
        ma.checksum();
        assertArrayEquals(User.of(0xA0, 0x52), User.bytes(DB.bytearray, 0x2D69, 0, 0)); // 0xD60 bytes of 0xFF
        DB.setCrystal();
        ma.checksum();
        assertArrayEquals(User.of(0x86, 0x6E), User.bytes(DB.bytearray, 0x2D0D, 0, 0)); // 0xB7A bytes of 0xFF
    }
}
