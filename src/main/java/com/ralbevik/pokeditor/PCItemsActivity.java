/*
 * Shows and edits the PC item storage held in the shared DB.bytearray. initializer reads each
 * two-byte slot (item id, quantity) into list for display and builds control, a flat copy of the
 * same slots. show edits one row in both structures, and apply writes control back into the array
 * when the activity pauses. The array is then saved Base64-encoded under "BYTEARRAY" in the
 * "PREFERENCES" store, and onResume reloads it from there.
 */
package com.ralbevik.pokeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralbevik.pokeditor.Tools.Hex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PCItemsActivity extends AppCompatActivity
{
	LinearLayout ll;
	/**
	 * One map per slot, in slot order, with keys "id", "item" and "num"; layout row i and IND i in
	 * show both refer to entry i.
	 */
	List<HashMap<String, String>> list = new ArrayList<>();
	SharedPreferences prefs;
	public String name = "PC Items";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcitems_layout);
		prefs = getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
		// Must run before the loop below, because the rows are built from list.
		initializer();
		ll = findViewById(R.id.ll);
		for(int i = 0; i < list.size(); i++)
		{
			View v = getLayoutInflater().inflate(R.layout.item_temp, ll, false);
			TextView ind = v.findViewById(R.id.ind);
			final TextView item = v.findViewById(R.id.item);
			final TextView num = v.findViewById(R.id.num);
			ind.setText(list.get(i).get("id"));
			item.setText(list.get(i).get("item"));
			num.setText(list.get(i).get("num"));
			// Copied to a final local so the anonymous listener captures this row's own position.
			final int j = i;
			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					show(item, num, j);
				}
			});
			ll.addView(v);
		}
	}

	/**
	 * Flat pairs: control[2k] is the item id of slot k and control[2k+1] its quantity. It is
	 * static and replaced wholesale by initializeControl, so show and apply rely on that having
	 * run first.
	 */
	public static ArrayList<Integer> control = new ArrayList<>();

	public void show(final TextView itemtv, final TextView numtv, final int IND)
	{
		View v = getLayoutInflater().inflate(R.layout.dialog, null);
		final NumberPicker np = v.findViewById(R.id.numberPicker1);
		np.setMinValue(0);
		np.setMaxValue(DB.allitemscensored.length-1);
		np.setDisplayedValues(DB.allitemscensored);
		np.setWrapSelectorWheel(true);
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// When the current text is not a known name, such as the empty label or an "unknown"
		// entry, the picker keeps its default position.
		if(Arrays.asList(DB.allitemscensored).indexOf(itemtv.getText())!=-1)
			np.setValue(Arrays.asList(DB.allitemscensored).indexOf(itemtv.getText()));
		final NumberPicker num = v.findViewById(R.id.num);
		num.setValue(Integer.parseInt(numtv.getText().toString()));
		num.setMinValue(0);
		num.setMaxValue(99);
		num.setWrapSelectorWheel(true);
		num.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		num.setValue(Integer.parseInt(String.valueOf(numtv.getText())));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		builder.setTitle(getResources().getString(R.string.select_item));
		builder.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				int picked = np.getValue();
				String pick = DB.allitemscensored[picked];
				itemtv.setText(pick);
				// allitemsindex runs parallel to allitemscensored, so the same position gives the
				// id byte stored in the array.
				int ind = DB.allitemsindex[picked];
				int numpicked = num.getValue();
				control.set(IND*2, ind);
				list.get(IND).remove("item"); list.get(IND).remove("num");
				list.get(IND).put("item", pick);
				list.get(IND).put("num", String.valueOf(numpicked));
				control.set(IND*2+1, numpicked);
				numtv.setText(String.valueOf(numpicked));
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.daidalos_cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void apply()
	{
		// Counts pairs with a nonzero item id; the total is written as the count byte.
		int count = 0;
		int zeros = 0;
		boolean isend = true;
		// Clears the count byte and the 101 bytes after it before they are rewritten.
		for(int i = DB.pcitemcountindex; i < DB.pcitemcountindex+102; i++)
			DB.bytearray[i] = 0;
		for(int i = 0; i+1 < control.size(); i+=2)
		{
			if(control.get(i)!=0)
				count++;
			if(control.get(i)!=0 && control.get(i+1)==0)
				control.set(i+1, 1);
			if(control.get(i)==0 && control.get(i+1)!=0)
				control.set(i+1, 0);
			// An empty pair triggers a look-ahead: last stays true when no later pair holds an
			// item, and zeros counts empty pairs up to the next item.
			if(control.get(i)==0 && control.get(i+1)==0)
			{
				boolean last = true;
				zeros = 0;
				for(int j = i; j+1 < control.size(); j+=2)
				{
					if(control.get(j)!=0)
						last=false;
					if(control.get(j)==0 && last)
						zeros++;
				}
				// When an item follows, or the end marker is already placed, the empty pair at i
				// is removed and a zero pair appended, zeros times, shifting later pairs forward;
				// the item shifted to i is then read again.
				if(!last || !isend)
				{
					for(int j = 0; j < zeros; j++)
					{
						control.remove(i);
						control.remove(i);
						control.add(0);
						control.add(0);
					}
					if(!last)
						i -= 2;
				}
				else
				{
					// The first empty pair with nothing after it gets 0xFF as its id to mark the
					// end. Example: control [5,0,0,0] forces the quantity to 1, gives count 1,
					// then sets index 2 to 0xFF, so the bytes written are 5,1,0xFF,0.
					control.set(i, 0xFF);
					isend = false;
				}
			}
		}
		DB.bytearray[DB.pcitemcountindex] = (byte)count;
		// Pairs are written back as consecutive bytes starting at pcitemindex.
		for(int i = 0, j = DB.pcitemindex; i < control.size(); i++, j++)
			DB.bytearray[j] = control.get(i).byteValue();
	}

	public void initializer()
	{
		int count = 0;
		for(int i = DB.pcitemindex; i+1 < DB.pcitemcountindex+102; i+=2)
		{
			HashMap<String, String> map = new HashMap<>();
			// This increment and the decrement below only build the 1-based label; the 12th slot,
			// for example, gives "  #012   ".
			count++;
			String id = "";
			if(count <= 9)
				id = "#00"+(count);
			else if(count > 9 && count < 100)
				id = "#0"+(count);
			else if(count >= 100)
				id = "#"+(count);
			id = "  "+id+"   ";
			count--;
			// Ids 0 and 0xFF both display as empty with quantity "0".
			if(un(DB.bytearray[i]) != 0xFF && un(DB.bytearray[i])!=0)
			{
				map.put("id", id);
				try
				{
					// An id missing from allitemsindex makes indexOf return -1, and the array
					// access then throws ArrayIndexOutOfBoundsException, caught below to show
					// "unknown" with the raw id.
					map.put("item", DB.allitemscensored[indexOf(un(DB.bytearray[i]), DB.allitemsindex)]);
				}
				catch(IndexOutOfBoundsException e)
				{
					map.put("item", "unknown "+String.valueOf(un(DB.bytearray[i])));
				}
				map.put("num", String.valueOf(un(DB.bytearray[i+1])));
			}
			else
			{
				map.put("id", id);
				map.put("item", getResources().getString(R.string.empty));
				map.put("num", "0");
			}
			list.add(map);
			count++;
		}
		initializeControl();
	}

	/**
	 * Reads a byte as unsigned 0..255, so (byte)0xFF gives 255 rather than -1.
	 */
	public static int un(byte b)
	{
		return b & 0xFF;
	}

	/**
	 * Left-pads the hex string with zeros to num_bytes*2 digits, decodes it and copies it into ba
	 * from pos. For example, "1A" with num_bytes 2 becomes "001A" and writes 0x00 then 0x1A. A
	 * longer string is not cut, so more than num_bytes bytes are written.
	 */
	public void replace(byte[] ba, String r, int pos, int num_bytes)
	{
		r = r.trim();
		while(r.length() < num_bytes*2)
			r = "0"+r;
		byte[] array = Hex.decodeHex(r.toCharArray());
		for(int i = 0; i < array.length; i++)
			ba[pos+i] = array[i];
	}

	public void initializeControl()
	{
		control = new ArrayList<>();
		for(int i = DB.pcitemindex; i+1 < DB.pcitemcountindex+102; i+=2)
		{
			// An 0xFF id becomes an empty (0,0) pair, which apply treats as free space.
			if(un(DB.bytearray[i])!=0xFF)
			{
				control.add(un(DB.bytearray[i]));
				control.add(un(DB.bytearray[i+1]));
			}
			else
			{
				control.add(0);
				control.add(0);
			}
		}
	}

	/**
	 * Linear search returning the first position of needle, or -1 when it is absent.
	 */
	public static int indexOf(int needle, int[] haystack)
	{
		int index = -1;
		for (int i = 0; i < haystack.length; i++)
		{
			Log.e("object", "" + needle);
			Log.e("array object", "" + haystack[i]);
			if (haystack[i] == needle)
			{
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// apply runs before encoding so the saved copy includes this screen's edits.
		apply();
		String s = Base64.encodeToString(DB.bytearray, Base64.DEFAULT);
		prefs.edit().putString("BYTEARRAY", s).apply();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// control is rebuilt from the in-memory array before that array is replaced by the stored
		// copy. When nothing is stored, the default is the current array encoded, so the array
		// stays unchanged.
		initializeControl();
		String s = prefs.getString("BYTEARRAY", Base64.encodeToString(DB.bytearray, Base64.DEFAULT));
		DB.bytearray = Base64.decode(s, Base64.DEFAULT);
	}
}
