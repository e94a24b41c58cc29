package com.obnolio.dcop.activity;

import android.app.Activity;

/**
 * Placeholder in the my-flow branch only, so that InputPhoneActivityH (its rules button) compiles; the web-view
 * screen itself belongs to the start/home issue, whose WebShowActivity replaces this file at merge.
 */
public class WebShowActivity extends Activity {
}
