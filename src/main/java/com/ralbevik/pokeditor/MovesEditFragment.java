/*
 * Edits the four move slots of one record in DB.bytearray, at offsets 2 to 5 from the index
 * argument. Each slot's byte is found in DB.movesindex, and the name at the same position of
 * DB.movescensored is shown, so the two arrays must stay parallel. Tapping a slot opens a picker
 * dialog, and accepting it writes the chosen move id straight into the buffer; there is no
 * separate apply step.
 */
package com.ralbevik.pokeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

public class MovesEditFragment extends Fragment {
    Button move1;
    Button move2;
    Button move3;
    Button move4;
    LayoutInflater inflater;
    /**
     * Offset of the record in DB.bytearray; the move slots are at index+2 through index+5.
     */
    int index = 0;
    int pos;
    public String name = "Moves";
    public MovesEditFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        View rootView = inflater.inflate(R.layout.pokemon_edit_layout_moves, container, false);
        this.inflater = inflater;
        // Both arguments must be set by whoever creates the fragment, or getArguments has nothing
        // to read.
        pos = getArguments().getInt("pos");
        index = getArguments().getInt("index");
        move1 = rootView.findViewById(R.id.move1);
        move2 = rootView.findViewById(R.id.move2);
        move3 = rootView.findViewById(R.id.move3);
        move4 = rootView.findViewById(R.id.move4);
        // A zero byte means an empty slot, and that button keeps its layout text; so does any other
        // id that DB.movesindex lacks, as 0 is not in it either.
        if (indexOf(un(DB.bytearray[index+2]), DB.movesindex) != -1) move1.setText(DB.movescensored[indexOf(un(DB.bytearray[index+2]), DB.movesindex)]);
        if (indexOf(un(DB.bytearray[index+3]), DB.movesindex) != -1) move2.setText(DB.movescensored[indexOf(un(DB.bytearray[index+3]), DB.movesindex)]);
        if (indexOf(un(DB.bytearray[index+4]), DB.movesindex) != -1) move3.setText(DB.movescensored[indexOf(un(DB.bytearray[index+4]), DB.movesindex)]);
        if (indexOf(un(DB.bytearray[index+5]), DB.movesindex) != -1) move4.setText(DB.movescensored[indexOf(un(DB.bytearray[index+5]), DB.movesindex)]);
        // The last argument to show is the slot's offset in the record, matching the byte this
        // button displays.
        move1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                show(button, DB.movescensored, DB.movesindex, 2);
            }
        });
        move2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                show(button, DB.movescensored, DB.movesindex, 3);
            }
        });
        move3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                show(button, DB.movescensored, DB.movesindex, 4);
            }
        });
        move4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                show(button, DB.movescensored, DB.movesindex, 5);
            }
        });
        return rootView;
    }
    /**
     * The picker starts at position 0, not at the current move. Its positions index into list, and
     * indexes gives the id to store for each position.
     */
    public void show(final Button button, final String[] list, final int[] indexes, final int ind)
    {
        View v = inflater.inflate(R.layout.tmhm_dialog, null);
        // On recupere l'element de l'interface
        final NumberPicker np = v.findViewById(R.id.numberPicker1);
        // On eparametre les valeurs possibles
        np.setMinValue(0);
        np.setMaxValue(list.length-1);
        np.setDisplayedValues(list);
        np.setWrapSelectorWheel(true);
        // Blocks focus on the picker's text field, so a value can only be chosen by scrolling, not
        // typed.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
// On instancie la boite de dialogue
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // On parametre la boite de dialogue
        builder.setView(v);
        builder.setTitle(getResources().getString(R.string.select_move));
        builder.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                int numpicked = np.getValue();
                button.setText(list[numpicked]);
                // The id is cast to a byte, so an id of 200 is stored as the byte 0xC8.
                DB.bytearray[index+ind] = (byte)indexes[numpicked];
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.daidalos_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
// On cree la boite de dialogue
        AlertDialog dialog = builder.create();
// On affiche la boite de dialogue
        dialog.show();
    }
    /**
     * Unsigned read, so a stored 0x80 compares as 128, not -128.
     */
    public static int un(byte b) {
        return (b & 0xFF);
    }
    public static int indexOf(int object, int[] array)
    {
        for (int i = 0; i < array.length; i++)
        {
            if(array[i] == object)
                return i;
        }
        return -1;
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
