/*
 * Plain holder for a display name and an avatar image URL, with a no-argument constructor and
 * setters for filling fields after creation.
 */
package com.x.tachibana;

public class Item {

    //Create variables
    String AvataUrl;
    String Name;

    public Item() {

    }

    public Item(String avataUrl, String name) {
        AvataUrl = avataUrl;
        Name = name;
    }

    //Create getter and setter for each variables
    public String getAvataUrl() {
        return AvataUrl;
    }

    public void setAvataUrl(String avataUrl) {
        AvataUrl = avataUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
