/*
 * Drives the party screen of a Crystal save built byte by byte. The setup writes a two-member
 * party, opens it through User and keeps the started activity. Each test taps the first member,
 * switches tabs inside that same activity, edits fields or dialogs, presses done, and reads
 * DB.bytearray back at the member's offsets. The Pikachu record fixes every expected value. For
 * example, experience bytes 0x01, 0xE2, 0x40 show as 123456, and held item 0x9D shows as the
 * starred item name. Assertions on stored bytes hold only after done() has run.
 */
package com.ralbevik.pokeditor;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.ralbevik.pokeditor.Tools.ListViewItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The team list and the editor's three tabs, on a Crystal party of a Pikachu and a Nidoqueen. */
@RunWith(RobolectricTestRunner.class)
public class PokemonsActivityTest {

    /**
     * Offset of the first member's record. The second record starts 48 bytes later: its level goes
     * at PIKACHU + 48 + 31, the same index that holds the Pikachu's level 50.
     */
    static final int PIKACHU = 0x286D;
    private ActivityController<PokemonsActivity> team;
    private PokemonsActivity screen;
    private byte[] save;

    @Before
    public void openTheTeam() throws Exception {
        save = User.save();
        // Party count 2, which becomes the list's two rows. The species list follows with 25, 0x1F
        // and a closing 0xFF.
        save[0x2865] = 2;
        save[0x2866] = 25; save[0x2867] = 0x1F; save[0x2868] = (byte) 0xFF;
        // Index 1 is the held item, 2 to 5 the moves, 8 to 10 the experience and 21 to 22 the IV
        // nybbles. Index 27 is friendship, 29 and 30 the caught data, 31 the level, 32 the status,
        // and 34 to 37 current and max HP, big-endian.
        byte[] pikachu = User.of(25, 0x9D, 0x7E, 0x54, 0, 0, 0, 0, 0x01, 0xE2, 0x40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0xFA, 0xAA, 0, 0, 0, 0, 70, 0, 0x45, 0x03, 50, 0, 0, 0, 90, 0, 100);
        System.arraycopy(pikachu, 0, save, PIKACHU, pikachu.length);
        save[PIKACHU + 48] = 0x1F; save[PIKACHU + 48 + 31] = 40;
        // Each letter is shifted by 0x3F, so 'P' becomes 0x8F, the byte a refused nickname leaves
        // in place.
        User.name(save, 0x29CF, "PIKACHU");
        team = User.press(User.open(save, User.CRYSTAL), R.id.pokemons, PokemonsActivity.class);
        screen = team.get();
    }

    private ListView list() {
        return screen.findViewById(android.R.id.list);
    }

    /** Taps the first member, shows the tab, and returns the editor's activity. */
    private PokemonsActivity edit(String tab) {
        // The editor opens inside the same activity, so screen serves for the tabs, the fields and
        // done().
        User.tap(list(), 0);
        User.tab(screen, tab);
        return screen;
    }

    private void done() {
        shadowOf(screen).clickMenuItem(R.id.done);
        // Runs what done queued on the main looper before any assertion reads the list or
        // DB.bytearray.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsThePartyAndEditsAMemberInThreeTabs() {
        ListViewItem nidoqueen = (ListViewItem) list().getItemAtPosition(1);
        // Names come back with a letter starred, and info is "lv." plus the level byte at index
        // 31.
        assertEquals(Arrays.asList("P*kachu", "lv. 50", "N*doqueen", "lv. 40"), Arrays.asList(
                ((ListViewItem) list().getItemAtPosition(0)).name, ((ListViewItem) list().getItemAtPosition(0)).info,
                nidoqueen.name, nidoqueen.info));
        assertNotNull(edit("MAIN").findViewById(R.id.level_tv));
        User.tab(screen, "STATS");
        assertNotNull(screen.findViewById(R.id.shiny));
        User.tab(screen, "MOVES");
        assertNotNull(screen.findViewById(R.id.move1));
        done();
        assertEquals(2, list().getCount());
    }

