/*
 * Checks the Pokédex screen against two 32-byte bit arrays, one bit per species at its number
 * minus one, lowest bit first. In that layout byte 3 bit 0 is Pikachu #25 and byte 18 bit 7 is
 * Chikorita #152. The setup sets those bits, the tests click the rows' boxes, and the assertions
 * read DB.bytearray: after pausing the activity in one test, right after the clicks in the other.
 */
package com.ralbevik.pokeditor;

import android.widget.LinearLayout;

import com.ralbevik.pokeditor.Tools.ImageCheckable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Pokédex of a Crystal save where Pikachu (#25) was seen and Chikorita (#152) caught. */
@RunWith(RobolectricTestRunner.class)
public class SelfPokedexActivityTest {

    /**
     * Seen starts 32 bytes after owned, one bit for each of 256 possible species.
     */
    static final int OWNED = 0x2A27, SEEN = 0x2A47;
    /**
     * List positions, not species numbers.
     */
    static final int CHIKORITA = 0, PIKACHU = 21, BULBASAUR = 225;
    private ActivityController<SelfPokedexActivity> pokedex;
    private SelfPokedexActivity screen;

    @Before
    public void openThePokedex() throws Exception {
        byte[] save = User.save();
        save[SEEN + 3] = 0x01;
        save[SEEN + 18] = (byte) 0x80;
        save[OWNED + 18] = (byte) 0x80;
        pokedex = User.press(User.open(save, User.CRYSTAL), R.id.pokedex, SelfPokedexActivity.class);
        screen = pokedex.get();
    }

    /** The seen or caught box of the species at row, in the list's order. */
    private ImageCheckable box(int row, int id) {
        // The list's first child comes before the species rows, so row r is child r + 1.
        return ((LinearLayout) screen.findViewById(R.id.ll)).getChildAt(row + 1).findViewById(id);
    }

    @Test
    public void marksSpeciesSeenAndCaughtOneByOne() {
        assertEquals(Arrays.asList(true, false, true, true), Arrays.asList(box(PIKACHU, R.id.seen).isChecked(),
                box(PIKACHU, R.id.captured).isChecked(), box(CHIKORITA, R.id.seen).isChecked(), box(CHIKORITA, R.id.captured).isChecked()));
        box(PIKACHU, R.id.captured).performClick();
        box(CHIKORITA, R.id.seen).performClick();
        box(BULBASAUR, R.id.captured).performClick();
        // Catching a species also marks it seen.
        assertTrue(box(BULBASAUR, R.id.seen).isChecked());
        pokedex.pause();
        // Bulbasaur is byte 0 bit 0 and Pikachu is byte 3 bit 0.
        assertArrayEquals(User.of(0x01, 0, 0, 0x01), User.bytes(DB.bytearray, OWNED, new int[4]));
        assertArrayEquals(User.of(0x01, 0, 0, 0x01), User.bytes(DB.bytearray, SEEN, new int[4]));
        assertEquals((byte) 0x80, DB.bytearray[OWNED + 18]);
        // Unmarking Chikorita as seen clears only its seen bit, while its caught bit stays.
        assertEquals(0, DB.bytearray[SEEN + 18]);
    }

    /** All caught marks all seen too; clearing all seen clears all caught too. */
    @Test
    public void allSeenAndAllCaughtBoxes() {
        ImageCheckable allSeen = screen.findViewById(R.id.all_seen), allCaught = screen.findViewById(R.id.all_captured);
        assertFalse(allSeen.isChecked());
        allCaught.performClick();
        assertTrue(allSeen.isChecked() && box(PIKACHU, R.id.seen).isChecked() && box(PIKACHU, R.id.captured).isChecked());
        // The 64 bytes span owned and then seen. 251 species fill 31 bytes plus three bits, hence
        // 0x07 in each array's last byte.
        byte[] all = new byte[64];
        Arrays.fill(all, (byte) 0xFF);
        all[31] = all[63] = 0x07; // bits of the 251 species only
        assertArrayEquals(all, User.bytes(DB.bytearray, OWNED, new int[64]));
        allSeen.performClick();
        assertFalse(allCaught.isChecked() || box(CHIKORITA, R.id.captured).isChecked());
        // Clearing all seen clears every owned bit too.
        assertArrayEquals(new byte[64], User.bytes(DB.bytearray, OWNED, new int[64]));
    }
}
