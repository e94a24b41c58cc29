/*
 * Loads a properties table that maps a character's uppercase hex code to a parenthesised,
 * comma-separated list of readings, and splits one entry into an array on lookup. The table is
 * loaded in the constructor; I/O failures are only printed, leaving the table empty or partial.
 */
package text.pinyin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

final class UnicodePinyinTable {
	private Properties table = null;

	private UnicodePinyinTable() {
		try {
			table = new Properties();
			table.load(ResourceLoader.openResource("/pinyindb/unicode_to_hanyu_pinyin.txt"));
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// Package-visible entry to the private constructor
	UnicodePinyinTable(final byte marker) {
		this();
	}

	final String[] getPinyins(final char ch) {
		String[] result = null;
		// For example, 'A' (0x41) is looked up under the key "41".
		final String _pinyin = Integer.toHexString(ch).toUpperCase();
		boolean isLegal = false;

		String pinyins = table.getProperty(_pinyin);
		// Missing keys, the "(none0)" marker and entries not wrapped in parentheses all yield
		// null; an entry "(a1,b2)" yields {"a1", "b2"}.
		if ((pinyins != null) && (!pinyins.equals("(none0)"))
				&& pinyins.startsWith("(") && pinyins.endsWith(")")) {
			isLegal = true;
		}

		if (!isLegal) {
			pinyins = null;
		}

		if (pinyins != null) {
			result = pinyins.substring(pinyins.indexOf("(") + 1,
					pinyins.lastIndexOf(")")).split(",");
		}

		return result;
	}
}
