package com.ralbevik.pokeditor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The PC items of a Crystal save, whose bag holds a Potion just before them. */
@RunWith(RobolectricTestRunner.class)
public class PCItemsActivityTest {

    static final int COUNT = 0x247F;

    /** Opens the PC items of a save whose slots hold the given item and quantity pairs. */
    private static ActivityController<PCItemsActivity> open(int... slots) throws Exception {
        byte[] save = User.save();
        save[0x2420] = 1; save[0x2421] = 0x12; save[0x2422] = 5; save[0x2423] = (byte) 0xFF;
        save[COUNT] = (byte) (slots.length / 2);
        for (int i = 0; i < slots.length; i++) save[COUNT + 1 + i] = (byte) slots[i];
        save[COUNT + 1 + slots.length] = (byte) 0xFF;
        return User.press(User.open(save, User.CRYSTAL), R.id.pc_items, PCItemsActivity.class);
    }

    private static String row(PCItemsActivity screen, int slot) {
        View row = ((LinearLayout) screen.findViewById(R.id.ll)).getChildAt(slot);
        return ((TextView) row.findViewById(R.id.item)).getText() + " " + ((TextView) row.findViewById(R.id.num)).getText();
    }

    @Test
    public void aDialogPicksItemAndQuantityOfASlot() throws Exception {
        ActivityController<PCItemsActivity> pc = open(0x20, 3);
        PCItemsActivity screen = pc.get();
        assertEquals(50, ((LinearLayout) screen.findViewById(R.id.ll)).getChildCount());
        assertEquals(Arrays.asList("Rare C*ndy 3", "Empty 0"), Arrays.asList(row(screen, 0), row(screen, 1)));
        ((LinearLayout) screen.findViewById(R.id.ll)).getChildAt(1).performClick();
        User.pick(R.id.numberPicker1, DB.allitemscensored.length - 1, R.id.num, 7);
        assertEquals("Super R*d 7", row(screen, 1));
        pc.pause();
        assertArrayEquals(User.of(2, 0x20, 3, 0x3D, 7, 0xFF), User.bytes(DB.bytearray, COUNT, new int[6]));
    }

    /** Items after an empty slot move up, a zero quantity becomes one, and the count and end mark follow. */
    @Test
    public void leavingPacksTheItemsWithTheirCountAndEndMark() throws Exception {
        ActivityController<PCItemsActivity> pc = open(0x20, 3, 0, 0, 0, 0, 0x12, 0, 0, 0, 0x13, 2);
        pc.pause();
        assertArrayEquals(User.of(3, 0x20, 3, 0x12, 1, 0x13, 2, 0xFF, 0), User.bytes(DB.bytearray, COUNT, new int[9]));
    }
}
