/*
 * Edits one record inside the static byte array DB.bytearray, starting at the offset passed as the
 * "index" argument. onCreateView reads fixed offsets of that record into views. It uses the team
 * layout, with HP, max HP and status, when "type" is "TEAM", and the PC layout otherwise. Most
 * fields are checked and written back when their EditText loses focus, and species and held item
 * are written when show()'s dialog is accepted. The three caught fields are only packed and
 * written by apply(), which onPause calls. The static helpers convert between bytes, ints, hex
 * text and the name encoding, which shifts each character byte by 63.
 */
package com.ralbevik.pokeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevik.pokeditor.Tools.Hex;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Formatter;

public class MainEditFragment extends Fragment {
public String name = "Main Menu";
EditText level;
EditText exp;
EditText friendship;
EditText pokerus;
EditText caught_level;
EditText caught_time;
EditText caught_zone;
EditText hp;
TextView maxhp;
Spinner status;
Button pokemon;
Button held_item;
/**
 * "TEAM" selects the team layout; show() also checks for "PC" before writing a name into a box
 * slot.
 */
String type;
/**
 * boxpos selects the box and pos the 11-byte name slot in the team or box; index is the record's
 * first byte, and pklistindex is a separate byte that gets the same species code.
 */
int boxpos;
int pos;
int index;
int pklistindex;
LinearLayout parent;
/**
 * Kept so show() can inflate dialog layouts after onCreateView returns.
 */
LayoutInflater inflater;

	@Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }
	
