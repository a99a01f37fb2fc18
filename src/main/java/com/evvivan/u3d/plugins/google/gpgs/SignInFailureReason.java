/*
 * Holds a sign-in failure's service error code and an optional activity result code. NO_CODE
 * (-100) marks that no activity result was given.
 */
package com.evvivan.u3d.plugins.google.gpgs;

public class SignInFailureReason {
  public final static int NO_CODE = -100;
  int serviceErrorCode = 0;
  int activityResultCode = SignInFailureReason.NO_CODE;

  public SignInFailureReason(int serviceErrorCode) {
    this(serviceErrorCode, SignInFailureReason.NO_CODE);
  }

  public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
    this.serviceErrorCode = serviceErrorCode;
    this.activityResultCode = activityResultCode;
  }

  public int getServiceErrorCode() {
    return this.serviceErrorCode;
  }

  public int getActivityResultCode() {
    return this.activityResultCode;
  }

  @Override
  public String toString() {
    // The activity result part is added only when it is set. For example, a one-argument reason
    // prints just the service error name and ")", while any code other than -100 also appends
    // ",activityResultCode:" and its name.
    return "SignInFailureReason(serviceErrorCode:" + ErrorCodeNames.serviceErrorToString(this.serviceErrorCode) + (this.activityResultCode == SignInFailureReason.NO_CODE ? ")" : new StringBuilder(",activityResultCode:").append(ErrorCodeNames.activityResultToString(this.activityResultCode)).append(")").toString());
  }
}
