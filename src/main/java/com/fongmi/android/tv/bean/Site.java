/*
 * A site entry mapped from JSON; the first one loaded becomes Model.site.
 */
package com.fongmi.android.tv.bean;

public class Site {
    public String key;
    public String name;
}
