/*
 * Callback base class with three empty hooks; subclasses override only the events they need.
 */
package com.jallanex.rh2;

public class OnDeadListener {
    public void onDead() {
    }

    public void onOffscreen() {
    }

    public void onDrain() {
    }
}