@Override
public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle save) 
{  
	type = getArguments().getString("type");
	  View rootView = inflater.inflate
	      (R.layout.pc_pokemon_edit_layout_main, container, false);
	  // For a team entry the PC view inflated above is discarded and replaced.
	  if(type.equals("TEAM"))
	  {
		  rootView =  inflater.inflate
			      (R.layout.team_pokemon_edit_layout_main, container, false);
	  }
	  
	  this.inflater = inflater;
	  pos = getArguments().getInt("pos");
	  boxpos = getArguments().getInt("boxpos");
	  index = getArguments().getInt("index");
	  pklistindex = getArguments().getInt("pklistindex");

	  // parent is only used by apply() to clear the focused field.
	  parent = rootView.findViewById(R.id.parent);
	  level = rootView.findViewById(R.id.level_tv);
	  exp = rootView.findViewById(R.id.exp_points);
	  friendship = rootView.findViewById(R.id.friendship_tv);
	  pokerus = rootView.findViewById(R.id.pokerus_tv);
	  caught_level = rootView.findViewById(R.id.atlevel_tv);
	  caught_time = rootView.findViewById(R.id.time_tv);
	  caught_zone = rootView.findViewById(R.id.zone_tv);
	  
	  pokemon = rootView.findViewById(R.id.pokemon_species);
	  held_item = rootView.findViewById(R.id.held_item);
	  // hp, maxhp and status exist only in the team layout and stay null otherwise, so every later
	  // use sits behind the same "TEAM" check.
	  if(type.equals("TEAM"))
	  {
		  maxhp = rootView.findViewById(R.id.max_hp);
		  status = rootView.findViewById(R.id.status_condition);
		  hp = rootView.findViewById(R.id.current_hp);
	  }
	  
	  //Setting Pokemon and Item
	  pokemon.setText(DB.pkcensored[indexOf(un(DB.bytearray[index]),DB.pkindex)]);
	  // The species code above must appear in DB.pkindex, or indexOf returns -1 and that index
	  // fails. Item codes 0 and 255 both show as "Empty"; any other item code must appear in
	  // DB.allitemsindex.
	  if(un(DB.bytearray[index+1])!=0&&un(DB.bytearray[index+1])!=255)
	  held_item.setText(DB.allitemscensored[indexOf(un(DB.bytearray[index+1]),DB.allitemsindex)]);
	  else held_item.setText("Empty");
	  //Setting Level
	  level.setText(String.valueOf(un(DB.bytearray[index+31])));
	  //Setting Exp
	  exp.setText(String.valueOf(convertByteToInt(new byte[] {DB.bytearray[index+10],DB.bytearray[index+9],DB.bytearray[index+8]})));
	  //Setting Friendship level
	  friendship.setText(String.valueOf(un(DB.bytearray[index+27])));
	  //Setting PokeRUs
	  pokerus.setText(String.valueOf(un(DB.bytearray[index+28])));
	  
	  if(type.equals("TEAM"))
	  {
	  		
	  //HP and MAXHP
	  int hpint = convertByteToInt(new byte[]{DB.bytearray[index+35],DB.bytearray[index+34]});
	  // HP and max HP are two bytes each, high byte first, so they are passed reversed to the
	  // low-first convertByteToInt; +34 = 0x01 and +35 = 0x2C give 300.
	  int maxhpint = convertByteToInt(new byte[]{DB.bytearray[index+37],DB.bytearray[index+36]});
	  // HP above max HP is cut to max HP and written back at once; equal values are rewritten
	  // unchanged.
	  if(hpint>=maxhpint)
	  {
		  hpint = maxhpint;
		  // Example: 300 gives "12c", padded to "012c", stored as 0x01 at +34 and 0x2C at +35.
		  replace(DB.bytearray, Integer.toHexString(hpint), index+34,2);
	  }
	  hp.setText(String.valueOf(hpint));
	  maxhp.setText(String.valueOf(maxhpint));
	  }
	  
	  //Caught Time, Caught Level, Caught Origin)
	  byte time_level_byte = DB.bytearray[index+29];
	  // The top two bits of byte +29 are the caught time, so the shown value is 0 to 3.
	  caught_time.setText(String.valueOf(un(time_level_byte)>>6));
	  byte level_byte = time_level_byte;
	  // The low six bits of the same byte are shown as caught level; apply() rebuilds the byte as
	  // time<<6 | level.
	  level_byte = DB.set0(DB.set0(level_byte,7),6);
	  caught_level.setText(String.valueOf(un(level_byte)));
	  byte zone_byte = DB.bytearray[index+30];
	  // apply() later keeps bit 7 of byte +30 as stored and puts the zone in the low seven bits.
	  zone_byte = DB.set0(zone_byte,7);
	  caught_zone.setText(String.valueOf(un(zone_byte)));
	  
	  //Setting Status Options
	  if(type.equals("TEAM"))
	  {
	  	// The order of these six strings fixes the spinner positions used by both code mappings
	  	// below.
	  	ArrayList<String> status_options = new ArrayList<String>();
	  	status_options.add(getResources().getString(R.string.healthy));
	  	status_options.add(getResources().getString(R.string.paralized));
	  	status_options.add(getResources().getString(R.string.asleep));
	  	status_options.add(getResources().getString(R.string.burned));
	  	status_options.add(getResources().getString(R.string.freezed));
	  	status_options.add(getResources().getString(R.string.poisoned));
	  	ArrayAdapter<String> status_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, status_options);
	  	// Byte +32 maps 0 to position 0, 64 to 1, 4 to 2, 16 to 3, 32 to 4 and 8 to 5; any other
	  	// value leaves the spinner at its default selection.
	  	status.setAdapter(status_adapter);
	  	//Setting Status
	  	if(un(DB.bytearray[index+32])==0) status.setSelection(0);
	  	else if(un(DB.bytearray[index+32])==4) status.setSelection(2);
	  	else if(un(DB.bytearray[index+32])==8) status.setSelection(5);
	  	else if(un(DB.bytearray[index+32])==16) status.setSelection(3);
	  	else if(un(DB.bytearray[index+32])==32) status.setSelection(4);
	  	else if(un(DB.bytearray[index+32])==64) status.setSelection(1);
	  	
	  	
	  	status.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override public void onNothingSelected(AdapterView<?> adapterView) {}
			@Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
						// Inverse of the mapping above, so every position writes exactly one of
						// those six codes into byte +32.
						if(position==0) DB.bytearray[index+32]=0;
						else if(position==2) DB.bytearray[index+32]=4;
						else if(position==5) DB.bytearray[index+32]=8;
						else if(position==3) DB.bytearray[index+32]=16;
						else if(position==4) DB.bytearray[index+32]=32;
						else if(position==1) DB.bytearray[index+32]=64;
		}});
	  	
	  	
	  //Defining HP Focus Change Listener
	  hp.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			// Checks run only on focus loss, which is why apply() clears focus before reading
			// fields.
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// The upper bound is read back from the maxhp TextView text, not from the
					// record bytes.
					if(Integer.parseInt(charSequence)>=0&&Integer.parseInt(charSequence)<=Integer.parseInt(String.valueOf(maxhp.getText())))
					{
						replace(DB.bytearray, Integer.toHexString(Integer.parseInt(charSequence)), index+34,2);
					}	
					else if(Integer.parseInt(charSequence)<0)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.hp_limit)+(Integer.parseInt(String.valueOf(maxhp.getText())))+".", Toast.LENGTH_SHORT).show();
						hp.setText("0");
						replace(DB.bytearray, "0", index+34, 2);
					}
					else if(Integer.parseInt(charSequence)>Integer.parseInt(String.valueOf(maxhp.getText())))
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.hp_limit)+(Integer.parseInt(String.valueOf(maxhp.getText())))+".", Toast.LENGTH_SHORT).show();
						hp.setText(String.valueOf(maxhp.getText()).trim());
						replace(DB.bytearray, Integer.toHexString(Integer.parseInt(String.valueOf(maxhp.getText()))), index+34,2);
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					// Empty or non-numeric text, or a number outside int range, resets HP to max
					// HP.
					Toast.makeText(getActivity(), getResources().getString(R.string.hp_limit)+(Integer.parseInt(String.valueOf(maxhp.getText())))+".", Toast.LENGTH_SHORT).show();
					hp.setText(""+Integer.parseInt(String.valueOf(maxhp.getText())));
					replace(DB.bytearray, Integer.toHexString(Integer.parseInt(String.valueOf(maxhp.getText()))), index+34,2);
					
				}	
			}
		}
	  });
	  }		
		// The last argument of show() is the byte offset written on accept: 0 for the species
		// byte, 1 for the held item at index+1.
		pokemon.setOnClickListener(new OnClickListener(){
			 @Override
			 public void onClick(View v)
			 {   
				 Button tv = (Button)v;
				 show(tv, DB.pkcensored,DB.pkindex, 0);
			 }
		 });
		held_item.setOnClickListener(new OnClickListener(){
			 @Override
			 public void onClick(View v)
			 { 
				 Button tv = (Button)v;
				 show(tv, DB.allitemscensored,DB.allitemsindex,1);
			 }
		 });

	  
	//Defining Levet Focus Change Listener
	  level.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// Level must be 1 to 255 to fit its byte; 0 or less and unparsable text reset
					// to 2, while 256 and above, say 300, become 255.
					if(Integer.parseInt(charSequence)>0&&Integer.parseInt(charSequence)<256)
					{
						DB.bytearray[index+31] = (byte)Integer.parseInt(charSequence);
					}	
					else if(Integer.parseInt(charSequence)<=0)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.level_limit), Toast.LENGTH_SHORT).show();
						level.setText("2");
						DB.bytearray[index+31] = 2;
					}
					else if(Integer.parseInt(charSequence)>=256)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.level_limit), Toast.LENGTH_SHORT).show();
						level.setText("255");
						DB.bytearray[index+31] = (byte)255;
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					e.printStackTrace();
					Toast.makeText(getActivity(), getResources().getString(R.string.level_limit), Toast.LENGTH_SHORT).show();
					level.setText("2");
					DB.bytearray[index+31] = 2;
				}	
			}
		}
	  });
	  
	//Defining Exp Focus Change Listener
	  exp.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// Exp is three bytes at +8 to +10, high byte first, so 1 to 16777215 (2^24 -
					// 1) fit; 1000 gives "3e8", padded to "0003e8", stored as 00 03 E8.
					if(Integer.parseInt(charSequence)>0&&Integer.parseInt(charSequence)<16777216)
					{
						replace(DB.bytearray, Integer.toHexString(Integer.parseInt(charSequence)), index+8,3);
					}	
					else if(Integer.parseInt(charSequence)>0&&!charSequence.equals(""))
					{
						if(Integer.parseInt(charSequence)>=16777216) 
						{
							Toast.makeText(getActivity(), getResources().getString(R.string.exp_limit), Toast.LENGTH_SHORT).show();
							exp.setText("16777215");
							replace(DB.bytearray, "FFFFFF", index+8,3);
						}
					}	
					else
					{
						// Zero or a negative value resets exp to 9, stored as 00 00 09.
						Toast.makeText(getActivity(), getResources().getString(R.string.exp_limit), Toast.LENGTH_SHORT).show();
						exp.setText("9");
						replace(DB.bytearray, "9", index+8,3);
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					// Parse failure covers empty text and numbers too long for an int.
					Toast.makeText(getActivity(), getResources().getString(R.string.exp_limit), Toast.LENGTH_SHORT).show();
					exp.setText("9");
						replace(DB.bytearray, "9", index+8,3);
				}	
			}
		}
	  });
	  
	//Defining Friendship Level Focus Change Listener
	  friendship.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// 0 to 255 fits the byte; casting 255 stores -1, which un() reads back as 255.
					if(Integer.parseInt(charSequence)>=0&&Integer.parseInt(charSequence)<256)
					{
						DB.bytearray[index+27] = (byte)Integer.parseInt(charSequence);
					}	
					else if(Integer.parseInt(charSequence)<0)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.friendship_limit), Toast.LENGTH_SHORT).show();
						friendship.setText("0");
						DB.bytearray[index+27] = 0;
					}
					else if(Integer.parseInt(charSequence)>=256)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.friendship_limit), Toast.LENGTH_SHORT).show();
						friendship.setText("255");
						DB.bytearray[index+27] = (byte)255;
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.friendship_limit), Toast.LENGTH_SHORT).show();
					friendship.setText("0");
					DB.bytearray[index+27] = 0;
				}	
			}
		}
	  });
	  
	//Defining PokeRUs Focus Change Listener
	  pokerus.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// Same range and fallback rules as friendship, on byte +28.
					if(Integer.parseInt(charSequence)>=0&&Integer.parseInt(charSequence)<256)
					{
						DB.bytearray[index+28] = (byte)Integer.parseInt(charSequence);
					}	
					else if(Integer.parseInt(charSequence)<0)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.pokerus_limit), Toast.LENGTH_SHORT).show();
						pokerus.setText("0");
						DB.bytearray[index+28] =0;
					}	
					else if(Integer.parseInt(charSequence)>=256)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.pokerus_limit), Toast.LENGTH_SHORT).show();
						pokerus.setText("255");
						DB.bytearray[index+28] = (byte)255;
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.pokerus_limit), Toast.LENGTH_SHORT).show();
					pokerus.setText("0");
					DB.bytearray[index+28] =0;
				}	
			}
		}
	  });
	  
	//Defining Caught Time Focus Change Listener
	  caught_time.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// Only values above 3, the most two bits can hold, are corrected here; the
					// byte itself is written by apply().
					if(Integer.parseInt(charSequence)>3)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.caught_time_limit), Toast.LENGTH_SHORT).show();
						caught_time.setText("3");
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.caught_time_limit), Toast.LENGTH_SHORT).show();
					caught_time.setText("0");
				}	
			}
		}
	  });
	  
	//Defining Caught Zone Focus Change Listener
	  caught_zone.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// 1 to 127 fits the seven low bits of byte +30 that apply() fills.
					if(Integer.parseInt(charSequence)>0&&Integer.parseInt(charSequence)<128)
					{
						//Valid values are saved in apply()
					}	
					else if(Integer.parseInt(charSequence)<=0)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.caught_zone_limit), Toast.LENGTH_SHORT).show();
						caught_zone.setText("1");
					}
					else if(Integer.parseInt(charSequence)>=128)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.caught_zone_limit), Toast.LENGTH_SHORT).show();
						caught_zone.setText("127");
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.caught_zone_limit), Toast.LENGTH_SHORT).show();
					caught_zone.setText("1");
				}	
			}
		}
	  });
	  
	//Defining Caught Level Focus Change Listener
	  caught_level.setOnFocusChangeListener(new OnFocusChangeListener()
	  {
		@Override public void onFocusChange(View v, boolean hasFocus) 
		{
			if(!hasFocus)
			{
				String charSequence =  ((EditText)v).getText().toString();
				try
				{
					// 1 to 63 fits the six low bits of byte +29 that apply() fills.
					if(Integer.parseInt(charSequence)>0&&Integer.parseInt(charSequence)<64)
					{
						//Valid values are saved in apply()
					}	
					else if(Integer.parseInt(charSequence)<=0)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.caught_level_limit), Toast.LENGTH_SHORT).show();
						caught_level.setText("1");
					}
					else if(Integer.parseInt(charSequence)>=64)
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.caught_level_limit), Toast.LENGTH_SHORT).show();
						caught_level.setText("63");
					}
				}
				catch(java.lang.NumberFormatException e)
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.caught_level_limit), Toast.LENGTH_SHORT).show();
					caught_level.setText("1");
				}	
			}
		}
	  });
	  
