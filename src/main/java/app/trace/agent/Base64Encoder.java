/*
 * Base64-encodes a string's UTF-8 bytes, putting a newline after every 76 output characters. The
 * constructor wraps the bytes in an in-memory input stream and opens an in-memory output stream.
 * toBase64String runs encodeStream, which reads blocks, turns each 3-byte group into four alphabet
 * indices through the sextet helpers, and writes padding for a final group of one or two bytes.
 */
package app.trace.agent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public final class Base64Encoder {
	
	/**
	 * Indices 0–63 map sextet values to Base64 characters; the trailing '=' at index 64 is never
	 * looked up, because padding is written as a literal.
	 */
	private static byte[] ALPHABET = {(byte) 'A', (byte) 'B', (byte) 'C',
		(byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
		(byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M',
		(byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R',
		(byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W',
		(byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b',
		(byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g',
		(byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l',
		(byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p', (byte) 'q',
		(byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
		(byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0',
		(byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5',
		(byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+',
		(byte) '/', (byte) '=',};
	
	InputStream in;
	OutputStream out;
	/**
	 * Set only by the constructor; toBase64String refuses to run when it is false.
	 */
	boolean isString;
	
	public Base64Encoder(String clearString) {
		
		byte[]b = { };
		
		try {
			b = clearString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(getClass().getName()
					+ "[Constructor] Unable to convert"
					+ "properly char to bytes");
		}
		
		isString = true;
		in = new ByteArrayInputStream(b);
		out = new ByteArrayOutputStream();
	}
	
	/**
	 * Top six bits of byte bPos, e.g. 0x4D ('M') masks to 0x4C and shifts to 19, which is 'T'.
	 */
	private static int firstSextet(byte[] b, int bPos) {

		return (b[bPos] & 0xfc) >> 2;

	}

	/**
	 * Low two bits of byte bPos followed by the top four of bPos+1; for "Man" this is 16 | 6 = 22,
	 * which is 'W'.
	 */
	private static int secondSextet(byte[] b, int bPos) {

		return ((b[bPos] & 0x03) << 4) | ((b[bPos + 1] & 0xf0) >>> 4);

	}

	/**
	 * Low four bits of bPos+1 followed by the top two of bPos+2; for "Man" this is 4 | 1 = 5
	 * ('F'), and the fourth sextet 0x6E & 0x3f = 46 is 'u', so "Man" encodes to "TWFu".
	 */
	private static int thirdSextet(byte[] b, int bPos) {

		return (((b[bPos + 1] & 0x0f) << 2) | ((b[bPos + 2] & 0xc0) >>> 6));
	}
	
	 private void encodeStream() throws IOException {

		 // Bytes left over from the previous read sit below bufferIndex, and each new read is
		 // appended after them.
		 byte[] field = new byte[1024];
		 int currentRead = 0;
		 int bufferIndex = 0;
		 int lineLength = 0;

        while ((currentRead = in.read(field, bufferIndex, field.length
                - (bufferIndex))) > 0) {
            // if there is not enough bytes, it will store processed ones
            // and return at the beginning
            if (currentRead + bufferIndex < 3) {
                bufferIndex += currentRead;
            } else {
                int goodSize = (currentRead + bufferIndex) - 3;
                // processingSize is the count of all bytes now held in field; the loop below uses
                // whole triples only.
                int processingSize = goodSize + 3;
                int a = 0;
                while (a + 3 <= processingSize) {

                    int f = firstSextet(field, a);
                    int s = secondSextet(field, a);
                    int t = thirdSextet(field, a);
                    int fo = field[a + 2] & 0x3f;

                    // Break the output into lines of 76 characters
                    switch (lineLength) {
                    // lineLength counts characters on the current line; at 73, three more
                    // characters reach 76, so the newline goes before the fourth and the new line
                    // starts at 1, and cases 74–76 split the group at the matching point.
                    case 73: {
                        out.write(ALPHABET[f]);
                        out.write(ALPHABET[s]);
                        out.write(ALPHABET[t]);
                        out.write((byte) '\n');
                        out.write(ALPHABET[fo]);
                        lineLength = 1;
                        break;
                    }
                    case 74: {
                        out.write(ALPHABET[f]);
                        out.write(ALPHABET[s]);
                        out.write((byte) '\n');
                        out.write(ALPHABET[t]);
                        out.write(ALPHABET[fo]);
                        lineLength = 2;
                        break;
                    }
                    case 75: {
                        out.write(ALPHABET[f]);
                        out.write((byte) '\n');
                        out.write(ALPHABET[s]);
                        out.write(ALPHABET[t]);
                        out.write(ALPHABET[fo]);
                        lineLength = 3;
                        break;
                    }
                    case 76: {
                        out.write((byte) '\n');
                        out.write(ALPHABET[f]);
                        out.write(ALPHABET[s]);
                        out.write(ALPHABET[t]);
                        out.write(ALPHABET[fo]);
                        lineLength = 4;
                        break;
                    }
                    default: {
                        out.write(ALPHABET[f]);
                        out.write(ALPHABET[s]);
                        out.write(ALPHABET[t]);
                        out.write(ALPHABET[fo]);
                        lineLength += 4;
                        break;
                    }
                    }

                    a += 3;
                }

                // shift the reminder of a into the begin for next processing.
                for (int counter = 0; counter < 3; counter++) {
                    if (counter < processingSize - a) {
                        field[counter] = field[a + counter];
                    } else {
                        // Zeroing the unused slots makes the padding step read zero bits past the
                        // leftover bytes, e.g. a single leftover byte is encoded with field[1] =
                        // 0.
                        field[counter] = (byte) 0;
                    }
                }

                // Example: a 1024-byte read yields 341 triples using 1023 bytes, leaving 1 byte in
                // field[0] and bufferIndex 1.
                bufferIndex = processingSize - a;
            }
        }
        
        // At end of input, 2 leftover bytes give three characters plus "=", 1 gives two plus "==",
        // and 0 adds nothing; these characters skip the line-length check.
        switch (bufferIndex) {

        case 2: {
            out.write(ALPHABET[firstSextet(field, 0)]);
            out.write(ALPHABET[secondSextet(field, 0)]);
            out.write(ALPHABET[thirdSextet(field, 0)]);
            out.write((byte) '=');
            break;
        }
        case 1: {
            out.write(ALPHABET[firstSextet(field, 0)]);
            out.write(ALPHABET[secondSextet(field, 0)]);
            out.write((byte) '=');
            out.write((byte) '=');

            break;
        }
        }
    }
	 
	 public final String toBase64String() {
			
			if (!isString) {
				throw new RuntimeException(getClass().getName()
						+ "[processString]invalid call (not a String)");
			}
			
			try {
				// An IOException is ignored, so whatever was already written is returned.
				encodeStream();
			} catch (IOException e) {}
			
			return ((ByteArrayOutputStream) out).toString(); 
		}
}
