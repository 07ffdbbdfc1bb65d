/*
 * Shows and edits player data held in the shared buffer DB.bytearray. onCreate reads the name,
 * rival name, money, casino chips, play time and gender from fixed offsets into the input fields.
 * onPause writes the fields back through save() and then stores the whole buffer, Base64-encoded,
 * under "BYTEARRAY" in SharedPreferences. Names are converted by subtracting or adding 0x3F per
 * byte, and numbers are stored big-endian. save() writes only when control() accepts the input,
 * and the gender switch writes its bytes at once instead of going through save().
 */
package com.ralbevik.pokeditor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.ralbevik.pokeditor.Tools.Hex;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Formatter;

public class PlayerActivity extends AppCompatActivity {

    EditText name;
    EditText rivalname;
    EditText money;
    /**
     * Static, so the last control() result is shared by every instance; control() sets it to true
     * only in the name-length branch, and every other check can only clear it.
     */
    public static boolean permission = true;
    public String name2 = "Player";
    EditText hh;
    EditText mm;
    EditText ss;
    EditText casino;
    Switch gender;
    SharedPreferences prefs;
    LinearLayout ll;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.player_layout);

        prefs = getSharedPreferences("PREFERENCES", MODE_PRIVATE);

        name = findViewById(R.id.name);
        money = findViewById(R.id.money);
        casino = findViewById(R.id.casino);
        rivalname = findViewById(R.id.rivalname);
        hh = findViewById(R.id.hh);
        mm = findViewById(R.id.mm);
        ss = findViewById(R.id.ss);
        gender = findViewById(R.id.gender);



        // The readers run in this order; an exception in one is printed and the readers after it
        // are skipped, so those fields keep their layout defaults.
        try {
            getName();
            getMoney();
            getRivalName();
            getCasinoChips();
            getTime();
            getGender();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (RuntimeException e)    {
            e.printStackTrace();
        }


    }


    public void getName() throws UnsupportedEncodingException, RuntimeException    {


        // Reads 8 bytes from this offset; each byte becomes two hex digits, so the Formatter ends
        // up holding a 16-digit string.
        int ind = DB.nameindex;

        Formatter format = new Formatter();

        for (int a = 0; a < 8; a++) {

            // %02X prints a byte as unsigned, so a byte of -128 becomes "80" rather than a
            // sign-extended value.
            format
                    .format("%02X", DB.bytearray[ind + a]);
        }

        // Example: stored bytes 80 81 give "8081", which fromPkToHex turns into "4142" and the
        // ASCII decode turns into "AB"; trim() then drops leading and trailing spaces and control
        // characters.
        String nameS = fromPkToHex(format.toString());

        String nameS1 = new String(Hex.decodeHex(nameS.toCharArray()), "ASCII");
        name.setText(nameS1.trim());

        format.close();
    }


    public void getRivalName() throws UnsupportedEncodingException, RuntimeException    {

        int ind = DB.rivalnameindex;

        Formatter format = new Formatter();

        for (int a = 0; a < 8; a++) {

            // Bytes are formatted only while the rival name's second byte differs from 0x32;
            // otherwise nothing is formatted and the decoded rival name comes from an empty hex
            // string.
            if (DB.bytearray[DB.rivalnameindex + 1] != 0x32) {
                format
                        .format("%02X", DB.bytearray[ind + a]);
            }
        }

        String nameS = fromPkToHex(format.toString());

        String nameS1 = new String(Hex.decodeHex(nameS.toCharArray()), "ASCII");
        rivalname.setText(nameS1.trim());

        format.close();
    }


    public void getMoney() throws UnsupportedEncodingException, RuntimeException {
        // Three bytes read big-endian: 01 86 A0 gives "0186A0", which parses to 100000.
        int ind = DB.money;

        Formatter format = new Formatter();

        for (int a = 0; a < 3; a++) {

            format
                    .format("%02X", DB.bytearray[ind + a]);
        }

        int value = Integer.parseInt(format.toString(), 16);
        money.setText(String.valueOf(value));
        format.close();
    }

    public void getCasinoChips() throws UnsupportedEncodingException, RuntimeException {
        // Two bytes read big-endian: FF FF gives 65535, the limit that control() enforces on
        // input.
        int ind = DB.casino;

        Formatter format = new Formatter();

        for (int a = 0; a < 2; a++) {

            format
                    .format("%02X", DB.bytearray[ind + a]);
        }

        int value = Integer.parseInt(format.toString(), 16);
        casino.setText(String.valueOf(value));
        format.close();
    }

    public void getTime() throws UnsupportedEncodingException, RuntimeException {


        // Hour, minute and second are one byte each and are formatted and parsed separately, so
        // 0x3B shows as 59.
        int ind = DB.hour;
        Formatter format = new Formatter();

        format.format("%02X", DB.bytearray[ind]);

        int value = Integer.parseInt(format.toString(), 16);
        hh.setText(String.valueOf(value));
        format.close();


        ind = DB.minute;
        format = new Formatter();

        format.format("%02X", DB.bytearray[ind]);

        value = Integer.parseInt(format.toString(), 16);
        mm.setText(String.valueOf(value));
        format.close();


        ind = DB.second;
        format = new Formatter();

        format.format("%02X", DB.bytearray[ind]);

        value = Integer.parseInt(format.toString(), 16);
        ss.setText(String.valueOf(value));
        format.close();


    }

    public void getGender() {

        int ind = DB.gender;

        // 0x00 checks the switch and 0x01 clears it; any other byte leaves the switch in its
        // layout state.
        if (DB.bytearray[ind] == 0x00) {
            gender.setChecked(true);
        } else if (DB.bytearray[ind] == 0x01) {
            gender.setChecked(false);
        }


    }    public void setName() {


        // The eight 0x50 bytes go in first, so a name shorter than eight characters leaves 0x50 in
        // the unused slots instead of old characters.
        byte[] append = new byte[]{0x50, 0x50, 0x50, 0x50, 0x50, 0x50, 0x50, 0x50};
        replace(DB.bytearray, append, DB.nameindex);

        String names = String.valueOf(name.getText());

        // Each character becomes its hex code, which is decoded to bytes and shifted by 0x3F: "AB"
        // gives "4142", then bytes 41 42, then 80 81. control() limits the name to eight
        // characters before save() calls this method.
        byte[] namea = Hex.decodeHex(stringToHex(names).toCharArray());
        namea = fromHexToPk(namea);

        replace(DB.bytearray, namea, DB.nameindex);


    }



    public void setRivalName()  {

        // The same fill-then-write sequence as setName, but at DB.rivalnameindex.
        byte[] append = new byte[]{0x50, 0x50, 0x50, 0x50, 0x50, 0x50, 0x50, 0x50};
        replace(DB.bytearray, append, DB.rivalnameindex);

        String names = String.valueOf(rivalname.getText());


        byte[] namea = Hex.decodeHex(stringToHex(names).toCharArray());
        namea = fromHexToPk(namea);
        replace(DB.bytearray, namea, DB.rivalnameindex);


    }

    public void setMoney() {

        String moneys = money.getText()
                .toString();

        int value = Integer.parseInt(moneys);

        moneys = Integer.toHexString(value);

        // replace left-pads to six digits: 100000 gives "186a0", padded to "0186a0" and written as
        // 01 86 A0. control() clamps the value to 16777215, so the hex never needs more than three
        // bytes.
        replace(DB.bytearray, "000000", DB.money, 3);
        replace(DB.bytearray, moneys, DB.money, 3);

    }

    public void setCasinoChips() {

        String moneys = casino.getText()
                .toString();

        int value = Integer.parseInt(moneys);

        moneys = Integer.toHexString(value);


        // Padding to four digits overwrites both bytes, so no clearing step is needed; 65535
        // becomes "ffff".
        replace(DB.bytearray, moneys, DB.casino, 2);

    }

    public void setTime() {

        String seconds = ss.getText().toString();
        // An empty field counts as 0; control() has already refused any other text that is not a
        // number.
        if (seconds.equals("")) {
            seconds = "0";
        }

        int value = Integer.parseInt(seconds);

        seconds = Integer.toHexString(value);

        // Values above 0xFF are cut by removing two leading hex digits at a time: 300 is "12c",
        // which becomes "c", is padded to "0c" and is written as 0x0C.
        while (seconds.length() > 2) {
            seconds = new StringBuilder().append(seconds).delete(0, 2).toString();
        }


        replace(DB.bytearray, seconds, DB.second, 1);


        String minutes = mm.getText().toString();
        if (minutes.equals("")) {
            minutes = "0";
        }

        value = Integer.parseInt(minutes);

        minutes = Integer.toHexString(value);

        while (minutes.length() > 2) {
            minutes = new StringBuilder().append(minutes).delete(0, 2).toString();
        }


        replace(DB.bytearray, minutes, DB.minute, 1);


        String hours = hh.getText().toString();
        if (hours.equals("")) {
            hours = "0";
        }

        value = Integer.parseInt(hours);

        hours = Integer.toHexString(value);

        while (hours.length() > 2) {
            hours = new StringBuilder().append(hours).delete(0, 2).toString();
        }


        replace(DB.bytearray, hours, DB.hour, 1);

    }

    public void save()  {
        // Gender is absent because onSwitchClicked already writes it. If control() rejects the
        // input, nothing is written, but onPause still stores the buffer.
        if (control())    {
            setName();
            setMoney();
            setRivalName();
            setCasinoChips();
            setTime();
        }
    }

    @Override
    public void onPause()   {
        super.onPause();
        // save() runs before encoding so that the stored copy includes the current field values.
        save();
        String encodedBytearray = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
        prefs.edit()
                .putString("BYTEARRAY", encodedBytearray)
                .apply();
    }

    @Override
    public void onResume()  {
        super.onResume();

        // The encoded current buffer is the default when nothing is stored yet. onCreate has
        // already filled the fields from the buffer before this line replaces it.
        String encodedBytearray = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
        encodedBytearray = prefs.getString("BYTEARRAY", encodedBytearray);
        DB.bytearray = Base64.decode(encodedBytearray, Base64.DEFAULT);
    }

    public static int un(byte b) {
        // Masks to the unsigned value, so a byte of -1 gives 255.
        return b & 0xFF;
    }

    /**
     * Subtracts 0x3F from each hex pair and writes the result back as a hex pair in the same
     * position. Results below zero keep their low byte: 0x30 gives F1. Results of 0x80 or more
     * come back from toByteArray as two bytes with a leading 00, and only that "00" is kept.
     */
    public static String fromPkToHex(String str) {

        char[] finalarray = new char[str.length()];

        for (int a = 0; a + 1 < str.length(); a += 2) {

            String s = String.valueOf(str.charAt(a)) + String.valueOf(str.charAt(a + 1));

            int value = Integer.parseInt(s, 16);

            byte[] valueBytes = BigInteger.valueOf(value - 0x3F).toByteArray();

            char[] hexValue = Hex.encodeHex(valueBytes);

            finalarray[a] = hexValue[0];
            finalarray[a+1] = hexValue[1];

        }

        return String.valueOf(finalarray);
    }

    public void replace(byte[] array, String app, int ind, int lim) {

        // Trims the string, then left-pads it with zeros to lim*2 digits so that odd-length output
        // from Integer.toHexString decodes to whole bytes. A longer string is not shortened and
        // writes every byte it has.
        String b = app.trim();

        while (b.length() < (lim * 2))  {
            b = "0" + b;
        }

        byte[] append = Hex.decodeHex(b.toCharArray());

        for (int a = 0; a < append.length; a++) {
            array[ind + a] = append[a];

        }


    }

    /**
     * Copies append into array starting at ind; an index past the end of the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void replace(byte[] array, byte[] append, int ind) {

        for (int a = 0; a < append.length; a++) {
            array[ind + a] = append[a];

        }

    }

    /**
     * Adds 0x3F to each byte and keeps the low eight bits: 0x41 becomes 0x80, and 0xC1 wraps to
     * 0x00.
     */
    public static byte[] fromHexToPk(byte[] b) {

        byte[] finalarray = new byte[b.length];

        for (int a = 0; a < b.length; a++) {

            finalarray[a] = (byte) (b[a] + 0x3F);
        }
        return finalarray;
    }

    /**
     * Appends each character's code in hex without padding: "AB" gives "4142", while a code below
     * 0x10 adds only one digit.
     */
    public static String stringToHex(String str) {

        char[] chars = str.toCharArray();

        StringBuffer hex = new StringBuffer();

        for (int a = 0; a < chars.length; a++) {

            hex.append(Integer.toHexString(chars[a]));
        }


        return hex.toString();
    }

    /**
     * Trims the numeric fields, shows a toast for each failed check and returns the static flag.
     * Money above 16777215 and chips above 65535 are clamped, not rejected, to fit their three-
     * and two-byte fields; below 0 both become 0.
     */
    public boolean control() {

        money.setText(money.getText().toString().trim());
        casino.setText(casino.getText().toString().trim());
        

        if (name.getText().toString().length() > 8) {
            permission = false;

            Toast.makeText(this, getResources().getString(R.string.name_limit), Toast.LENGTH_SHORT).show();
        } else {
            permission = true;

        }

        if (rivalname.getText().toString().length() > 8) {
            permission = false;

            Toast.makeText(this, getResources().getString(R.string.rival_name_limit), Toast.LENGTH_SHORT).show();
        }

        // stringToHex gives an odd number of digits, which decodeHex refuses, for the codes below
        // 0x10 and from 0x100 to 0xFFF.
        if (!(name.getText().toString() + rivalname.getText().toString()).matches("[^\\x00-\\x0F\\u0100-\\u0FFF]*")) {
            permission = false;

            Toast.makeText(this, getResources().getString(R.string.name_letters), Toast.LENGTH_SHORT).show();
        }
        try {
            // Empty or non-integer text makes parseInt throw, and the throw rejects the save. If
            // the money text fails, the chips clamp below is skipped.
            if (Integer.parseInt(money.getText().toString()) > 16777215) {
                money.setText("16777215");
            } else if (Integer.parseInt(money.getText().toString()) < 0) {
                money.setText("0");
            }

            if (Integer.parseInt(casino.getText().toString()) > 65535) {
                casino.setText("65535");
            } else if (Integer.parseInt(casino.getText().toString()) < 0) {
                casino.setText("0");
            }

            // An empty time field counts as 0 in setTime; any other text must parse as well.
            for (EditText time : new EditText[]{hh, mm, ss}) {
                if (!time.getText().toString().equals("")) Integer.parseInt(time.getText().toString());
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.decimals_not_allowed), Toast.LENGTH_SHORT).show();
            permission = false;
        }
        return permission;
    }

    public void onSwitchClicked(View view)  {

        // Writes the gender and palette bytes at once: both become 0x00 when checked and 0x01 when
        // not, the same mapping getGender reads.
        boolean on = ((Switch) view).isChecked();

        if (on) {

            DB.bytearray[DB.gender] = 0x00;
            DB.bytearray[DB.palette] = 0x00;

        } else {

            DB.bytearray[DB.gender] = 0x01;
            DB.bytearray[DB.palette] = 0x01;

        }

    }


}
