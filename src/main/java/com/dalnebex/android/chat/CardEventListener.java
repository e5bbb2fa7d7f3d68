/*
 * Callback interface that hands a single name string to its implementer.
 */
package com.dalnebex.android.chat;

public interface CardEventListener {
    void onCardClick(String name);
}
