package com.example.flowsdk.fragment;

/**
 * FlowBaseActivity under the name the screens with pagers and dialogs extend.
 */
public class FlowFragmentActivity extends FlowBaseActivity {
}