return rootView;
}

/**
 * Packs the caught time, level and zone from the text fields into bytes +29 and +30, as
 * onCreateView's decoding expects.
 */
public void apply()
{
	// Clearing focus fires the pending focus-change listener, so a field still being edited is
	// corrected before it is parsed below.
	if(parent.getFocusedChild()!=null)parent.getFocusedChild().clearFocus();
	
	//Saves the new Caught Zone, Caught Level and Caught Time
	byte zone =  (byte)(Integer.parseInt(caught_zone.getText().toString().trim()));
	byte atlevel =  (byte)(Integer.parseInt(caught_level.getText().toString().trim()));
	byte time =  (byte)(Integer.parseInt(caught_time.getText().toString().trim()));
	//Encoding in 2 Bytes
	byte zone_level_time = (byte)(time<<6 | atlevel);
	// Example: time 2 and level 5 give 2<<6 | 5 = 0x85.
	DB.bytearray[index+29] = zone_level_time;
	// Bit 7 of byte +30 is kept and the zone is ORed into the rest.
	DB.bytearray[index+30] = (byte)(DB.bytearray[index+30] & 0x80 | zone);
}

@Override
public void onPause() {
 super.onPause();
 // Saving here means leaving the fragment keeps the caught fields even without another trigger.
 apply();
}


 /**
  * Opens a picker over list; on accept it shows the choice on button and writes indexes[choice] to
  * byte index+ind, and for species also writes the list byte and a name.
  */
 public void show(final Button button,final String list[],final int indexes[],final int ind)
 {
	 final NumberPicker np;
	 final EditText text;
	 
 boolean pk;
 View v;
 // Reference comparison: only the DB.pkcensored array object itself selects species mode, not an
 // equal copy.
 if(list==DB.pkcensored) pk = true;
 else pk = false;
 
 if(pk)
 {
 v = inflater.inflate(R.layout.pokemon_dialog,null);
 text = v.findViewById(R.id.nickname);
 }
 else
 {
 v = inflater.inflate(R.layout.tmhm_dialog,null);
 text = v.findViewById(R.id.nickname);
 }
 
np = v.findViewById(R.id.numberPicker1);
 np.setMinValue(0);
 np.setMaxValue(list.length-1);
 np.setDisplayedValues(list);
 np.setWrapSelectorWheel(true);
 // Blocking descendant focus keeps the picker's inner text from being typed into, so values change
 // by scrolling only.
 np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); 
 
 if(pk)
 {
 // In species mode the name field follows the scrolled species, uppercased.
 np.setOnValueChangedListener(new OnValueChangeListener(){
	 @Override public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
		 text.setText(list[newVal].toUpperCase()); 
	}}); 
 }
 
