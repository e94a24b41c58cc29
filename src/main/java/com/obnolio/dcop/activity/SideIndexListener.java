/*
 * Scrolls the contact list when a letter is chosen on the side index. The target row is the number
 * of display names whose first character's charsToInt value is below the letter's value plus 32.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.view.StringCallback;

public final class SideIndexListener implements StringCallback {
    final PhoneBookActivityZ activity;

    public SideIndexListener(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onStringResult(String str) {
        if (this.activity.displayNames != null) {
            int i = 0;
            // A nonzero matchCount limits the scan to the first matchCount names, and zero means
            // the whole array. Null names are skipped. The letter "a" keeps the count at 0, which
            // scrolls to the top.
            int length = this.activity.matchCount != 0 ? this.activity.matchCount : this.activity.displayNames.length;
            int i2 = 0;
            while (i < length) {
                if (this.activity.displayNames[i] != null) {
                    if ("a".equals(str)) {
                        i2 = 0;
                    } else if (StringUtil.charsToInt(this.activity.displayNames[i].substring(0, 1)) < StringUtil.charsToInt(str) + 32) {
                        i2++;
                    }
                }
                i++;
            }
            this.activity.contactListView.setSelectionFromTop(i2, 0);
        }
    }
}
