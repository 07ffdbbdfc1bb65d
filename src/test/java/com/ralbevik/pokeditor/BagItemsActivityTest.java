package com.ralbevik.pokeditor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevik.pokeditor.Tools.ImageCheckable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bag of a Crystal save holding the Bicycle, a byte that is no key item, 54 Poké Balls (54 is the Coin
 * Case's code), one TM01 and one HM07.
 */
@RunWith(RobolectricTestRunner.class)
public class BagItemsActivityTest {

    static final int KEY_COUNT = 0x244A, BALL_COUNT = 0x2465, TM = 0x23E7;
    private ActivityController<BagItemsActivity> bag;
    private BagItemsActivity screen;

    @Before
    public void openTheBag() throws Exception {
        byte[] save = User.save();
        save[KEY_COUNT] = 2; save[KEY_COUNT + 1] = 0x07; save[KEY_COUNT + 2] = 0x05; save[KEY_COUNT + 3] = (byte) 0xFF;
        save[BALL_COUNT] = 1; save[BALL_COUNT + 1] = 0x05; save[BALL_COUNT + 2] = 54; save[BALL_COUNT + 3] = (byte) 0xFF;
        save[TM] = 1; save[TM + 56] = 1;
        bag = User.press(User.open(save, User.CRYSTAL), R.id.bag_items, BagItemsActivity.class);
        screen = bag.get();
    }

    /** Row i of the shown tab's list (the key items' list starts with the select-all box). */
    private View row(int i) {
        return ((LinearLayout) screen.findViewById(R.id.ll)).getChildAt(i);
    }

    private ImageCheckable got(int keyItem) {
        return row(keyItem + 1).findViewById(R.id.got);
    }

    @Test
    public void keyItemsAreCheckedOneByOne() {
        assertTrue(got(1).isChecked());
        assertFalse(got(0).isChecked());
        got(0).performClick();
        bag.pause();
        assertArrayEquals(User.of(2, 0x85, 0x07, 0xFF), User.bytes(DB.bytearray, KEY_COUNT, new int[4]));
    }

    @Test
    public void keyItemsAreCheckedAllAtOnceAndClearedAgain() {
        ImageCheckable all = screen.findViewById(R.id.select_all);
        assertFalse(all.isChecked());
        all.performClick();
        assertTrue(got(21).isChecked());
        bag.pause();
        assertArrayEquals(User.of(22, 0x85, 0x07), User.bytes(DB.bytearray, KEY_COUNT, 0, 0, 0));
        assertArrayEquals(User.of(0x3D, 0xFF), User.bytes(DB.bytearray, KEY_COUNT + 22, 0, 0));
        bag.resume();
        all.performClick();
        assertFalse(got(1).isChecked());
        bag.pause();
        assertArrayEquals(User.of(0, 0xFF, 0), User.bytes(DB.bytearray, KEY_COUNT, 0, 0, 0));
    }

    @Test
    public void keyItemsStayCheckedAfterTheOtherTab() {
        User.tab(screen, "TMHM");
        User.tab(screen, "KEY");
        assertTrue(got(1).isChecked());
        got(2).performClick();
        bag.pause();
        assertArrayEquals(User.of(2, 0x07, 0x74, 0xFF), User.bytes(DB.bytearray, KEY_COUNT, new int[4]));
    }

    @Test
    public void tmHmCountsGoFrom0To99ForAll57() {
        User.tab(screen, "TMHM");
        assertEquals(57, ((LinearLayout) screen.findViewById(R.id.ll)).getChildCount());
        assertEquals("1", ((TextView) row(56).findViewById(R.id.num)).getText().toString());
        row(56).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        row(0).performClick();
        User.pick(R.id.numberPicker1, 99);
        assertEquals("99", ((TextView) row(0).findViewById(R.id.num)).getText().toString());
        bag.pause();
        assertEquals(99, DB.bytearray[TM]);
        assertEquals(1, DB.bytearray[TM + 56]);
    }
}
