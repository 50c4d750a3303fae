/*
 * Abstract callback for back-button presses, returning a boolean to its caller.
 */
package com.peltanor.terrariacompanion;

public abstract class BackButtonListener {

    public abstract boolean onBackButtonPressed();
}
