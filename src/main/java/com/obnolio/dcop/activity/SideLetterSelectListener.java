/*
 * Scrolls the contact list when a side letter is picked. It scans the first matchCount names, or
 * all names when matchCount is 0, and counts those whose first character's charsToInt value is
 * below 32 plus the letter's value.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.view.StringCallback;

// move to pinyin initial in contacts list
public final class SideLetterSelectListener implements StringCallback {
	final SelectMobileFromPhonebookL owner;

	public SideLetterSelectListener(SelectMobileFromPhonebookL owner) {
		this.owner = owner;
	}

	@Override
	public final void onStringResult(String str) {
		if (owner.displayNames != null) {
			int contactsNum = 0;
			int position = 0;
			if (owner.matchCount != 0)
				contactsNum = owner.matchCount;
			else
				contactsNum = owner.displayNames.length;

			for (int i = 0; i < contactsNum; i++) {
				if (owner.displayNames[i] != null) {
					// Picking "a" resets the position to 0 on every name, so the list jumps to the
					// top.
					if ("a".equals(str)) {
						position = 0;
					} else {
						String prefix = owner.displayNames[i].substring(0, 1);
						if (StringUtil.charsToInt(prefix) < 32 + StringUtil
								.charsToInt(str))
							position++;
					}
				}
			}
			owner.contactListView.setSelectionFromTop(position, 0);
		}
	}
}
