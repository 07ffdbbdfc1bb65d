/*
 * Main screen that loads a save file into the shared buffer DB.bytearray, opens the editors and
 * writes the buffer back. setGame's result calls pick with the chosen game name; pick loads that
 * game's tables and opens a file chooser. The chosen file is read into DB.bytearray, kept in
 * preferences as Base64, and marked by the static filled flag. save only shows an interstitial ad,
 * and closing that ad calls cook, which recomputes the checksum and overwrites file. Static fields
 * outlive the activity, so a recreated activity restores the buffer from preferences.
 */
package com.ralbevik.pokeditor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralbevik.filechooser.FileChooserActivity;
import com.ralbevik.pokeditor.Tools.AppRater;
import com.ralbevik.pokeditor.Tools.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.util.Formatter;

public class MA extends AppCompatActivity{
    /**
     * The save file last read; cook overwrites it, so a file must have been picked first.
     */
    public static File file;
    InterstitialAd pickingInterstitial;
    InterstitialAd cookingInterstitial;
    public int ads = 0;
    /**
     * Each byte of a loaded file is appended here as two uppercase hex digits; being static, the
     * text accumulates across loads.
     */
    public static Formatter formatter = new Formatter();
    /**
     * Set once a file is read; it chooses the start layout and the help text, and gates restoring
     * the buffer in onResume.
     */
    public static boolean filled = false;
    /**
     * Request codes that onActivityResult uses to tell the file chooser result from the game
     * selection result.
     */
    public static final int PICKED = 98;
    public static final int SET = 97;
    SharedPreferences prefs;
    public boolean gameSet = false;

    public String name = "MainActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        prefs = getSharedPreferences("PREFERENCES", MODE_PRIVATE);
        DB.time = System.currentTimeMillis();
        // With no file loaded the presentation layout is shown; otherwise the main menu is shown
        // and the buffer is rebuilt from the Base64 copy under BYTEARRAY.
        if(!filled) {
            DB.bytearray = Base64.decode("", Base64.DEFAULT);
            setContentView(R.layout.presentation_layout);
            pick = findViewById(R.id.firstpick);
        }
        else
        {
            setContentView(R.layout.main_menu_layout);
            DB.bytearray = Base64.decode(prefs.getString("BYTEARRAY", ""), Base64.DEFAULT);
        }
        cookingInterstitial = new InterstitialAd(this);
        cookingInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        pickingInterstitial = new InterstitialAd(this);
        pickingInterstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Saving happens only when this ad closes: a new ad is requested, the screen is locked to
        // portrait, then cook writes the file.
        cookingInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                MA.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                try {
                    cook();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(MA.this, getResources().getString(R.string.cannot_export), Toast.LENGTH_SHORT).show();
                }
            }
        });
        pickingInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        AppRater.app_launched(this, getLayoutInflater());
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
    }
/**
 * Loads each interstitial only if it is not already loaded, so calling this after either ad closes
 * keeps one ready without replacing a loaded ad.
 */
