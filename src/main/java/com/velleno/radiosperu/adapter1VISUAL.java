package com.velleno.radiosperu;

/**
 * One station of the grid: its name and its logo's drawable id.
 */
public class adapter1VISUAL {
    final String name;
    final int logo;

    public adapter1VISUAL(String name, int logo) {
        this.name = name;
        this.logo = logo;
    }
}
