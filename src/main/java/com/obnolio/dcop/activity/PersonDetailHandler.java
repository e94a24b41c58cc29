/*
 * Writes one profile field per message on the main thread, choosing the view by a what value from
 * 3333 to 9999 and ignoring any other value.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

final class PersonDetailHandler extends Handler {
    final ActivityPersonDetailZ activity;

    PersonDetailHandler(ActivityPersonDetailZ paramActivityPersonDetailZ) {
        activity = paramActivityPersonDetailZ;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // msg.obj is cast to String before the switch, so every message sent here must carry a
        // String or null, even one with an unknown what.
        String s = (String) paramMessage.obj;
        switch (paramMessage.what) {
        case 3333:
            activity.nicknameView.setContent(s);
            break;
        case 4444:
            activity.nameView.setContent(s);
            break;
        case 5555:
            activity.marriageView.setContent(s);
            break;
        case 6666:
            activity.zodiacView.setContent(s);
            break;
        case 7777:
            activity.genderView.setContent(s);
            break;
        // Tags are also split on the Chinese enumeration comma "、" into activity.selectedInterests, for example
        // "a、b" gives two tags.
        case 8888:
            activity.hobbyView.setText(s);
            // split needs a non-null string. A text with no "、" yields a one-element array.
            activity.selectedInterests = s.split("、");
            break;
        case 9999:
            activity.industryView.setContent(s);
            break;
        default:
            break;
        }
    }
}
