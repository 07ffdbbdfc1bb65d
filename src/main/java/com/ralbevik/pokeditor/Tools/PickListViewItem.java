/*
 * Immutable holder for the single name that the adapter shows in one row.
 */
package com.ralbevik.pokeditor.Tools;

public class PickListViewItem {

    public final String name;

    public PickListViewItem(String name){
        this.name = name;
    }
}
