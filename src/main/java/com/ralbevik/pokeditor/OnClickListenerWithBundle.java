/*
 * Click listener that only holds a Bundle for subclasses to use; its own onClick does nothing.
 */
package com.ralbevik.pokeditor;

import android.os.Bundle;
import android.view.View;

public class OnClickListenerWithBundle implements View.OnClickListener {
    Bundle args;

    public OnClickListenerWithBundle(Bundle args)
    {
        this.args = args;
    }
    @Override
    public void onClick(View view) {

    }
}