private void requestNewInterstitial() {
    if(!pickingInterstitial.isLoaded())
    {
        AdRequest adRequest2 = new AdRequest.Builder().build();
        pickingInterstitial.loadAd(adRequest2);
    }
    if(!cookingInterstitial.isLoaded()) {
        AdRequest adRequest = new AdRequest.Builder().build();
        cookingInterstitial.loadAd(adRequest);
    }
}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.help)
        {
            String text = null;
            if(!filled) text = getResources().getString(R.string.help1);
            else text = getResources().getString(R.string.help2);
            Intent help = new Intent(this, Help.class);
            help.putExtra("HELP_CONTENT", text);
            startActivity(help);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    Button pick;
    Button pick_game;
    Button player;
    Button pokemons;
    Button pc_pokemons;
    Button bag_items;
    Button pc_items;
    Button pokedex;
    Button cook;

    public void save(View view)
    {
        // With no ad loaded, nothing is written and the user only sees a message.
        if (cookingInterstitial.isLoaded()) {
            cookingInterstitial.show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_ads), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Runs only after a game was selected. A name other than crystal or gold loads no tables but
     * still opens the chooser, whose result returns as PICKED.
     */
    public void pick(String game)
    {
        if(gameSet)
        {
            if(game.equalsIgnoreCase("crystal"))
            {
                DB.setCrystal();
                DB.loadDataBase(getAssets(), "crystal");
            }
            else if(game.equalsIgnoreCase("gold"))
            {
                DB.setGoldSilver();
                DB.loadDataBase(getAssets(), "gold");
            }
            Intent intent = new Intent(this, FileChooserActivity.class);
            // Only show .sav files
            intent.putExtra("input_regex_filter", ".*sav");
            startActivityForResult(intent, PICKED);
        }else Toast.makeText(this, "First set the game !", Toast.LENGTH_SHORT).show();
    }
    public void setGame(View view)
    {
        Intent intent = new Intent(this, SelectGameActivity.class);
        startActivityForResult(intent, SET);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICKED && resultCode == RESULT_OK) {
            String filePath = "";

            Bundle extras = data.getExtras();
            if (extras != null) {

                // A new file name only builds a path for the message; nothing is read and filled
                // is left as it was.
                if (extras.containsKey("output_new_file_name")) {
                    // For creating a new file
                    File folder = (File) extras.get("output_file_object");
                    String name = extras.getString("output_new_file_name");
                    filePath = folder.getAbsolutePath() + "/" + name;

                } else {
                    file = (File) extras.get("output_file_object");
                    filePath = file.getAbsolutePath();
                    try {
                        // The buffer is sized to the file length and filled by one read call; the
                        // Base64 copy is stored so the buffer can be rebuilt after the activity is
                        // recreated.
                        DB.bytearray = new byte[(int) file.length()];
                        FileInputStream fin;
                        fin = new  FileInputStream(file);
                        fin.read(DB.bytearray);
                        fin.close();
                        prefs.edit().putString("BYTEARRAY", Base64.encodeToString(DB.bytearray, Base64.DEFAULT)).apply();
                    filled = true;
                        for (byte b : DB.bytearray)
                        {
                            formatter.format("%02X",b);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, getResources().getString(R.string.cannot_open), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
            // Both branches end on the main menu with a message and an attempt to show the picking
            // ad; a file that could not be read has already returned above.
            setContentView(R.layout.main_menu_layout);
            pick = findViewById(R.id.pick);
            player = findViewById(R.id.player);
            pokemons = findViewById(R.id.pokemons);
            pc_pokemons = findViewById(R.id.pc_pokemons);
            bag_items = findViewById(R.id.bag_items);
            pc_items = findViewById(R.id.pc_items);
            pokedex = findViewById(R.id.pokedex);
            cook = findViewById(R.id.cook);
            String message = getResources().getString(R.string.file_opened)+filePath;
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            pickingInterstitial.show();
        }       if(requestCode == SET && resultCode == RESULT_OK)
        {

            // The returned game name goes straight to pick, which then opens the file chooser.
            String name = data.getExtras().getString("name");
            gameSet = true;
            pick(name);
        }
    }

    /**
     * Keeps only the low eight bits of each char, so chars above 0xFF lose their high byte.
     */
    public static byte[] stringToBytes(String str){

        char[] buffer = str.toCharArray();
        byte[] b = new byte[buffer.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) buffer[i];
        }
        return b;
    }
    /**
     * Writes a hex string as lim bytes into array at ind. Shorter strings are left-padded with
     * zeros, and with check longer ones lose leading digits: "1a2b3" with lim 2 becomes "a2b3" and
     * writes 0xA2, 0xB3.
     */
    public void replace(byte[] array, String app, int ind, int lim, boolean check)
    {
        app.trim();
        while (app.length() < lim * 2)
        {
            app = "0" + app;
        }

        if(check)
            while(app.length() > lim * 2)
            {
                app = app.substring(1);
            }
        byte[] append = Hex.decodeHex(app.toCharArray());

        for (int i = 0; i < append.length; i++)
        {
            array[ind + i] = append[i];
        }
    }
    /**
     * Subtracts 0x3f from each two-digit hex byte, re-encodes the result through BigInteger and
     * keeps the first two hex digits; "7f" becomes "40".
     */
    public static String fromPkToHex(String str)
    {
        char[] finalarray = new char[str.length()];
        for (int i = 0; i + 1  < str.length(); i+=2)
        {
            // s is the hex value
            String s = String.valueOf(str.charAt(i)) + String.valueOf(str.charAt(i + 1));
            int value = Integer.parseInt(s, 16);
            // Let's trate all bytes values as UNSIGNED values
            value -= 0x3f;
            byte[] valueBytes = BigInteger.valueOf(value).toByteArray();
            // Let's display the value in hex format
            char[] hexValue = Hex.encodeHex(valueBytes);
            finalarray[i] = hexValue[0];
            finalarray[i+1] = hexValue[1];
        }
        return String.valueOf(finalarray);
    }
    /**
     * Adds 0x3f to each two-digit hex byte. Once the sum reaches 0x80 toByteArray gives two bytes,
     * so the last two digits are used instead: "01" gives "40", "41" gives "80" via "0080", and
     * "ff" gives "3e" via "013e", wrapping modulo 256.
     */
    public static String fromHexToPk(String str)
    {
        char[] finalarray = new char[str.length()];
        for (int i = 0; i + 1  < str.length(); i+=2)
        {
            // s is the hex value
            String s = String.valueOf(str.charAt(i)) + String.valueOf(str.charAt(i + 1));
            int value = Integer.parseInt(s, 16);
            // Let's trate all bytes values as UNSIGNED values
            value += 0x3f;
            byte[] valueBytes = BigInteger.valueOf(value).toByteArray();
            // Let's display the value in hex format
            char[] hexValue = Hex.encodeHex(valueBytes);
            if(hexValue.length <= 2)
            {
                finalarray[i] = hexValue[0];
                finalarray[i+1] = hexValue[1];
            }
            else
            {
                finalarray[i] = hexValue[2];
                finalarray[i+1] = hexValue[3];
            }
        }
        return String.valueOf(finalarray);
    }
    /**
     * Joins each char's hex code with no padding, so "A\n" gives "41a".
     */
    public static String stringToHex(String str){
        char[]chars = str.toCharArray();

        StringBuffer hex = new StringBuffer();
        for(int i = 0; i < chars.length; i++){
            hex.append(Integer.toHexString(chars[i]));
        }

        return hex.toString();
    }

    public static int un(byte b) {
        return (b & 0xFF);
    }
    /**
     * The PrintWriter empties the file before the buffer is written. Only a failed write shows the
     * export message; a failure to open the stream is passed to the caller.
     */
    public void cook() throws IOException {
        checksum();
        PrintWriter pw = new PrintWriter(file); pw.write(""); pw.close();

        FileOutputStream output = new FileOutputStream(file);
        boolean exported = false;
        try {
            output.write(DB.bytearray);
            exported = true;
        } catch (IOException e) {
            Toast.makeText(this, getResources().getString(R.string.cannot_export), Toast.LENGTH_SHORT).show();
        } finally {
            output.close();
        }
        if(exported) Toast.makeText(this, getResources().getString(R.string.cooked), Toast.LENGTH_SHORT).show();
    }
    /**
     * Sums unsigned bytes from DB.checksumStart through DB.checksumEnd, keeps the
     * last four hex digits and swaps their halves, so the low byte is stored first: a sum of
     * 0x1A2B3 gives "a2b3", then "b3a2", written as 0xB3, 0xA2.
     */
    public void checksum()
    {
        int sum = 0;
        for (int i = DB.checksumStart; i <= DB.checksumEnd; i++)
        {
            sum+= un(DB.bytearray[i]);
        }
        String str = Integer.toHexString(sum);
        while (str.length() > 4)
        {
            str = str.substring(1);
        }
        str = str.substring(2, 4) + str.substring(0, 2);
        replace(DB.bytearray, str, DB.checksumIndex, 2, true);
    }
    /**
     * Click handlers that each open one editor screen.
     */
    public void toPlayer(View view)
    {
        Intent player = new Intent(this, PlayerActivity.class);
        startActivity(player);
    }
    public void toPokedex(View view)
    {
        Intent pokedex = new Intent(this, SelfPokedexActivity.class);
        startActivity(pokedex);
    }
    public void toBagItems(View view)
    {
        Intent bagitems = new Intent(this, BagItemsActivity.class);
        startActivity(bagitems);
    }
    public void toPCItems(View view)
    {
        Intent pcitems = new Intent(this, PCItemsActivity.class);
        startActivity(pcitems);
    }
    public void toTeamPokemons(View view)
    {
        Intent teampokemons = new Intent(this, PokemonsActivity.class);
        startActivity(teampokemons);
    }
    public void toPCPokemons(View view)
    {
        Intent pcpokemons = new Intent(this, PCPokemonsActivity.class);
        startActivity(pcpokemons);
    }

    /**
     * Every pause adds to DB.backs. From three upward the picking ad is shown and the count reset,
     * but only while an ad is loaded, so otherwise the count keeps growing until one is ready.
     */
    @Override
    public void onPause() {
        super.onPause();
        DB.backs++;
        Log.e("ADS", "ADS: " + DB.backs);
        if (DB.backs >= 3) {
            if (pickingInterstitial.isLoaded()) {
                DB.backs = 0;
                pickingInterstitial.show();
            }
        }
        if (filled)
        {
            Log.e("Filled", "" + !Base64.encodeToString(DB.bytearray, Base64.DEFAULT).equals(""));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Replaces the buffer with the stored BYTEARRAY copy, falling back to an encoding of the
        // current buffer when none is stored.
        if(filled)
        {
            Log.e("Filled", ""+!Base64.encodeToString(DB.bytearray, Base64.DEFAULT).equals(""));

            String bytearray = prefs.getString("BYTEARRAY", Base64.encodeToString(DB.bytearray, Base64.DEFAULT));
            DB.bytearray = Base64.decode(bytearray, Base64.DEFAULT);
        }
    }
}
