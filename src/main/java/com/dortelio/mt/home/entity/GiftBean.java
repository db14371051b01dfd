package com.dortelio.mt.home.entity;

import java.io.Serializable;

/**
 * A gift of the backend's gift list; price is in coins.
 */
public class GiftBean implements Serializable {
    public String id;
    public String name;
    public String hint;
    public int price;
    public String url;
}