// Starts on the entry matching the button text, ignoring case; when pk is true list is
// DB.pkcensored, so both branches search the same array.
if(pk)np.setValue(indexOfString(button.getText().toString(), DB.pkcensored));
else np.setValue(indexOfString(button.getText().toString(), list));
 
 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
 builder.setView(v); 
 
 if(pk)builder.setTitle(getResources().getString(R.string.select_pokemon));
 else builder.setTitle(getResources().getString(R.string.select_item));
 
 final boolean z = pk;

 builder.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() 
 {
     @Override
     public void onClick(DialogInterface dialog, int which) 
     {
    	 int numpicked = np.getValue();
    	 	button.setText(list[numpicked]); 
    	 	// The code comes from the parallel indexes array, so list and indexes must line up
    	 	// position by position.
    	 	DB.bytearray[index+ind] = (byte)indexes[numpicked]; 
    	 	
	 		if(z==true) 
	 		{
	 		DB.bytearray[pklistindex] = (byte)indexes[numpicked]; //Saving on list of Pokemon in left panel
	 		// The 11 filler bytes overwrite the whole slot first, so a short name leaves no bytes
	 		// of an older, longer one behind.
	 		byte[] append = new byte[] {80,80,80,80,80,80,80,80,80,80,80}; //Filler String so there aren't \0 for less characters
	 		String names= text.getText().toString();
			if(!names.matches("[^\\x00-\\x0F\\u0100-\\u0FFF]*")) //stringToHex gives an odd number of digits for these codes
			{
				Toast.makeText(getActivity(), getResources().getString(R.string.name_letters), Toast.LENGTH_SHORT).show();
				names = "";
			}
			// An empty name or one equal to any species name, ignoring case, becomes the picked
			// species name, so a default name follows a species change.
			int nameindex = indexOfString(names,DB.pkcensored);
			if(names.equals("")||nameindex!=-1)
			names=DB.pkcensored[numpicked];
	 		// Each character becomes hex, then bytes, then each byte is shifted by 63; "AB" gives
	 		// "4142", bytes 0x41 0x42, stored as 0x80 0x81.
	 		byte namea[] = Hex.decodeHex(stringToHex(names).toCharArray()); //Saves the current name of the pokemon
	 		namea = fromHexToPk(namea);
	 		if(type.equals("TEAM"))
	 		{
	 			// Team names sit in consecutive 11-byte slots starting at
	 			// DB.teampokemonnamesindex.
	 			replace(DB.bytearray,append,DB.teampokemonnamesindex+pos*11);//filler
	 			replace(DB.bytearray,namea, DB.teampokemonnamesindex+pos*11);//real name
	 		}
	 		else
	 		if(type.equals("PC"))
	 		{
	 			// Boxes 0 to 6 are addressed from DB.pc1 and boxes from 7 on from DB.pc7, counting
	 			// again from zero with boxpos-7.
	 			if(boxpos<7)
	 			{
	 				replace(DB.bytearray,append, DB.pc1+DB.boxsize*boxpos+DB.boxesnamesshift+pos*11);//filler
	 				replace(DB.bytearray,namea, DB.pc1+DB.boxsize*boxpos+DB.boxesnamesshift+pos*11);//real name
	 			}
	 			else
	 			{
	 				replace(DB.bytearray,append, DB.pc7+DB.boxsize*(boxpos-7)+DB.boxesnamesshift+pos*11);//filler
		 			replace(DB.bytearray,namea, DB.pc7+DB.boxsize*(boxpos-7)+DB.boxesnamesshift+pos*11);//real name
	 			}
	 		}
	 		}
     dialog.dismiss(); 
     }
     
 });
 builder.setNegativeButton(getResources().getString(R.string.daidalos_cancel), new DialogInterface.OnClickListener() 
 {
     public void onClick(DialogInterface dialog, int which) 
     {
     dialog.dismiss(); 
     }
 });

 AlertDialog dialog = builder.create();
 dialog.show();
 }
 
 
 /**
  * Reads a byte as unsigned; (byte)0xFF gives 255 instead of -1.
  */
 public static int un(byte b) {
		return (b&0xFF);
		}
 /**
  * Linear search returning the first matching position, or -1 when the value is absent.
  */
 public static int indexOf(int object, int[] array)
 {
		 for(int i = 0;i<array.length;i++)
		 {
			 if(array[i]==object)
			 {
				return i;
			 }
		 }
		 return -1;
 }
 /**
  * Case-insensitive linear search, logging every comparison under tag "COMP", with -1 when nothing
  * matches.
  */
 public static int indexOfString(String object, String[] array)
 {
		 for(int i = 0;i<array.length;i++)
		 {
			 Log.e("COMP",array[i]+" y  "+object);
			 if(array[i].equalsIgnoreCase(object))
			 {
				return i;
			 }
		 }
		 return -1;
 }
 
 /**
  * Treats b[0] as the lowest byte; exp bytes +8..+10 = 01 02 03, passed reversed, give 3 + 2*256 +
  * 1*65536 = 66051. A fifth byte would shift by 32, which Java masks to 0.
  */
 public int convertByteToInt(byte[] b)
 {
     int result=b[0] & 0xff;
     for(int i = 1,myint=8;i < b.length;i++,myint+=8){
     		result += (b[i] & 0xff) << myint;
     }
     return result;

 }
 /**
  * Pads the hex text on the left with zeros to lim bytes, so "9" with lim 3 becomes "000009";
  * callers keep values within lim bytes, because every decoded byte is written from ind on.
  */
 public void replace(byte[] array, String app, int ind, int lim)
 {
	 //Removing spaces from new value to overwrite
	 app = app.trim();
	 while(app.length()<lim*2)	
	 {
	 app = "0"+app;
	 }
     byte append[] = Hex.decodeHex(app.toCharArray());
	 for(int i=0;i<append.length;i++)
	 {
	 array[ind+i] = append[i];
	 }
 }
 /**
  * Copies append into array from ind on, with no check against the array's length.
  */
 public void replace(byte[] array, byte[] append, int ind)
 {
	 for(int i=0;i<append.length;i++)
	 {
	 array[ind+i] = append[i];
	 }
 }
 
 //Function that given a text sequence, returns an hex sequence with the string info encoded
 public static String stringToHex(String str)
 {
 // Hex digits are not padded, so a char below 0x10 gives one digit and one above 0xFF gives three
 // or four, hence the character filter in show().
 char[] chars = str.toCharArray();

 StringBuffer hex = new StringBuffer();
 for(int i = 0; i < chars.length; i++)
 {
    hex.append(Integer.toHexString(chars[i]));
 }

 return hex.toString();
 }
 
 /**
  * Adds 63 to each byte with byte wraparound; 0x41 gives 0x80 and 0xC1 wraps to 0x00.
  */
 public static byte[] fromHexToPk(byte[] b)
 {
 byte[] finalarray = new byte[b.length];
 for(int i = 0;i<b.length;i++) 
 {finalarray[i] = (byte)(b[i]+63);} 
 return finalarray;
 }
 /**
  * Reverses show()'s name encoding: length bytes become hex text, each byte is shifted back by 63,
  * then decoded as ASCII and trimmed.
  */
 public String getString(int ind, int length) throws UnsupportedEncodingException,RuntimeException
 {
	 Formatter format = new Formatter();
	 for(int i = 0;i<length;i++) 
	 {format.format("%02X", DB.bytearray[ind+i]);} //saves the string section as hex in the format
	 String nameS = fromPkToHex(format.toString()); //decodes name from pk
	 String nameS1 = new String(Hex.decodeHex(nameS.toCharArray()),"ASCII");
	 format.close();
	 return nameS1.trim();
 }
 
 //Function that given an hex sequence in the pk encoded format, converts it back to a plain hex sequence
 public static String fromPkToHex(String str)
 {
 
 char[] hexcharinitial = str.toCharArray();
 char[] finalarray = new char[hexcharinitial.length];
 int value;
 byte[] valueBytes;
 char[] hexValue;
 String s;
 for(int i = 0; i+1 < str.length(); i+=2 )
 {
	 s= String.valueOf(str.charAt(i))+String.valueOf(str.charAt(i+1));
   value = Integer.parseInt(s,16);
   // Example: "80" is 128, minus 63 is 65, written as "41"; results 0 to 127 give one byte, and a
   // negative one such as 62 - 63 gives 0xFF.
   valueBytes = BigInteger.valueOf((value)-63).toByteArray();
   hexValue = Hex.encodeHex(valueBytes);
   finalarray[i] = hexValue[0];
   finalarray[i+1] = hexValue[1];
 }

return String.valueOf(finalarray);
 }

@Override
public void onResume() {
 super.onResume();
}

}
