/*
 * Keeps a checked flag on an ImageView and shows the checked or unchecked drawable to match it
 * whenever setChecked is called.
 */
package com.ralbevik.pokeditor.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralbevik.pokeditor.R;

public class ImageCheckable extends ImageView {

    /**
     * Assigning this field directly leaves the displayed image unchanged; only setChecked updates
     * the flag and the image together.
     */
    public boolean checked = false;

    public ImageCheckable(Context context) {
        super(context);
    }

    public ImageCheckable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCheckable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if(checked){
            setImageResource(R.drawable.checked);
        } else if(!checked){
            setImageResource(R.drawable.unchecked);
        }
    }

    public boolean isChecked() {
        return this.checked;
    }
}
