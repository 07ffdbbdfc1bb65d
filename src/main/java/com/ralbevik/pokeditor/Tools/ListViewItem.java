/*
 * Immutable pair of strings: a name and its info text.
 */
package com.ralbevik.pokeditor.Tools;

public class ListViewItem {

    public final String name;
    public final String info;

    public ListViewItem(String name, String info){
        this.name = name;
        this.info = info;
    }
}
