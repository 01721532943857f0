package com.velleno.radiosperu;

/**
 * Told by MyAdapter1VISUAL which station of the grid was tapped.
 */
public interface OnDiaListener {
    void OnFondoClicked(int position);
}
