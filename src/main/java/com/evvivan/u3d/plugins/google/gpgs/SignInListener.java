/*
 * Callbacks for sign-in success, sign-in failure and sign-out success.
 */
package com.evvivan.u3d.plugins.google.gpgs;

public abstract interface SignInListener {
  public abstract void onSignInSucceeded();

  public abstract void onSignInFailed();

  public abstract void onSignOutSucceeded();
}
