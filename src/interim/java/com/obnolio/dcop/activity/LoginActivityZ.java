package com.obnolio.dcop.activity;

/** Interim placeholder (branch only) for a screen another issue brings in; drop on merge. */
public class LoginActivityZ extends android.app.Activity {
}
