package com.ralbevik.pokeditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MATest {

    @Test
    public void startsOnThePresentationScreen() {
        MA.filled = false;
        MA ma = Robolectric.buildActivity(MA.class).setup().get();
        assertNotNull(ma.findViewById(R.id.firstpick));
        assertNull(ma.findViewById(R.id.cook));
    }
}
