package com.ralbevik.pokeditor;

import android.widget.ListView;

import com.ralbevik.pokeditor.Tools.ListViewItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The PC boxes of a Crystal save: box 2 holds a Chikorita and a Cyndaquil, box 9 a Pikachu. */
@RunWith(RobolectricTestRunner.class)
public class PCPokemonsActivityTest {

    static final int BOX2 = 0x4450, BOX9 = 0x6450;
    private PCPokemonsActivity screen;

    @Before
    public void openTheBoxes() throws Exception {
        byte[] save = User.save();
        save[BOX2] = 2; save[BOX2 + 1] = (byte) 0x98; save[BOX2 + 2] = (byte) 0x9B; save[BOX2 + 3] = (byte) 0xFF;
        save[BOX2 + 0x16] = (byte) 0x98; save[BOX2 + 0x16 + 31] = 5;
        save[BOX2 + 0x36] = (byte) 0x9B; save[BOX2 + 0x36 + 31] = 9;
        save[BOX9] = 1; save[BOX9 + 1] = 25; save[BOX9 + 2] = (byte) 0xFF;
        save[BOX9 + 0x16] = 25; save[BOX9 + 0x16 + 31] = 30;
        screen = User.press(User.open(save, User.CRYSTAL), R.id.pc_pokemons, PCPokemonsActivity.class).get();
    }

    private ListView list() {
        return screen.findViewById(android.R.id.list);
    }

    private static String row(ListView list, int position) {
        ListViewItem item = (ListViewItem) list.getItemAtPosition(position);
        return item.name + " " + item.info;
    }

    /** Opens the box, gives its Pokémon at position a new species and nickname, and goes back with done. */
    private void rename(int box, int position, int species, String nickname) {
        User.tap(list(), box);
        User.tap(list(), position);
        screen.findViewById(R.id.pokemon_species).performClick();
        User.pick(R.id.numberPicker1, species, R.id.nickname, nickname);
        shadowOf(screen).clickMenuItem(R.id.done);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheBoxesAndEditsAPokemonInOne() {
        assertEquals(14, list().getCount());
        assertEquals(Arrays.asList("Box 1 0", "Box 2 2", "Box 14 0"), Arrays.asList(row(list(), 0), row(list(), 1), row(list(), 13)));
        User.tap(list(), 1);
        assertEquals(Arrays.asList("Ch*korita lv. 5", "C*ndaquil lv. 9"), Arrays.asList(row(list(), 0), row(list(), 1)));
        User.tap(list(), 1);
        assertEquals("9", User.text(screen, R.id.level_tv));
        User.type(screen, R.id.level_tv, "12");
        shadowOf(screen).clickMenuItem(R.id.done);
        ShadowLooper.idleMainLooper();
        assertEquals(14, list().getCount());
        assertEquals(12, DB.bytearray[BOX2 + 0x36 + 31]);
    }

    @Test
    public void aNewSpeciesGoesToThatBoxsListAndNickname() {
        rename(1, 1, 6, "TOTO");
        assertEquals((byte) 0x9E, DB.bytearray[BOX2 + 0x36]);
        assertArrayEquals(User.of(0x98, 0x9E, 0xFF), User.bytes(DB.bytearray, BOX2 + 1, 0, 0, 0));
        assertArrayEquals(User.of(0x93, 0x8E, 0x93, 0x8E, 0x50), User.bytes(DB.bytearray, BOX2 + 0x372 + 11, new int[5]));
        assertEquals(0, DB.bytearray[0x4002]);
    }

    /** An entry of unknown species is left out of the list, and the rows after it still open their own slots. */
    @Test
    public void aRowAfterAnUnknownSpeciesEditsItsOwnSlot() {
        DB.bytearray[BOX2 + 0x16] = (byte) 0xFC;
        rename(1, 0, 6, "TOTO");
        assertArrayEquals(User.of(0xFC, 0x9E), new byte[]{DB.bytearray[BOX2 + 0x16], DB.bytearray[BOX2 + 0x36]});
        assertArrayEquals(User.of(0x98, 0x9E), User.bytes(DB.bytearray, BOX2 + 1, 0, 0));
        assertArrayEquals(User.of(0x93, 0x8E), User.bytes(DB.bytearray, BOX2 + 0x372 + 11, 0, 0));
    }

    @Test
    public void boxesFromEightOnLieFromThePc7Block() {
        rename(8, 0, 22, "ZAP");
        assertEquals(26, DB.bytearray[BOX9 + 1]);
        assertArrayEquals(User.of(0x99, 0x80, 0x8F, 0x50), User.bytes(DB.bytearray, BOX9 + 0x372, new int[4]));
    }
}
