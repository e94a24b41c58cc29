package com.cmcc.aoe.codec;

import static org.junit.Assert.assertEquals;

import com.cmcc.aoe.protocol.AckMessage;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** The socket hands on raw chunks: frames come split and merged */
public class PacketCodecTest {

	@Test
	public void framesSplitAcrossChunksAndMergedInOneAreBothDecoded() throws Exception {
		// Two frames with different types and sequences (1 and 2), laid end to end in one stream.
		byte[] a = PacketCodec.encode(0x8001, 1, new JSONObject().put("tokens", "(1,ab)"));
		byte[] b = PacketCodec.encode(0x0101, 2, new JSONObject().put("msgId", "m"));
		byte[] stream = new byte[a.length + b.length];
		System.arraycopy(a, 0, stream, 0, a.length);
		System.arraycopy(b, 0, stream, a.length, b.length);
		PacketCodec codec = new PacketCodec();

		// Only 5 bytes arrive first, which is too few to finish frame a, so nothing decodes yet.
		// The codec must keep them and join them to the next chunk, which holds the rest of a and
		// all of b.
		List<AckMessage> first = codec.feed(stream, 5);
		byte[] rest = new byte[stream.length - 5];
		System.arraycopy(stream, 5, rest, 0, rest.length);
		List<AckMessage> second = codec.feed(rest, rest.length);

		assertEquals(0, first.size());
		assertEquals(2, second.size());
		assertEquals("(1,ab)", PacketCodec.body(second.get(0)).getString("tokens"));
		assertEquals(0x0101, second.get(1).type);
		assertEquals(2, second.get(1).envelope.sequence);
	}
}
