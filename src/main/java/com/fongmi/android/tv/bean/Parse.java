/*
 * A parse entry mapped from JSON; Model.itemsAt filters on its type.
 */
package com.fongmi.android.tv.bean;

public class Parse {
    public String name;
    public int type;
    public String url;
}