    @Test
    public void mainTabEditsSpeciesNicknameItemAndCounts() {
        edit("MAIN");
        assertEquals("P*kachu", User.text(screen, R.id.pokemon_species));
        assertEquals("Heavy B*ll", User.text(screen, R.id.held_item));
        assertEquals("123456", User.text(screen, R.id.exp_points));
        assertEquals(Arrays.asList("1", "5", "3"), Arrays.asList(User.text(screen, R.id.time_tv),
                User.text(screen, R.id.atlevel_tv), User.text(screen, R.id.zone_tv)));
        screen.findViewById(R.id.pokemon_species).performClick();
        User.pick(R.id.numberPicker1, 22, R.id.nickname, "SPARKYTHEMOUSE");
        screen.findViewById(R.id.held_item).performClick();
        // The item list's last entry, stored as 0x3D.
        User.pick(R.id.numberPicker1, DB.allitemscensored.length - 1);
        assertEquals("Super R*d", User.text(screen, R.id.held_item));
        User.type(screen, R.id.level_tv, "60");
        User.type(screen, R.id.friendship_tv, "300");
        User.type(screen, R.id.atlevel_tv, "7");
        done();
        // Species 26 and item 0x3D are the record's first two bytes, and the party's species list
        // entry changes with them.
        assertArrayEquals(User.of(26, 0x3D), User.bytes(DB.bytearray, PIKACHU, 0, 0));
        assertEquals(26, DB.bytearray[0x2866]);
        // Friendship 300 is capped at 0xFF. The caught byte becomes 0x47, which is time 1 in the
        // top two bits over level 7, and the level byte becomes 60.
        assertArrayEquals(User.of(0xFF, 0, 0x47, 0x03, 60), User.bytes(DB.bytearray, PIKACHU + 27, new int[5]));
        // The nickname is cut to ten letters, then 0x50, then a 0 byte.
        assertArrayEquals(User.of(0x92, 0x8F, 0x80, 0x91, 0x8A, 0x98, 0x93, 0x87, 0x84, 0x8C, 0x50, 0), User.bytes(DB.bytearray, 0x29CF, new int[12]));
    }

    /** Status, caught time 3 and zone 3 with bit 7 set come back as they were after the main tab. */
    @Test
    public void mainTabKeepsStatusCaughtTimeAndZoneBit7() {
        // 0xC5 is time 3 over level 5, 0x83 is zone 3 with bit 7 set, and status byte 8 goes at
        // index 32.
        DB.bytearray[PIKACHU + 29] = (byte) 0xC5; DB.bytearray[PIKACHU + 30] = (byte) 0x83; DB.bytearray[PIKACHU + 32] = 8;
        edit("MAIN");
        // Status byte 8 selects spinner row 5.
        assertEquals(Arrays.asList("3", "5", "3", 5), Arrays.asList(User.text(screen, R.id.time_tv), User.text(screen, R.id.atlevel_tv),
                User.text(screen, R.id.zone_tv), ((Spinner) screen.findViewById(R.id.status_condition)).getSelectedItemPosition()));
        done();
        assertArrayEquals(User.of(0xC5, 0x83, 50, 8), User.bytes(DB.bytearray, PIKACHU + 29, new int[4]));
    }

