package com.obnolio.dcop.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obnolio.dcop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoViewZTest {
	@Test
	public void profileRowShowsTheTitleFromItsLayoutAndTrimsItsContent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Inflated from the page layout, because the title comes from the attributes the layout
		// sets on the view; a view built in code would have no title.
		View page = View.inflate(activity, R.layout.obnolio_dcop_me_personal_detail, null);
		InfoViewZ nickname = (InfoViewZ) page.findViewById(R.id.personal_detail_nickname_info_view);

		assertEquals("昵称",
				((TextView) nickname.findViewById(2131100214)).getText().toString());
		nickname.setContent("  Ann ");
		assertEquals("Ann", nickname.getContent());
	}
}
