/*
 * Callback pair for a two-option dialog, one method per choice.
 */
package com.bellator.psc.listener;

public interface DialogTypeListener {

    void firstChooseListener();
    void secondeChooseListener();
}