    @Test
    public void mainTabKeepsLevelAndHpWithinTheirLimits() {
        edit("MAIN");
        screen.findViewById(R.id.pokemon_species).performClick();
        // A nickname with a letter outside the game's charset is refused with a toast, and the
        // name bytes stay as they were.
        User.pick(R.id.numberPicker1, 21, R.id.nickname, "\u03A9MEGA");
        assertEquals(screen.getString(R.string.name_letters), ShadowToast.getTextOfLatestToast());
        assertEquals((byte) 0x8F, DB.bytearray[0x29CF]);
        // An emptied field reads back as "0".
        User.type(screen, R.id.time_tv, "");
        assertEquals("0", User.text(screen, R.id.time_tv));
        User.type(screen, R.id.time_tv, "5");
        assertEquals(screen.getString(R.string.caught_time_limit), ShadowToast.getTextOfLatestToast());
        assertEquals("100", User.text(screen, R.id.max_hp));
        // Current HP above the max of 100 is refused with a toast and ends up stored as 100.
        User.type(screen, R.id.current_hp, "150");
        assertEquals("HP must be between 0 and 100.", ShadowToast.getTextOfLatestToast());
        User.type(screen, R.id.level_tv, "0");
        assertEquals(screen.getString(R.string.level_limit), ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.status_condition)).setSelection(2);
        ShadowLooper.idleMainLooper();
        done();
        // Time 5 is refused, leaving 0xC5 (time 3 over level 5). Level 0 is refused and the level
        // byte ends at 2. Spinner row 2 stores status 4, and current HP is 0, 100.
        assertArrayEquals(User.of(0xC5, 0x03, 2, 4, 0, 0, 100), User.bytes(DB.bytearray, PIKACHU + 29, new int[7]));
    }

    @Test
    public void statsTabComputesStatsFromTheBaseStatsAndWritesThem() {
        edit("STATS");
        // The HP IV of 8 comes from the parity of the other IVs in 0xFA 0xAA: attack 15 is odd and
        // adds 8, while defense, speed and special 10 are even.
        assertEquals(Arrays.asList("8", "103", "75", "45", "105", "65", "55"), Arrays.asList(User.text(screen, R.id.hp_ivs),
                User.text(screen, R.id.hp_stats), User.text(screen, R.id.att_stats), User.text(screen, R.id.def_stats),
                User.text(screen, R.id.speed_stats), User.text(screen, R.id.spatt_stats), User.text(screen, R.id.spdef_stats)));
        Switch shiny = screen.findViewById(R.id.shiny);
        assertTrue(shiny.isChecked());
        User.type(screen, R.id.hp_evs, "65535");
        // Maximum HP EVs raise max HP from 103 to 134.
        assertEquals("134", User.text(screen, R.id.hp_stats));
        shiny.performClick();
        // Unchecking shiny turns attack 15 into 13, stored as the 0xD nybble of 0xDA.
        assertEquals("13", User.text(screen, R.id.att_ivs));
        done();
        // The HP EVs sit big-endian at indices 11 and 12.
        assertArrayEquals(User.of(0xFF, 0xFF), User.bytes(DB.bytearray, PIKACHU + 11, 0, 0));
        assertEquals((byte) 0xDA, DB.bytearray[PIKACHU + 21]);
        // Max HP 134 and attack 73 are written as two-byte values from index 36.
        assertArrayEquals(User.of(0, 134, 0, 73), User.bytes(DB.bytearray, PIKACHU + 36, new int[4]));
    }

    /** Shiny needs defense, speed and special 10 and an attack with its bit 2 set; the switch makes it so. */
    @Test
    public void shinyRule() {
        edit("STATS");
        User.type(screen, R.id.att_ivs, "4");
        Switch shiny = screen.findViewById(R.id.shiny);
        // With the other IVs at 10, attack 4 turns the switch off and attack 6 turns it back on.
        assertFalse(shiny.isChecked());
        User.type(screen, R.id.att_ivs, "6");
        assertTrue(shiny.isChecked());
        User.type(screen, R.id.def_ivs, "11");
        assertFalse(shiny.isChecked());
        // Turning the switch on sets attack 15 and defense 10, and the HP IV follows as 8.
        shiny.performClick();
        assertEquals(Arrays.asList("15", "10", "8"), Arrays.asList(User.text(screen, R.id.att_ivs),
                User.text(screen, R.id.def_ivs), User.text(screen, R.id.hp_ivs)));
    }

    @Test
    public void movesTabPicksFromTheMoveList() {
        // A fourth-slot move byte of 0xFC shows as Empty.
        DB.bytearray[PIKACHU + 5] = (byte) 0xFC;
        edit("MOVES");
        assertEquals(Arrays.asList("Fire Bl*st", "Th*ndershock", "Empty", "Empty"), Arrays.asList(User.text(screen, R.id.move1),
                User.text(screen, R.id.move2), User.text(screen, R.id.move3), User.text(screen, R.id.move4)));
        screen.findViewById(R.id.move3).performClick();
        // The picker value is the move's position in DB.moves, while the button shows the starred
        // name.
        User.pick(R.id.numberPicker1, Arrays.asList(DB.moves).indexOf("Haze"));
        screen.findViewById(R.id.move4).performClick();
        User.pick(R.id.numberPicker1, Arrays.asList(DB.moves).indexOf("Rock Slide"));
        assertEquals("R*ck Slide", User.text(screen, R.id.move4));
        done();
        // Haze and Rock Slide are stored as 0x72 and 0x9D in the third and fourth slots.
        assertArrayEquals(User.of(0x7E, 0x54, 0x72, 0x9D), User.bytes(DB.bytearray, PIKACHU + 2, new int[4]));
    }

    /** The same party in a Gold save, opened by a fresh start in which no Crystal save has set the move names. */
    @Test
    public void goldSaveShowsTheMoves() throws Exception {
        // Copies the whole party, from its count through the first nickname's 11 bytes, to 0x288A,
        // where the Gold save is read.
        System.arraycopy(save, 0x2865, save, 0x288A, 0x29CF + 11 - 0x2865);
        // Clears the starred move names so that only the Gold save can set them.
        DB.movescensored = null;
        screen = User.press(User.open(save, User.GOLD), R.id.pokemons, PokemonsActivity.class).get();
        edit("MOVES");
        assertEquals(Arrays.asList("Fire Bl*st", "Th*ndershock"), Arrays.asList(User.text(screen, R.id.move1), User.text(screen, R.id.move2)));
    }
}
