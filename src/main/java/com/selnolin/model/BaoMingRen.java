/*
 * Holds one registrant's real name, ID number and a card's name and id, all set once through the
 * constructor. It also has a mutable int de that the constructor does not set.
 */
package com.selnolin.model;

public class BaoMingRen {
    private String real_name;
    private String id_card;
    private String card_name;
    private String card_id;
    /**
     * Starts at 0 because the constructor leaves it unset; only setDe changes it.
     */
    private int de;

    public BaoMingRen(String real_name, String id_card, String card_name, String card_id) {
        this.real_name = real_name;
        this.id_card = id_card;
        this.card_name = card_name;
        this.card_id = card_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_id() {
        return card_id;
    }

    public int getDe() {
        return de;
    }

    public void setDe(int de) {
        this.de = de;
    }
}
