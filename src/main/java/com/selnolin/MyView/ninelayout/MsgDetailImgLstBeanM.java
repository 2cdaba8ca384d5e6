/*
 * Plain holder for one image entry: an original image string, a thumbnail string and a size
 * string. The three-argument constructor or a setter stores each value, and its getter returns it
 * unchanged; the empty constructor leaves all three null.
 */
package com.selnolin.MyView.ninelayout;

public class MsgDetailImgLstBeanM {
    private String orginImg;
    private String thumImg;
    private String size;

    public MsgDetailImgLstBeanM(){
    }

    public MsgDetailImgLstBeanM(String orginImg, String thumImg, String size) {
        this.orginImg = orginImg;
        this.thumImg = thumImg;
        this.size = size;
    }

    public String getOrginImg() {
        return orginImg;
    }

    public void setOrginImg(String orginImg) {
        this.orginImg = orginImg;
    }

    public String getThumImg() {
        return thumImg;
    }

    public void setThumImg(String thumImg) {
        this.thumImg = thumImg;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
