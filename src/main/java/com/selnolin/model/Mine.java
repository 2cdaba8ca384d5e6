/*
 * Holds one entry whose img and name are fixed by the constructor, while check starts at 0 and
 * changes only through setCheck.
 */
package com.selnolin.model;

public class Mine {
    private int img;
    private String name;
    private int check;

    public Mine(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
