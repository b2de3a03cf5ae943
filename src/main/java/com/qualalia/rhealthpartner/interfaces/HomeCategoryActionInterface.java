package com.qualalia.rhealthpartner.interfaces;

/**
 * Receives the position of a tapped home button or tile.
 */
public interface HomeCategoryActionInterface {

    /**
     * pos is the position of the tapped item. Implementers must keep the capital O in the method
     * name.
     */
    void OnCardViewViewClick(int pos);
}
