package text.pinyin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UnicodePinyinTableTest {
	@Test
	public void readsPinyinOfHanCharsAndNothingForOthers() {
		UnicodePinyinTable table = new UnicodePinyinTable((byte) 0);
		// A character with several readings gives all of them, in table order.
		assertArrayEquals(new String[] { "zhong1", "zhong4" }, table.getPinyins('\u4e2d'));
		// A character that is not Han gives null, not an empty array.
		assertNull(table.getPinyins('a'));
	}
}
