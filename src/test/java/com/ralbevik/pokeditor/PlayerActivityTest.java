package com.ralbevik.pokeditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private ActivityController<PlayerActivity> player;
    private PlayerActivity screen;

    /** A Crystal save whose player is GOLD, rival SILVER, with 100000 money, 300 coins and 12:34:56 played. */
    @Before
    public void openThePlayer() throws Exception {
        byte[] save = User.save();
        User.name(save, 0x200B, "GOLD");
        User.name(save, 0x2021, "SILVER");
        save[0x23DC] = 0x01; save[0x23DD] = (byte) 0x86; save[0x23DE] = (byte) 0xA0;
        save[0x23E3] = 0x01; save[0x23E4] = 0x2C;
        save[0x2053] = 12; save[0x2054] = 34; save[0x2055] = 56;
        save[0x3E3D] = 1;
        player = User.press(User.open(save, User.CRYSTAL), R.id.player, PlayerActivity.class);
        screen = player.get();
    }

    /** The play time as the three fields show it, hh:mm:ss. */
    private String time() {
        return User.text(screen, R.id.hh) + ":" + User.text(screen, R.id.mm) + ":" + User.text(screen, R.id.ss);
    }

    @Test
    public void showsThePlayerAndWritesItBackOnLeaving() {
        assertEquals("GOLD", User.text(screen, R.id.name));
        assertEquals("SILVER", User.text(screen, R.id.rivalname));
        assertEquals("100000", User.text(screen, R.id.money));
        assertEquals("300", User.text(screen, R.id.casino));
        assertEquals("12:34:56", time());
        User.type(screen, R.id.name, "KRIS");
        User.type(screen, R.id.rivalname, "AB");
        User.type(screen, R.id.money, "123456");
        User.type(screen, R.id.casino, "9999");
        User.type(screen, R.id.hh, "99");
        screen.findViewById(R.id.gender).performClick();
        player.pause();
        assertArrayEquals(User.of(0x8A, 0x91, 0x88, 0x92, 0x50, 0x50, 0x50, 0x50), User.bytes(DB.bytearray, 0x200B, new int[8]));
        assertArrayEquals(User.of(0x80, 0x81, 0x50), User.bytes(DB.bytearray, 0x2021, 0, 0, 0));
        assertArrayEquals(User.of(0x01, 0xE2, 0x40, 0, 0, 0, 0, 0x27, 0x0F), User.bytes(DB.bytearray, 0x23DC, new int[9]));
        assertArrayEquals(User.of(99, 34, 56), User.bytes(DB.bytearray, 0x2053, 0, 0, 0));
        assertArrayEquals(User.of(0, 0), new byte[]{DB.bytearray[0x3E3D], DB.bytearray[0x206A]});
    }

    /** Gold/Silver keep the time one byte later than Crystal, and the frames after the seconds. */
    @Test
    public void goldSilverTimeSitsOneByteLater() throws Exception {
        byte[] save = User.save();
        save[0x2054] = 12; save[0x2055] = 34; save[0x2056] = 56; save[0x2057] = 30;
        player = User.press(User.open(save, User.GOLD), R.id.player, PlayerActivity.class);
        screen = player.get();
        assertEquals("12:34:56", time());
        User.type(screen, R.id.ss, "7");
        player.pause();
        assertArrayEquals(User.of(12, 34, 7, 30), User.bytes(DB.bytearray, 0x2054, new int[4]));
    }

    @Test
    public void aNameOverEightLettersIsRefused() {
        User.type(screen, R.id.name, "SUPERLONG");
        User.type(screen, R.id.money, "5");
        player.pause();
        assertEquals(screen.getString(R.string.name_limit), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(User.of(0x86, 0x8E, 0x8B, 0x83, 0x50), User.bytes(DB.bytearray, 0x200B, new int[5]));
        assertEquals((byte) 0xA0, DB.bytearray[0x23DE]);
    }

    @Test
    public void aNameWithALetterPastTheCharsetIsRefused() {
        User.type(screen, R.id.rivalname, "\u03A9MEGA");
        player.pause();
        assertEquals(screen.getString(R.string.name_letters), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(User.of(0x92, 0x88), User.bytes(DB.bytearray, 0x2021, 0, 0));
    }

    /** Money that is not a number, or a play time too long for one, is refused. */
    @Test
    public void moneyOrTimeThatIsNotANumberIsRefused() {
        User.type(screen, R.id.money, "12.5");
        User.type(screen, R.id.name, "KRIS");
        player.pause();
        assertEquals(screen.getString(R.string.decimals_not_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals((byte) 0x86, DB.bytearray[0x200B]);
        player.resume();
        User.type(screen, R.id.money, "5");
        User.type(screen, R.id.hh, "99999999999");
        player.pause();
        assertEquals((byte) 0x86, DB.bytearray[0x200B]);
    }

    @Test
    public void moneyAndCoinsPastTheirBytesOrBelowZeroAreClamped() {
        User.type(screen, R.id.money, " 99999999 ");
        User.type(screen, R.id.casino, "70000");
        player.pause();
        assertArrayEquals(User.of(0xFF, 0xFF, 0xFF, 0, 0, 0, 0, 0xFF, 0xFF), User.bytes(DB.bytearray, 0x23DC, new int[9]));
        player.resume();
        User.type(screen, R.id.money, "-5");
        User.type(screen, R.id.casino, "-1");
        player.pause();
        assertArrayEquals(User.of(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), User.bytes(DB.bytearray, 0x23DC, new int[11]));
    }
}
